/*
 * Shows the collect list fragment full screen. It adds the fragment only on a fresh start, since a
 * recreated activity gets its fragment back from the saved state.
 */
package vboly;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import taobao.bind.CollectListFragment;

/**
 * 我的收藏
 */
public class CollectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CollectListFragment()).commit();
        }
    }
}
