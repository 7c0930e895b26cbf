/*
 * Turns a list of collected goods into rows from collect_list_item and reports delete-button taps
 * by row position. getView makes the adapter itself the click listener of each delete button.
 * onClick then reads the position stored in that button's tag and hands it to the AdapterListener
 * given to setAdapterListener. setItems appends pages and clear empties the list, and both redraw.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.my.myapplication.R;

import java.util.List;

import javabean.CollectListBean;

/**
 * 收藏列表适配器：each row shows the goods' name and a delete button.
 */
public class CollectListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Told the position of the row whose delete button was pressed.
     */
    public interface AdapterListener {
        void onDelete(int position);
    }

    private final Context context;
    private final List<CollectListBean> collects;
    /**
     * Stays null until setAdapterListener is called. Until then, delete taps do nothing.
     */
    private AdapterListener listener;

    public CollectListAdapter(Context context, List<CollectListBean> collects) {
        this.context = context;
        this.collects = collects;
    }

    @Override
    public int getCount() {
        return collects.size();
    }

    @Override
    public Object getItem(int position) {
        return collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.collect_list_item, parent, false);
            // The click listener is set once per inflated row, and recycled rows keep it.
            convertView.findViewById(R.id.collect_delete).setOnClickListener(this);
        }
        ((TextView) convertView.findViewById(R.id.collect_goods_name)).setText(collects.get(position).getGoodsname());
        // The tag is rewritten on every bind because a recycled row may now show another position.
        // For example, a row first bound at 0 and reused for position 3 reports 3.
        convertView.findViewById(R.id.collect_delete).setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag always holds an Integer, because getView sets it before the row can be
            // tapped.
            listener.onDelete((Integer) view.getTag());
        }
    }

    /**
     * Adds a page of rows after those already shown.
     */
    public void setItems(List<CollectListBean> page) {
        collects.addAll(page);
        notifyDataSetChanged();
    }

    public void clear() {
        collects.clear();
        notifyDataSetChanged();
    }

    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }
}
