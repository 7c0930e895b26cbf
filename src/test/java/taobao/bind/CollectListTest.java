/*
 * Runs CollectActivity under Robolectric against a local AppServer holding 25 collected rows, c1
 * to c25, for user 7. launch sets or clears the user before the activity starts and grabs its one
 * fragment. The tests cover paging, sign-in from the hint, opening a row, both delete paths,
 * EventBus reloads, the empty and error cases, and signing out. AppServer.await polls until
 * asynchronous HTTP results have landed.
 */
package taobao.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.my.myapplication.R;

import java.util.ArrayList;
import java.util.List;

import javabean.CollectListBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import utils.MyApplication;
import vboly.CollectActivity;
import vboly.GoodsDetailActivity;
import vboly.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class CollectListTest {

    private final AppServer server = new AppServer();
    private ActivityController<CollectActivity> controller;
    private CollectListFragment fragment;

    @Before
    public void setUp() throws Exception {
        server.start();
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            rows.add(new JSONObject().put("id", "c" + i).put("goodsid", "g" + i).put("goodsname", "goods " + i));
        }
        // Only user 7 has rows; user 8 in noRowsShowsHint gets none.
        server.collects.put("7", rows);
    }

    @After
    public void tearDown() {
        // Takes the activity through to destroy, so the fragment's onDestroy runs before the
        // server goes away.
        controller.pause().stop().destroy();
        server.stop();
    }

    private void launch(String userId) {
        MyApplication.getInstance().setUserId(userId);
        controller = Robolectric.buildActivity(CollectActivity.class).setup();
        fragment = (CollectListFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private int rows() {
        // Zero until the first load has created an adapter.
        return fragment.adapter == null ? 0 : fragment.adapter.getCount();
    }

    private String firstId() {
        return ((CollectListBean) fragment.adapter.getItem(0)).getId();
    }

    private TextView hint() {
        return (TextView) fragment.getView().findViewById(R.id.collect_hit_Text);
    }

    private void scrollToEnd() throws Exception {
        int count = rows();
        // Reports the last five of count rows as visible and then an idle scroll, which asks for
        // the next page. With 10 rows, for example, the first visible row is 5.
        fragment.onScroll(fragment.collectList, count - 5, 5, count);
        fragment.onScrollStateChanged(fragment.collectList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Returns once the next page has been appended.
        AppServer.await(() -> rows() > count);
    }

    @Test
    public void signedInListLoads() throws Exception {
        launch("7");
        // The first page holds 10 rows.
        AppServer.await(() -> rows() == 10);
        assertEquals(View.VISIBLE, fragment.collectList.getVisibility());
        View row = fragment.adapter.getView(0, null, fragment.collectList);
        assertEquals("goods 1", ((TextView) row.findViewById(R.id.collect_goods_name)).getText().toString());
    }

    @Test
    public void scrollingLoadsEveryPage() throws Exception {
        launch("7");
        AppServer.await(() -> rows() == 10);
        scrollToEnd();
        scrollToEnd();
        // Pages of 10, 10 and 5 add up to all 25 rows, in server order.
        assertEquals(25, rows());
        for (int i = 0; i < 25; i++) {
            assertEquals("c" + (i + 1), ((CollectListBean) fragment.adapter.getItem(i)).getId());
        }
        // A short last page ends paging.
        assertFalse(fragment.hasMore);
    }

    @Test
    public void signInFromHintLoadsList() throws Exception {
        launch(null);
        // With no user, the hint asks the user to sign in.
        assertEquals("请点击登陆哦", hint().getText().toString());
        assertTrue(hint().performClick());
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) loginActivity.findViewById(android.R.id.content)).getChildAt(0);
        // The list activity is paused while the login form is in use, as it would be behind that
        // form.
        controller.pause();
        ((TextView) form.getChildAt(0)).setText("7");
        form.getChildAt(1).performClick();
        assertTrue(loginActivity.isFinishing());
        controller.resume();
        // After resuming, the list loads user 7's first page.
        AppServer.await(() -> rows() == 10);
    }

    @Test
    public void rowTapOpensGoodsDetail() throws Exception {
        launch("7");
        AppServer.await(() -> rows() == 10);
        // Tapping position 1 opens the second row's goods.
        fragment.collectList.performItemClick(null, 1, 1);
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent is marked as coming from the collection and carries both the goods id
        // and the collect id.
        assertTrue(detail.getBooleanExtra("iscollection", false));
        assertEquals("g2", detail.getStringExtra("goodsId"));
        assertEquals("c2", detail.getStringExtra("id"));
        TextView shown = (TextView) ((ViewGroup) Robolectric.buildActivity(GoodsDetailActivity.class, detail)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        // GoodsDetailActivity displays the goodsId extra.
        assertEquals("g2", shown.getText().toString());
    }

    @Test
    public void deleteButtonAndLongPressDeleteOnce() throws Exception {
        launch("7");
        AppServer.await(() -> rows() == 10);
        // The delete button on row 0 removes c1.
        fragment.adapter.getView(0, null, fragment.collectList).findViewById(R.id.collect_delete).performClick();
        AppServer.await(() -> "c2".equals(firstId()));
        // A long press on the new row 0 plus confirm removes c2.
        fragment.collectList.getOnItemLongClickListener().onItemLongClick(fragment.collectList, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppServer.await(() -> "c3".equals(firstId()));
        // 25 minus two shows that each path deleted exactly once.
        assertEquals(23, server.collects.get("7").size());
    }

    @Test
    public void postedStringReloadsFirstPage() throws Exception {
        launch("7");
        AppServer.await(() -> rows() == 10);
        scrollToEnd();
        // The server drops c1 after 20 rows are shown.
        server.collects.get("7").remove(0);
        EventBus.getDefault().post("changed");
        // Any String event reloads from the first page, replacing the 20 rows with 10 that start
        // at c2.
        AppServer.await(() -> rows() == 10 && "c2".equals(firstId()));
    }

    @Test
    public void noRowsShowsHint() throws Exception {
        launch("8");
        AppServer.await(() -> hint().getVisibility() == View.VISIBLE);
        assertEquals(fragment.getString(R.string.not_collect_hint), hint().getText().toString());
        assertEquals(View.GONE, fragment.collectList.getVisibility());
        // The empty-list hint is not a sign-in link.
        assertFalse(hint().isClickable());
    }

    @Test
    public void badReplyAndFailedRequestToast() throws Exception {
        launch("7");
        AppServer.await(() -> rows() == 10);
        // A bare array reply counts as wrong data.
        new CollectLoadCallback(fragment).onSuccess("[]");
        assertEquals(fragment.getString(R.string.data_wrong), ShadowToast.getTextOfLatestToast());
        server.stop();
        EventBus.getDefault().post("changed");
        // With the server stopped, the reload fails and the request error replaces the data_wrong
        // toast.
        AppServer.await(() -> !fragment.getString(R.string.data_wrong).equals(ShadowToast.getTextOfLatestToast()));
        server.start();
    }

    @Test
    public void signingOutEmptiesList() throws Exception {
        launch("7");
        AppServer.await(() -> rows() == 10);
        controller.pause();
        // Clears the user id while the activity is paused.
        MyApplication.getInstance().setUserId(null);
        controller.resume();
        assertEquals(0, rows());
        assertEquals("请点击登陆哦", hint().getText().toString());
        // Signing out empties the list and turns the hint back into a clickable sign-in link.
        assertTrue(hint().isClickable());
    }
}
