/*
 * On confirm, copies the bind form's inputs into the fragment's bean, then hands that bean to the
 * host activity's submitCategory with true.
 */
package taobao.bind;

import utils.ConfirmPopup;

import vboly.BindTaobaoActivity;

class BindConfirmCallback implements ConfirmPopup.ConfirmCallback {

    final BindTaobaoFragment fragment;

    BindConfirmCallback(BindTaobaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(int choice) {
        fragment.fillBindCategory();
        ((BindTaobaoActivity) fragment.getActivity()).submitCategory(fragment.bindCategory, true);
    }
}
