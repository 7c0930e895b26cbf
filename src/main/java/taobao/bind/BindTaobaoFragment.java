/*
 * Form for binding a shopping account: an account name, three order numbers and two goods classes
 * picked from spinners. The class list is fetched at view creation through postRequest, and
 * CategoryLoadCallback fills both spinners and classifies, whose indices match the spinner
 * indices. InputWatcher re-checks the fields on each edit and makes the confirm button clickable
 * only when all four inputs are valid and classes are loaded. Confirming opens a ConfirmPopup
 * whose BindConfirmCallback calls fillBindCategory and passes bindCategory to the activity.
 */
package taobao.bind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.my.myapplication.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.squareup.okhttp.Request;

import customview.NiceSpinner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javabean.BindCategoryBean;
import javabean.ClassifyBean;

import utils.ApiUrls;
import utils.ConfirmPopup;
import utils.HttpHelper;
import utils.MyApplication;
import utils.Signer;

/**
 * A simple {@link Fragment} subclass.
 */
public class BindTaobaoFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Shown and hidden by CategoryLoadCallback around each class request.
     */
    ProgressBarCircularIndeterminate progressBar;

    private EditText accountEdit, orderNoEdit1, orderNoEdit2, orderNoEdit3;
    private TextView confirmButton;
    NiceSpinner typeSpinner1, typeSpinner2;

    /**
     * One validity flag per field, updated by InputWatcher; all start false, so the button starts
     * disabled.
     */
    private boolean accountValid = false;
    private boolean orderNo1Valid = false, orderNo2Valid = false, orderNo3Valid = false;

    /**
     * The bean being edited: taken from the arguments or showBindCategory, or created on demand by
     * fillBindCategory or onItemSelected; cleared in onStop.
     */
    BindCategoryBean bindCategory;

    /**
     * Top-level classes in the same order as the spinner items, so a spinner index is also an
     * index here; null until the first class reply arrives.
     */
    List<ClassifyBean> classifies;

    public BindTaobaoFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taobao_bind, container, false);
        accountEdit = (EditText) view.findViewById(R.id.bind_taobao_name);
        orderNoEdit1 = (EditText) view.findViewById(R.id.orderno_edit1);
        orderNoEdit2 = (EditText) view.findViewById(R.id.orderno_edit2);
        orderNoEdit3 = (EditText) view.findViewById(R.id.orderno_edit3);
        typeSpinner1 = (NiceSpinner) view.findViewById(R.id.bind_choice_type1);
        typeSpinner2 = (NiceSpinner) view.findViewById(R.id.bind_choice_type2);

        confirmButton = (TextView) view.findViewById(R.id.bind_taobao_confirm);
        progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.bind_progress);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bindCategory = bundle.getParcelable("BindCategoryBean");
            accountEdit.setText(bindCategory.getAccount());
        }
        // 点击确定按钮输入效验
        accountEdit.addTextChangedListener(new InputWatcher(1));
        orderNoEdit1.addTextChangedListener(new InputWatcher(2));
        orderNoEdit2.addTextChangedListener(new InputWatcher(3));
        orderNoEdit3.addTextChangedListener(new InputWatcher(4));
        confirmButton.setOnClickListener(this);
        // setOnClickListener made it clickable; it stays off until the input is valid.
        confirmButton.setClickable(false);
        // Classes are requested on every view creation, so the spinners are refilled whenever the
        // view is rebuilt.
        loadClassifies();
        return view;
    }

    @Override
    public void onClick(View view) {
        submit(view);
    }

    /**
     * Prefills the form from an existing bean. Each spinner is set to the first class whose
     * classid, parsed as a short, equals the bean's class id; if none matches, the spinner keeps
     * its selection. Without a loaded class list it requests the list instead and selects nothing.
     */
    public void showBindCategory(BindCategoryBean bindCategory) {
        this.bindCategory = bindCategory;
        accountEdit.setText(this.bindCategory.getAccount());
        if (classifies != null && classifies.size() >= 0) {

            for (int i = 0; i < classifies.size(); i++) {
                if (bindCategory.getGoodsParentClassId1() == Short.parseShort(classifies.get(i).getClassid())) {
                    typeSpinner1.setSelectedIndex(i);
                    break;
                }
            }
            for (int i = 0; i < classifies.size(); i++) {
                if (bindCategory.getGoodsParentClassId2() == Short.parseShort(classifies.get(i).getClassid())) {
                    typeSpinner2.setSelectedIndex(i);
                    break;
                }
            }

        } else {
            loadClassifies();
        }
    }

    private void submit(View view) {
        ConfirmPopup dialog = new ConfirmPopup(view, new BindConfirmCallback(this));
        dialog.show();
    }

    /**
     * Copies the form into bindCategory, creating it if needed. Classes are read by spinner index,
     * so classifies must be loaded. The order numbers are trimmed and joined with commas, e.g.
     * "A1", " B2 ", "C3" become "A1,B2,C3", and the class name joins both spinner texts with a
     * tab.
     */
    final void fillBindCategory() {
        if (bindCategory == null) {
            bindCategory = new BindCategoryBean();
        }
        bindCategory.setAccount(accountEdit.getText().toString().trim());
        bindCategory.setGoodsParentClassId1(Short.parseShort(classifies.get(typeSpinner1.getSelectedIndex()).getClassid()));
        bindCategory.setGoodsParentClassId2(Short.parseShort(classifies.get(typeSpinner2.getSelectedIndex()).getClassid()));
        bindCategory.setIsAdd(true);
        bindCategory.setTradeNo(orderNoEdit1.getText().toString().trim() + "," + orderNoEdit2.getText().toString().trim() + "," + orderNoEdit3.getText().toString().trim());
        MyApplication application = MyApplication.getInstance();
        bindCategory.setBindid(Integer.parseInt(application.getUserId()));
        bindCategory.setClassName(typeSpinner1.getText().toString() + "\t" + typeSpinner2.getText().toString());
    }

    /**
     * parentid 0 asks for the top-level classes. subClasses false sends the reply to the
     * spinner-filling branch of CategoryLoadCallback.
     */
    private void loadClassifies() {
        Map<String, String> params = new HashMap<>();
        params.put("SYS_KEY", Signer.sign("YOUR_SYS_KEY"));
        params.put("parentid", "0");
        postRequest("vblclass/list.do", params, false);
    }

    /**
     * Builds the request through HttpHelper and runs it with a CategoryLoadCallback; subClasses
     * decides which reply branch that callback takes.
     */
    private void postRequest(final String url, Map<String, String> params, boolean subClasses) {
        HttpHelper helper = HttpHelper.getInstance();
        // Relative paths are appended to the app's API base.
        Request request = helper.buildRequest(ApiUrls.BASE_APP_URL + url, params);
        helper.execute(getContext(), request, new CategoryLoadCallback(this, subClasses));
    }

    /**
     * @param parent
     * @param view
     * @param position 商品分类选择监听
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (bindCategory == null) {
            bindCategory = new BindCategoryBean();
        }
        // Any id other than the first spinner's writes the second class.
        if (R.id.bind_choice_type1 == id) {
            bindCategory.setGoodsParentClassId1(Short.parseShort(classifies.get(typeSpinner1.getSelectedIndex()).getClassid()));
        } else {
            bindCategory.setGoodsParentClassId2(Short.parseShort(classifies.get(typeSpinner2.getSelectedIndex()).getClassid()));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 输入框监听
     */
    class InputWatcher implements TextWatcher {
        int index;

        public InputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the flag of this watcher's field is recomputed; the button state then comes
            // from all four flags together.
            switch (index) {
                case 1:
                    accountValid = !TextUtils.isEmpty(accountEdit.getText()
                            .toString().trim());
                    break;
                case 2:
                    String orderno1 = orderNoEdit1.getText()
                            .toString().trim();
                    orderNo1Valid = !TextUtils.isEmpty(orderno1) && isValidOrderNo(orderno1);
                    break;
                case 3:
                    String orderno2 = orderNoEdit2.getText()
                            .toString().trim();
                    orderNo2Valid = !TextUtils.isEmpty(orderno2) && isValidOrderNo(orderno2);
                    break;
                case 4:
                    String orderno3 = orderNoEdit3.getText()
                            .toString().trim();
                    orderNo3Valid = !TextUtils.isEmpty(orderno3) && isValidOrderNo(orderno3);
                    break;
                default:
                    break;
            }
            // Classes must be loaded too, since fillBindCategory reads classifies by spinner
            // index. This check only runs on a text edit, so classes arriving later do not enable
            // the button by themselves.
            if (accountValid && orderNo1Valid && orderNo2Valid && orderNo3Valid && classifies != null && classifies.size() > 0) {
                confirmButton.setClickable(true);
                confirmButton.setBackgroundResource(R.drawable.click_can_bg);
            } else {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundResource(R.drawable.click_not_bg);
            }
        }
    }

    private boolean isValidOrderNo(String orderno) {
        // \w+ accepts one or more letters, digits or underscores, so "123_ab" passes while "12-34"
        // and "12 34" fail; the caller trims first.
        String regex = "^\\w+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(orderno);
        return matcher.matches();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next confirm or spinner selection then starts from a new BindCategoryBean unless
        // showBindCategory sets one again.
        bindCategory = null;
    }

}
