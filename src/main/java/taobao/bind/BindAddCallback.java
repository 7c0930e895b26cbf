/*
 * Handles the bind-list confirm popup: with fewer than five entries, it stores the current entry
 * count on the fragment and opens a blank bind form in the host activity.
 */
package taobao.bind;

import utils.ConfirmPopup;

import vboly.BindTaobaoActivity;

class BindAddCallback implements ConfirmPopup.ConfirmCallback {

    final BindListFragment fragment;

    BindAddCallback(BindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(int choice) {
        if (fragment.adapter == null || fragment.adapter.getCount() < 5) {
            fragment.selectedCount = fragment.adapter == null ? 0 : fragment.adapter.getCount();
            ((BindTaobaoActivity) fragment.getActivity()).showBindForm(null);
        }
    }
}
