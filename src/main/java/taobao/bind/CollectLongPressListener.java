/*
 * Keeps the long-pressed position until the confirm dialog answers, then hands that position to a
 * fresh CollectAdapterListener.
 */
package taobao.bind;

import customview.DelSlideListView;

import utils.ConfirmPopup;

/**
 * 长按删除：asks first, then deletes the row as its delete button does.
 */
class CollectLongPressListener implements DelSlideListView.OnLongPressListener, ConfirmPopup.ConfirmCallback {

    final CollectLoadCallback parent;
    int position;

    CollectLongPressListener(CollectLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLongPress(int position) {
        this.position = position;
        new ConfirmPopup(parent.collectFragment.collectList, this).show();
    }

    @Override
    public void onConfirm(int choice) {
        // choice is ignored, since only the positive button ever calls back.
        new CollectAdapterListener(parent).onDelete(position);
    }
}
