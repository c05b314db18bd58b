/*
 * Feeds a spinner of gift-card denominations. Its first row is a localised prompt and its later
 * rows are the product names. The constructor builds the label list once, and position p above
 * zero maps to product p - 1. With an empty product list, the spinner holds only the prompt.
 */
package com.galvitor.android.views.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.core.models.Product;

import java.util.ArrayList;
import java.util.List;

public class GiftCardPickerAdapter extends BaseAdapter {
    
    private List<Product> products;
    private List<String> denominationLabels;

    private Context context;

    public GiftCardPickerAdapter(List<Product> products, Context context) {
        denominationLabels = new ArrayList<>();
        this.products = products;
        this.context = context;

        // The prompt takes position 0 and shifts every product one place; getItem undoes that
        // shift.
        denominationLabels.add(context.getString(R.string.gc_denomination_select));

        for (Product product : products) {
            denominationLabels.add(product.getName());
        }
    }

    @Override
    public int getCount() {
        return denominationLabels.size();
    }

    @Override
    public Object getItem(int position) {
        // The prompt row has no product, so callers must treat null as no selection.
        if (position == 0) return null;
        return products.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_spinner_gift_card, parent, false);
        }

        String label = denominationLabels.get(position);

        final TextView textView = (TextView) convertView.findViewById(R.id.item_text);
        textView.setText(label);
        return convertView;
    }

    /**
     * Dropdown rows use a different layout from the closed spinner, and both layouts must contain
     * item_text.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_spinner_common, parent, false);
        }

        String label = denominationLabels.get(position);

        final TextView textView = (TextView) convertView.findViewById(R.id.item_text);
        textView.setText(label);
        return convertView;
    }
}
