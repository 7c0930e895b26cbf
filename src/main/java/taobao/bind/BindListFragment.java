/*
 * Shows the bound categories passed in the "BindCategoryBean" argument list and lets the host add
 * or edit entries through updateCategory, addCategory and setCategories. Its confirm button opens
 * a ConfirmPopup whose BindAddCallback reads the adapter and selectedCount from here, which is why
 * those fields are package-visible. The button label switches to the bind_sure text once five
 * entries exist and back to the confirm text when the list is replaced.
 */
package taobao.bind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.my.myapplication.R;

import java.util.ArrayList;
import java.util.List;

import javabean.BindCategoryBean;

import adapter.BindCategoryAdapter;

import utils.ConfirmPopup;

/**
 * 绑定的类别
 */
public class BindListFragment extends Fragment implements View.OnClickListener {

    private ListView categoryList;
    private TextView confirmButton;

    /**
     * Null when the fragment was created without arguments; each use checks for null first.
     */
    BindCategoryAdapter adapter;
    /**
     * Set by BindAddCallback to the entry count at the moment a new form is opened, or 0 when
     * there is no adapter.
     */
    int selectedCount;

    public BindListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_list, container, false);
        categoryList = (ListView) view.findViewById(R.id.category_list);
        confirmButton = (TextView) view.findViewById(R.id.bind_taobao_confirm);
        confirmButton.setOnClickListener(this);
        if (getArguments() != null) {
            ArrayList<BindCategoryBean> categories = getArguments().getParcelableArrayList("BindCategoryBean");
            adapter = new BindCategoryAdapter(categories, getContext());
            categoryList.setAdapter(adapter);
        }
        return view;
    }

    public void updateCategory(BindCategoryBean category, int pos) {
        if (adapter != null) {
            adapter.updateItem(category, pos);
        }
    }

    public void addCategory(BindCategoryBean category) {
        if (adapter != null) {
            adapter.addItem(category);
        }
        // Five is the same limit at which BindAddCallback stops opening new forms.
        if (adapter != null && adapter.getCount() >= 5) {
            confirmButton.setText(getResources().getString(R.string.bind_sure));
        }
    }


    /**
     * 绑定列表数据初始化
     *
     * @param categories
     */
    public void setCategories(List<BindCategoryBean> categories) {
        if (adapter != null) {
            adapter.setItems(categories);
        }
        // The label is reset even when adapter is null, so confirmButton must already have been
        // set by onCreateView.
        confirmButton.setText(getResources().getString(R.string.confirm));
    }


    /**
     * 确定按钮
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        confirm(view);
    }

    /**
     * 点击确定按钮的提示框监听
     *
     * @param view
     */
    private void confirm(View view) {
        ConfirmPopup dialog = new ConfirmPopup(view, new BindAddCallback(this));
        dialog.show();
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}
