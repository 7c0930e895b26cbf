/*
 * Feeds a list view with bindings, one two-line row each. The list passed to the constructor is
 * the adapter's only store, so getCount, getView and the three mutators all read and write that
 * same object. Each mutator ends with notifyDataSetChanged so the view redraws.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javabean.BindCategoryBean;

/**
 * 绑定列表适配器. It keeps the list it is given, so rows added later stay in that list.
 */
public class BindCategoryAdapter extends BaseAdapter {

    private final ArrayList<BindCategoryBean> categories;
    private final Context context;

    public BindCategoryAdapter(ArrayList<BindCategoryBean> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and only a missing one is inflated from the
        // platform two-line layout. attachToRoot is false because the list attaches the row
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BindCategoryBean category = categories.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(category.getAccount());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(category.getClassName());
        return convertView;
    }

    public void addItem(BindCategoryBean category) {
        categories.add(category);
        notifyDataSetChanged();
    }

    public void updateItem(BindCategoryBean category, int pos) {
        // pos must lie in 0..size-1, since set throws otherwise, and the row keeps its place in
        // the list.
        categories.set(pos, category);
        notifyDataSetChanged();
    }

    public void setItems(List<BindCategoryBean> items) {
        // Clearing first makes this a replace, not an append: three items in leaves exactly three
        // rows.
        categories.clear();
        categories.addAll(items);
        notifyDataSetChanged();
    }
}
