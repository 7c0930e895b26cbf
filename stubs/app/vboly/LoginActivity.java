/*
 * Stand-in for the app's sign-in, which lies outside this code: a non-empty user id typed here
 * becomes the signed-in user of MyApplication.
 */
package vboly;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.my.myapplication.R;

import utils.MyApplication;

public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText userIdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        userIdEdit = new EditText(this);
        Button confirmButton = new Button(this);
        confirmButton.setText(R.string.confirm);
        confirmButton.setOnClickListener(this);
        layout.addView(userIdEdit);
        layout.addView(confirmButton);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        String userId = userIdEdit.getText().toString().trim();
        if (!userId.isEmpty()) {
            MyApplication.getInstance().setUserId(userId);
            finish();
        }
    }
}
