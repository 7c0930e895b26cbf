/*
 * Deletes one collected row on the server. onDelete reads the row from the collect fragment's
 * adapter and posts its id with the signed key, and this same object then receives the reply. An
 * error shows as a toast, and a success posts the reply body as a String event.
 */
package taobao.bind;

import adapter.CollectListAdapter;

import android.widget.Toast;

import customview.BaseHttpCallback;

import java.util.HashMap;
import java.util.Map;

import javabean.CollectListBean;

import org.greenrobot.eventbus.EventBus;

import utils.ApiUrls;
import utils.HttpHelper;
import utils.Signer;

/**
 * 删除收藏：once the server has deleted the row, the list reloads through EventBus.
 */
class CollectAdapterListener extends BaseHttpCallback implements CollectListAdapter.AdapterListener {

    /**
     * Reached through parent for the fragment's adapter, list and context.
     */
    final CollectLoadCallback parent;

    CollectAdapterListener(CollectLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDelete(int position) {
        // position comes from a delete-button tag or a long press, so it must still match a row in
        // the adapter.
        CollectListBean collect = (CollectListBean) parent.collectFragment.adapter.getItem(position);
        Map<String, String> params = new HashMap<>();
        params.put("SYS_KEY", Signer.sign("YOUR_SYS_KEY"));
        params.put("id", collect.getId());
        HttpHelper helper = HttpHelper.getInstance();
        helper.execute(parent.collectFragment.getContext(),
                helper.buildRequest(ApiUrls.BASE_APP_URL + ApiUrls.GOODS_COLLECT_DELETE_URL, params), this);
    }

    @Override
    public void onError(String error) {
        // The toast shows either the exception message or the HTTP status message passed on by
        // HttpHelper.
        Toast.makeText(parent.collectFragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        EventBus.getDefault().post(result);
    }
}
