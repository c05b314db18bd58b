/*
 * Spinner adapter over a fixed array of quantity strings. getView builds the closed spinner row,
 * picking a minibag or common layout by theme and showing or hiding a drop-down arrow, while
 * getDropDownView builds the list rows from a separate layout. getPosition maps a numeric quantity
 * back to its row index.
 */
package com.galvitor.android.views.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

import java.util.Arrays;
import java.util.List;

public class ProductQuantityPickerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row labels in display order; getView and getDropDownView each read one entry by position.
     */
    private String quantities[];
    /**
     * Set only through the constructors; the two-argument constructor passes false, so the arrow
     * shows by default.
     */
    private boolean hideArrow;
    /**
     * THEME_COMMON by default; any value other than THEME_MINIBAG falls back to the common layout.
     */
    private int theme = 0;

    public static final int THEME_COMMON = 0;
    public static final int THEME_MINIBAG = 1;

    public ProductQuantityPickerAdapter(String[] quantities, Context context) {
        this(quantities, context, false);
    }

    public ProductQuantityPickerAdapter(String[] quantities, Context context, boolean hideArrow) {
        this.quantities = quantities;
        this.context = context;
        this.hideArrow = hideArrow;
    }

    @Override
    public int getCount() {
        return quantities.length;
    }

    @Override
    public Object getItem(int position) {
        return quantities[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The theme is read only when a new row is inflated; a recycled convertView keeps the
        // layout it was created with, so setTheme must come before rows are built.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(theme == THEME_MINIBAG) {
                convertView = mLayoutInflater.inflate(R.layout.item_spinner_quantity_selected_minibag, parent, false);
            }else{
                convertView = mLayoutInflater.inflate(R.layout.item_spinner_quantity_selected, parent, false);
            }
        }

        String quantity = quantities[position];
        TextView quantityItemText = (TextView)convertView.findViewById(R.id.quantity_item_text);
        quantityItemText.setTypeface(Fonts.getFont(context, "Default"));
        quantityItemText.setText(quantity);

        // INVISIBLE keeps the arrow's space in the row when it is hidden.
        convertView.findViewById(R.id.picker_drop_down_arrow).setVisibility(hideArrow ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Drop-down rows use a single layout whatever the theme, and their arrow is not
            // touched.
            convertView = mLayoutInflater.inflate(R.layout.item_spinner_quantity, parent, false);
        }

        String quantity = quantities[position];
        TextView quantityItemText = (TextView)convertView.findViewById(R.id.quantity_item_text);
        quantityItemText.setTypeface(Fonts.getFont(context, "Default"));
        quantityItemText.setText(quantity);

        return convertView;
    }

    /**
     * Compares each entry with the decimal string of quantity and returns the first match's index;
     * for {"1","2","3"}, getPosition(3) gives 2. A quantity not in the array, such as 7, returns
     * 0, the same result as a match on the first row.
     */
    public int getPosition(int quantity) {
        List<String> quantityList = Arrays.asList(quantities);
        for (String item : quantityList) {
            if (item.equals("" + quantity)) {
                return quantityList.indexOf(item);
            }
        }
        return 0;
    }

    public void setTheme(int theme){
        // Affects only rows inflated after this call.
        this.theme = theme;
    }
}
