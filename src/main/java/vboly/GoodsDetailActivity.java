/*
 * The whole screen is one TextView showing the launching intent's goodsId extra; a missing extra
 * leaves it blank.
 */
package vboly;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 商品详情：shows which goods it was opened for; the goods' details lie outside this code.
 */
public class GoodsDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView goodsText = new TextView(this);
        goodsText.setText(getIntent().getStringExtra("goodsId"));
        setContentView(goodsText);
    }
}
