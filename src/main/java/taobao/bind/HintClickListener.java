/*
 * Starts LoginActivity through the fragment when the hint is tapped, with no extras and no result
 * requested.
 */
package taobao.bind;

import android.content.Intent;
import android.view.View;

import vboly.LoginActivity;

/**
 * 点击提示去登陆
 */
class HintClickListener implements View.OnClickListener {

    final CollectListFragment fragment;

    HintClickListener(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
    }
}
