/*
 * Opens the goods detail screen for a tapped row of the collect list, reaching the fragment
 * through the CollectLoadCallback that created this listener. The intent carries "iscollection"
 * true, the goods id and the collect record's own id.
 */
package taobao.bind;

import android.content.Intent;

import customview.DelSlideListView;

import javabean.CollectListBean;

import vboly.GoodsDetailActivity;

/**
 * 收藏列表点击监听
 */
class CollectItemClickListener implements DelSlideListView.OnSlideItemClickListener {


    final CollectLoadCallback parent;

    CollectItemClickListener(CollectLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {

        if (parent.collectFragment.adapter != null) {
            CollectListBean collect = (CollectListBean) parent.collectFragment.adapter.getItem(position);
            // A null item or a missing adapter starts nothing.
            if (collect != null) {
                Intent intent = new Intent(parent.collectFragment.getContext(), GoodsDetailActivity.class);
                intent.putExtra("iscollection", true);
                intent.putExtra("goodsId", collect.getGoodsid());
                intent.putExtra("id", collect.getId());
                parent.collectFragment.startActivity(intent);
            }
        }
    }
}
