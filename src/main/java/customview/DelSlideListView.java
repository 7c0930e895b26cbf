/*
 * Receives the list's own item click and long-click events and forwards just the position to
 * listeners set through its two setters. Each setter also registers the view itself with the
 * matching ListView hook, so forwarding starts only once a listener is given.
 */
package customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView that hands an item tap and an item long press on with the item's position.
 */
public class DelSlideListView extends ListView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public interface OnSlideItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLongPressListener {
        void onLongPress(int position);
    }

    private OnSlideItemClickListener itemClickListener;
    private OnLongPressListener longPressListener;

    public DelSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnSlideItemClickListener listener) {
        itemClickListener = listener;
        // The cast makes the call resolve to the AdapterView overload, registering this view as
        // the raw listener.
        setOnItemClickListener((AdapterView.OnItemClickListener) this);
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
        setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Called only after the setter has registered this view, so the stored listener has been
        // assigned.
        itemClickListener.onItemClick(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        longPressListener.onLongPress(position);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
