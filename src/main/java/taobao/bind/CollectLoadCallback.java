/*
 * Handles one page of the collect list for CollectListFragment: it reads the "rows" array from the
 * JSON reply into CollectListBean items, then either passes them to the existing adapter or, for
 * page 0 or a missing adapter, builds a new adapter and wires the scroll, click, adapter and
 * long-press listeners. The loading bar is shown in onStart and hidden in onFinish.
 */
package taobao.bind;

import adapter.CollectListAdapter;

import android.view.View;
import android.widget.Toast;

import com.example.my.myapplication.R;

import java.util.List;

import javabean.CollectListBean;

import org.json.JSONArray;
import org.json.JSONObject;

import customview.BaseHttpCallback;

import utils.JsonParser;

class CollectLoadCallback extends BaseHttpCallback {


    final CollectListFragment collectFragment;

    CollectLoadCallback(CollectListFragment collectFragment) {
        this.collectFragment = collectFragment;
    }

    @Override
    public void onStart() {
        collectFragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        // A request error only shows its message; the fragment's page and hasMore are left as they
        // are.
        Toast.makeText(collectFragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("rows");
            List<CollectListBean> list = JsonParser.parseArray(array, CollectListBean.class);
            if (list.size() > 0) {
                // For a later page, this page's rows are added after the adapter's through setItems.
                if (collectFragment.adapter != null && collectFragment.page != 0) {
                    collectFragment.adapter.setItems(list);
                } else {
                    // A first page replaces any older adapter, dropping the rows of an earlier
                    // load; this is how refreshList restarts the list.
                    collectFragment.setListVisible(true);
                    collectFragment.adapter = new CollectListAdapter(collectFragment.getContext(), list);
                    collectFragment.collectList.setAdapter(collectFragment.adapter);
                    collectFragment.collectList.setOnScrollListener(collectFragment);
                    // The click listener reaches the fragment through this callback's
                    // collectFragment field.
                    collectFragment.collectList.setOnItemClickListener(new CollectItemClickListener(this));
                    collectFragment.adapter.setAdapterListener(new CollectAdapterListener(this));
                    collectFragment.collectList.setOnLongPressListener(new CollectLongPressListener(this));
                }
            } else {
                // An empty first page shows the hint; an empty later page keeps the rows loaded.
                if (collectFragment.adapter == null || collectFragment.page == 0) {
                    collectFragment.setListVisible(false);
                }
            }
            // Fewer rows than a page holds means the end was reached. hasMore stays false until
            // refreshList resets it.
            if (list.size() < CollectListFragment.PAGE_SIZE) {
                collectFragment.hasMore = false;
            }
        } catch (Exception e) {
            // A reply that is not an object with a "rows" array, or that fails to parse, shows the
            // data_wrong message and leaves hasMore unchanged.
            Toast.makeText(collectFragment.getContext(), collectFragment.getResources().getString(R.string.data_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        if (collectFragment.loadingBar.getVisibility() == View.VISIBLE) {
            collectFragment.loadingBar.setVisibility(View.GONE);
        }
    }


}
