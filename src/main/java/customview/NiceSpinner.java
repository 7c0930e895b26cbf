/*
 * A TextView that acts as a picker. A tap opens a dialog listing its items, and a choice there
 * stores the index, shows that item's text and tells the listener. setItems replaces the list and
 * shows its first entry at once, so the list must not be empty.
 */
package customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked item; a tap lets the user pick another from its items.
 */
public class NiceSpinner extends TextView implements View.OnClickListener, DialogInterface.OnClickListener {

    private List<String> items = new ArrayList<>();
    /**
     * Index into items of the text shown; starts at 0.
     */
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setItems(List<String> items) {
        this.items = items;
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // index must be within items, since get throws otherwise; with 2 items only 0 or 1 work.
        setText(items.get(index));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(getContext()).setItems(items.toArray(new String[0]), this).show();
    }

    /**
     * The listener gets this spinner's view id as the item id.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        setSelectedIndex(which);
        if (listener != null) {
            // There is no AdapterView to pass, so the parent argument is null and the view
            // argument is this spinner.
            listener.onItemSelected(null, this, which, getId());
        }
    }
}
