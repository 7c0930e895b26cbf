/*
 * Shows the user's collected goods as a paged, slide-to-delete list. refreshList resets paging and
 * calls loadPage, which posts the user id with start = page * PAGE_SIZE; CollectLoadCallback then
 * builds or extends the adapter and clears hasMore at the end. Scrolling to the last row while
 * idle loads the next page. A String event on the default EventBus, login changes and resuming
 * after the login hint all reload from page 0; without a user the list is cleared and a clickable
 * login hint shown.
 */
package taobao.bind;

import adapter.CollectListAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.my.myapplication.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.squareup.okhttp.Request;

import customview.DelSlideListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import utils.ApiUrls;
import utils.HttpHelper;
import utils.MyApplication;
import utils.Signer;

/**
 * 收藏列表
 */
public class CollectListFragment extends BaseListFragment implements AbsListView.OnScrollListener {

    /**
     * Rows per request; a reply shorter than this ends paging.
     */
    static final int PAGE_SIZE = 10;

    DelSlideListView collectList;
    private TextView emptyHint;
    ProgressBarCircularIndeterminate loadingBar;//加载动画
    private View rootView;//缓存核心布局，防止来回切换的时候会重新刷新数据

    CollectListAdapter adapter; // 收藏列表项适配器

    int pendingCount;
    int page = 0;   // 已加载页数
    boolean hasMore; // 是否还有更多
    /**
     * One past the last visible row index, set by onScroll and compared with the adapter count to
     * detect the bottom.
     */
    private int lastVisibleEnd = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //避免 重新初始化该fragment时  布局重绘！！！！！！！！！
        if (rootView == null) {
            // Registering only on first inflate pairs with the single unregister in onDestroy.
            rootView = inflater.inflate(R.layout.sideslip_list, container, false);
            EventBus.getDefault().register(this);
            initViews();
        }
        // A reused root view may still be attached to the previous container, and a view with a
        // parent cannot be returned to be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        collectList = (DelSlideListView) rootView.findViewById(R.id.sideslip_list);//列表
        emptyHint = (TextView) rootView.findViewById(R.id.collect_hit_Text);//提示信息
        emptyHint.setOnClickListener(new HintClickListener(this));
        loadingBar = (ProgressBarCircularIndeterminate) rootView.findViewById(R.id.sideslip_progressBar);
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅方法，收到事件后重新加载列表
     */
    @Subscribe
    public void onCollectChanged(String event) {
        Log.e("TAG", "onEvene");
        refreshList();
    }
    @Override
    public void onResume() {
        super.onResume();
        // 页面显示，若未登录，则显示登录状态布局

        MyApplication application = MyApplication.getInstance();
        if (application.getUserId() == null) {
            if (adapter != null) {
                adapter.clear();
            }
            showEmpty();
            emptyHint.setText("请点击登陆哦");
            emptyHint.setClickable(true);
            return;
        }

        // 已登录
        if (emptyHint.isClickable()) {
            refreshList();
        }
    }


    /**
     * 数据加载提示
     */
    private void refreshList() {
        // Resetting the text here makes an empty first page show the no-collections message
        // instead of the login prompt.
        emptyHint.setText(getResources().getString(R.string.not_collect_hint));
        emptyHint.setClickable(false);

        hasMore = true;
        page = 0;
        loadPage();
    }

    @Override
    protected void onLoginChanged() {
        // Reloads only when no adapter exists yet, so a list already loaded is not reset by a
        // login change.
        if (MyApplication.getInstance().getUserId() != null && adapter == null) {
            refreshList();
        }
    }


    private void showList() {
        if (collectList.getVisibility() == View.GONE) {
            collectList.setVisibility(View.VISIBLE);
        }
        if (emptyHint.getVisibility() == View.VISIBLE) {
            emptyHint.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        if (collectList.getVisibility() == View.VISIBLE) {
            collectList.setVisibility(View.GONE);
        }
        if (emptyHint.getVisibility() == View.GONE) {
            emptyHint.setVisibility(View.VISIBLE);
        }
    }


    private void loadPage() {
        MyApplication application = MyApplication.getInstance();
        String userid = application.getUserId();
        // Without a user id no request is sent, so the list and loading bar stay as they are.
        if (userid != null) {
            Map<String, String> params = new HashMap<>();
            params.put("SYS_KEY", Signer.sign("YOUR_SYS_KEY"));
            params.put("usersid", userid);
            params.put("limit", "" + PAGE_SIZE);
            // For page 2 this sends limit 10 and start 20, the third page.
            params.put("start", "" + page * PAGE_SIZE);
            requestPage("vblgoodscollec/page.do", params);
        }
    }

    private void requestPage(final String url, Map<String, String> params) {
        HttpHelper helper = HttpHelper.getInstance();
        Request request = helper.buildRequest(ApiUrls.BASE_APP_URL + url, params);
        helper.execute(getContext(), request, new CollectLoadCallback(this));
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getCount();
        // The next page is requested only when scrolling stops with the last adapter row visible
        // and the last reply was a full page; e.g. 10 rows with rows 4 to 9 visible give
        // lastVisibleEnd 10 and load page 1.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleEnd == itemCount && hasMore) {
            page += 1;
            loadPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleEnd = firstVisibleItem + visibleItemCount;

    }

    public void setListVisible(boolean visible) {
        if (visible) {
            showList();
        } else {
            showEmpty();
        }
    }


}
