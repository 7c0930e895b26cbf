/*
 * Hosts the bindings list and the bind form in the content area. onCreate shows a BindListFragment
 * holding the bindings from the launching intent. showBindForm swaps in the form on the back
 * stack, and submitCategory pops back to the list and adds or replaces a row there.
 */
package vboly;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

import javabean.BindCategoryBean;

import taobao.bind.BindListFragment;
import taobao.bind.BindTaobaoFragment;

/**
 * 绑定淘宝账号：先显示绑定列表，再显示绑定表单
 */
public class BindTaobaoActivity extends FragmentActivity {

    /**
     * Kept so submitCategory can still reach the list after the form is popped.
     */
    private BindListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<BindCategoryBean> categories = getIntent().getParcelableArrayListExtra("BindCategoryBean");
        Bundle bundle = new Bundle();
        // A missing extra becomes an empty list, so the fragment always receives a list.
        bundle.putParcelableArrayList("BindCategoryBean", categories == null ? new ArrayList<BindCategoryBean>() : categories);
        listFragment = new BindListFragment();
        listFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, listFragment).commit();
    }

    /**
     * Shows the bind form, empty when bindCategory is null.
     */
    public void showBindForm(BindCategoryBean bindCategory) {
        BindTaobaoFragment fragment = new BindTaobaoFragment();
        if (bindCategory != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BindCategoryBean", bindCategory);
            fragment.setArguments(bundle);
        }
        // The form goes on the back stack, so both back and submitCategory return to the list.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    /**
     * Back on the list, a new binding becomes its last row; otherwise it replaces the row the form
     * was opened for.
     */
    public void submitCategory(BindCategoryBean bindCategory, boolean isAdd) {
        // Popped immediately so the list is shown again before it changes. With no form on the
        // stack, the pop does nothing.
        getSupportFragmentManager().popBackStackImmediate();
        if (isAdd) {
            listFragment.addCategory(bindCategory);
        } else {
            listFragment.updateCategory(bindCategory, listFragment.getSelectedCount());
        }
    }
}
