/*
 * Drives BindTaobaoActivity under Robolectric against a local AppServer, from the bindings list
 * through the bind form to a submitted binding. setUp seeds the server with three classes and
 * signs in user 7. launch starts the activity with a chosen number of bindings, and the helpers
 * open the form, fill it and confirm dialogs. shown idles the main looper first, so queued
 * fragment transactions and posted HTTP results have run before any view is read.
 */
package taobao.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.my.myapplication.R;

import java.util.ArrayList;

import javabean.BindCategoryBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppServer;
import utils.MyApplication;
import vboly.BindTaobaoActivity;

@RunWith(RobolectricTestRunner.class)
public class BindTaobaoTest {

    /**
     * Each test gets a fresh server, which setUp starts and tearDown stops.
     */
    private final AppServer server = new AppServer();
    private BindTaobaoActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Two top-level classes have parentid "0" and one is a child of class 1, so keeping the
        // top level leaves two.
        server.classes.add(new JSONObject().put("classid", "1").put("classname", "女装").put("parentid", "0"));
        server.classes.add(new JSONObject().put("classid", "2").put("classname", "男装").put("parentid", "0"));
        server.classes.add(new JSONObject().put("classid", "11").put("classname", "裙子").put("parentid", "1"));
        // User 7 is signed in before launch, and the added binding's bindid comes from this id.
        MyApplication.getInstance().setUserId("7");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BindCategoryBean binding(String account) {
        BindCategoryBean binding = new BindCategoryBean();
        binding.setAccount(account);
        binding.setClassName("女装\t男装");
        return binding;
    }

    private void launch(int bindings) {
        ArrayList<BindCategoryBean> list = new ArrayList<>();
        for (int i = 0; i < bindings; i++) {
            list.add(binding("shop" + i));
        }
        // Writing the intent to a Parcel and reading it back makes the beans really pass through
        // parceling, as they would between activities.
        Parcel parcel = Parcel.obtain();
        new Intent().putParcelableArrayListExtra("BindCategoryBean", list).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        activity = Robolectric.buildActivity(BindTaobaoActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private ListView list() {
        return (ListView) shown().getView().findViewById(R.id.category_list);
    }

    private void confirm(View button) {
        button.performClick();
        // Clicks the button, then the positive button of the confirm dialog it opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private BindTaobaoFragment openForm() throws Exception {
        confirm(shown().getView().findViewById(R.id.bind_taobao_confirm));
        BindTaobaoFragment form = (BindTaobaoFragment) shown();
        // A hidden progress bar marks the class request as finished.
        AppServer.await(() -> form.progressBar.getVisibility() == View.GONE);
        return form;
    }

    private void type(BindTaobaoFragment form, int id, String text) {
        ((EditText) form.getView().findViewById(id)).setText(text);
    }

    private boolean fill(BindTaobaoFragment form, String orderNo3) {
        type(form, R.id.bind_taobao_name, "shop");
        type(form, R.id.orderno_edit1, "A1");
        type(form, R.id.orderno_edit2, "B2");
        type(form, R.id.orderno_edit3, orderNo3);
        View button = form.getView().findViewById(R.id.bind_taobao_confirm);
        int background = shadowOf(button.getBackground()).getCreatedFromResId();
        // The background must match clickability: click_can_bg when the button is enabled,
        // click_not_bg when it is not.
        assertEquals(button.isClickable() ? R.drawable.click_can_bg : R.drawable.click_not_bg, background);
        return button.isClickable();
    }

    @Test
    public void listShowsGivenBindings() {
        launch(2);
        // Row 1 of two: text1 holds the account and text2 the class name.
        View row = list().getAdapter().getView(1, null, list());
        assertEquals("shop1", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("女装\t男装", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void confirmOpensEmptyForm() throws Exception {
        launch(1);
        BindTaobaoFragment form = openForm();
        assertEquals("", ((EditText) form.getView().findViewById(R.id.bind_taobao_name)).getText().toString());
    }

    @Test
    public void formLoadsTopClasses() throws Exception {
        launch(0);
        BindTaobaoFragment form = openForm();
        // The child class 裙子 is left out.
        assertEquals(2, form.classifies.size());
        assertEquals("女装", form.typeSpinner1.getText().toString());
        form.typeSpinner2.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("男装", form.typeSpinner2.getText().toString());
        // Picking item 1, 男装, stores its classid 2.
        assertEquals(2, form.bindCategory.getGoodsParentClassId2());
    }

    @Test
    public void submitAddsBindingAsLastRow() throws Exception {
        launch(1);
        BindTaobaoFragment form = openForm();
        form.typeSpinner2.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(fill(form, "C3"));
        confirm(form.getView().findViewById(R.id.bind_taobao_confirm));
        // One given binding plus the new one makes two, and the new one is at index 1.
        assertEquals(2, list().getCount());
        BindCategoryBean added = (BindCategoryBean) list().getAdapter().getItem(1);
        assertEquals("shop", added.getAccount());
        // The three order numbers are joined with commas in field order.
        assertEquals("A1,B2,C3", added.getTradeNo());
        // Class 1 is the first spinner's default, and class 2 is the pick made above.
        assertEquals(1, added.getGoodsParentClassId1());
        assertEquals(2, added.getGoodsParentClassId2());
        // bindid is the signed-in user id 7 as a number.
        assertEquals(7, added.getBindid());
        // The two class names are joined with a tab.
        assertEquals("女装\t男装", added.getClassName());
    }

    @Test
    public void givenBindingShowsItsAccount() {
        launch(1);
        activity.showBindForm(binding("given"));
        EditText account = (EditText) shown().getView().findViewById(R.id.bind_taobao_name);
        assertEquals("given", account.getText().toString());
    }

    @Test
    public void confirmNeedsValidOrderNumbers() throws Exception {
        launch(0);
        BindTaobaoFragment form = openForm();
        assertFalse(form.getView().findViewById(R.id.bind_taobao_confirm).isClickable());
        assertTrue(fill(form, "C_3"));
        // An underscore passes, while a space or a hyphen disables the button.
        assertFalse(fill(form, "C 3"));
        assertFalse(fill(form, "C-3"));
    }

    @Test
    public void fiveBindingsIsTheLimit() {
        launch(4);
        // Four given bindings plus one submitted makes five. No form is open, so the pop in
        // submitCategory does nothing.
        activity.submitCategory(binding("fifth"), true);
        TextView button = (TextView) shown().getView().findViewById(R.id.bind_taobao_confirm);
        assertEquals(activity.getString(R.string.bind_sure), button.getText().toString());
        confirm(button);
        // At five bindings, confirming keeps the list shown instead of opening the form.
        assertTrue(shown() instanceof BindListFragment);
    }

    @Test
    public void classRepliesKeepTopLevelOnly() throws Exception {
        // An empty server makes the form's own load add nothing, so only the replies fed below
        // count.
        server.classes.clear();
        launch(0);
        BindTaobaoFragment form = openForm();
        // An object reply rather than an array leaves classifies null and the spinner blank.
        new CategoryLoadCallback(form, false).onSuccess("{\"rows\":[]}");
        assertNull(form.classifies);
        assertEquals("", form.typeSpinner1.getText().toString());
        new CategoryLoadCallback(form, false).onSuccess(
                "[{\"classid\":\"3\",\"classname\":\"鞋\",\"parentid\":\"0\"},{\"classid\":\"31\",\"classname\":\"靴\",\"parentid\":\"3\"}]");
        assertEquals(1, form.classifies.size());
        assertEquals("鞋", form.typeSpinner1.getText().toString());
    }
}
