/*
 * Supplies the rows of a size-picker spinner by turning each ProductSize into a display label with
 * a stock-status suffix. In the common theme, a prompt row comes before the sizes, so a row number
 * is one ahead of its index in sizes. The minibag theme has no prompt row. getView draws the
 * collapsed selection with a layout chosen by theme, getDropDownView draws the open list rows, and
 * getPosition maps a size code back to a row number.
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
import com.galvitor.core.models.listings.ProductSize;
import com.galvitor.core.models.listings.enums.StockLevelStatus;

import java.util.ArrayList;
import java.util.List;

public class ProductSizePickerAdapter extends BaseAdapter {
    public static final int THEME_COMMON = 0;
    public static final int THEME_MINIBAG = 1;

    private List<ProductSize> sizes;
    /**
     * Built once in the constructor. getCount and both view methods read labels from here, while
     * getItem reads from sizes.
     */
    private List<String> sizeLabels;
    private Context context;
    private int theme = THEME_COMMON;

    public ProductSizePickerAdapter(List<ProductSize> sizes, Context context, int theme) {
        this.sizes = sizes;
        this.context = context;
        sizeLabels = new ArrayList<>();
        this.theme = theme;

        // Only the common theme gets the prompt row, which is why getItem subtracts one for that
        // theme.
        if(this.theme == THEME_COMMON) {
            sizeLabels.add(context.getString(R.string.pdp_size_select));
        }

        for (ProductSize size : sizes) {
            String label = size.getDisplayName();
            // At most one suffix is appended. Any status other than these three leaves the bare
            // display name.
            if (size.getStockLevelStatus() == StockLevelStatus.COMING_SOON) {
                label += context.getString(R.string.pdp_coming_soon);
            } else if (size.getStockLevelStatus() == StockLevelStatus.OUT_OF_STOCK) {
                label += context.getString(R.string.pdp_sold_out);
            } else if (size.getStockLevelStatus() == StockLevelStatus.LOW_STOCK) {
                label += context.getString(R.string.pdp_low_in_stock);
            }
            sizeLabels.add(label);
        }
    }

    @Override
    public int getCount() {
        return sizeLabels.size();
    }

    @Override
    public Object getItem(int position) {
        if(theme == THEME_COMMON) {
            // Row 0 is the prompt and has no size. For example, row 2 returns sizes.get(1).
            return position == 0 ? null : sizes.get(position - 1);
        } else {
            return sizes.get(position);
        }
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(theme == THEME_MINIBAG) {
                convertView = layoutInflater.inflate(R.layout.item_spinner_quantity_selected_minibag, parent, false);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_spinner_quantity_selected, parent, false);
            }
        }

        String itemText = sizeLabels.get(position);
        TextView sizeItemTextView = (TextView) convertView.findViewById(R.id.quantity_item_text);
        // The typeface and text are set on every call because convertView may be a recycled row.
        sizeItemTextView.setTypeface(Fonts.getFont(context, "Default"));
        sizeItemTextView.setText(itemText);


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The drop-down rows use one layout whatever the theme.
            convertView = layoutInflater.inflate(R.layout.item_spinner_quantity, parent, false);
        }

        String itemText = sizeLabels.get(position);
        TextView quantityItemTextView = (TextView) convertView.findViewById(R.id.quantity_item_text);
        quantityItemTextView.setTypeface(Fonts.getFont(context, "Default"));
        quantityItemTextView.setText(itemText);

        return convertView;
    }

    /**
     * Returns the first row whose size code matches. If nothing matches it returns 0, which in the
     * common theme is the prompt row. The null check skips that prompt row.
     */
    public int getPosition(String sizeCode) {
        for (int i = 0; i < getCount(); ++i) {
            ProductSize size = (ProductSize) getItem(i);
            if(size != null && size.getCode().equals(sizeCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only the theme field changes. sizeLabels keeps whatever prompt row the constructor built,
     * while getItem and newly inflated views follow the new value.
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }

}
