/*
 * Supplies quantity strings to a Spinner, with one layout for the open drop-down list and another
 * for the closed, selected view. The theme chooses the selected layout, and the arrow in that
 * layout can be hidden. getPosition maps a numeric quantity back to its row.
 */
package com.galvitor.ui.views.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.ui.config.Fonts;

import java.util.Arrays;
import java.util.List;

public class ProductQuantityPickerAdapter extends BaseAdapter {

    /**
     * getView reads the theme; only THEME_MINIBAG changes the layout.
     */
    public static final int THEME_COMMON = 0;
    public static final int THEME_MINIBAG = 1;

    /**
     * Rows follow array order, and the strings are displayed as they are. getPosition matches
     * against these same strings.
     */
    private String[] quantities;
    private Context context;
    /**
     * Hiding makes the arrow INVISIBLE, so its space is kept.
     */
    private boolean hideArrow;
    private int theme = THEME_COMMON;

    public ProductQuantityPickerAdapter(String[] quantities, Context context) {
        // The two-argument form keeps the arrow visible.
        this(quantities, context, false);
    }

    public ProductQuantityPickerAdapter(String[] quantities, Context context, boolean hideArrow) {
        this.quantities = quantities;
        this.context = context;
        this.hideArrow = hideArrow;
    }

    @Override public int getCount() {
        return quantities.length;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout only when there is no view to reuse
        if (convertView == null) {
            // Drop-down rows share one layout regardless of theme, and a reused view is only
            // relabelled.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_spinner_quantity, parent, false);
        }
        String quantity = quantities[position];
        TextView textView = (TextView) convertView.findViewById(R.id.quantity_item_text);
        textView.setTypeface(Fonts.getFont(context, "Default"));
        textView.setText(quantity);
        return convertView;
    }

    @Override public Object getItem(int position) {
        return quantities[position];
    }

    @Override public long getItemId(int position) {
        // Every row reports id 0, so callers must tell rows apart by position.
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout only when there is no view to reuse
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The theme matters only when a view is inflated. A recycled convertView keeps the
            // layout of the theme it was created with, so setTheme must be called before views are
            // made.
            if (theme == THEME_MINIBAG) {
                convertView = inflater.inflate(R.layout.item_spinner_quantity_selected_minibag, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_spinner_quantity_selected, parent, false);
            }
        }

        String quantity = quantities[position];
        TextView textView = (TextView) convertView.findViewById(R.id.quantity_item_text);
        textView.setTypeface(Fonts.getFont(context, "Default"));
        textView.setText(quantity);

        // Both selected layouts must contain this arrow view, because it is used without a null
        // check.
        View arrow = convertView.findViewById(R.id.picker_drop_down_arrow);
        arrow.setVisibility(hideArrow ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    /**
     * Matches the decimal text of quantity exactly, so "02" would not match 2. Example: with
     * {"1","2","3"}, a quantity of 2 returns 1, while 7 returns 0, the same result as a match on
     * the first row.
     */
    public int getPosition(int quantity) {
        List<String> sizeList = Arrays.asList(quantities);

        for (String stringQuantity : sizeList) {
            if (stringQuantity.equals(quantity + "")) {
                return sizeList.indexOf(stringQuantity);
            }
        }

        return 0;
    }

    /**
     * Takes effect only for views inflated after the call.
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }
}
