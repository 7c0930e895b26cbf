/*
 * Ties a fragment's lifetime to the app's "user" preferences. It listens from onCreate until
 * onDestroy and calls onLoginChanged for every change in that file.
 */
package taobao.bind;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import utils.MyApplication;

/**
 * A list that reloads for whoever signs in: onLoginChanged runs when the signed-in user changes.
 */
public abstract class BaseListFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener here pairs with registering it in onCreate, so a destroyed
        // fragment gets no more calls.
        MyApplication.getInstance().getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Any key triggers this, so writing some other value to these preferences also reloads.
        onLoginChanged();
    }

    protected abstract void onLoginChanged();
}
