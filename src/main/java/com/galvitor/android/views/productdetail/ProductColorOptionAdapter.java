/*
 * Adapts a list of RelatedProductLink colour options into rows. Each row shows only a thumbnail
 * that Picasso loads from the link's image URL.
 */
package com.galvitor.android.views.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.core.models.listings.RelatedProductLink;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductColorOptionAdapter extends BaseAdapter {
    private final Context context;
    private final List<RelatedProductLink> colorOptions;

    public ProductColorOptionAdapter(List<RelatedProductLink> colorOptions, Context context) {
        this.colorOptions = colorOptions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return colorOptions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the link itself, which the colour-options click listener casts to read its code.
        return colorOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its thumbnail is reloaded below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_color_option, parent, false);
        }

        RelatedProductLink colorOption = colorOptions.get(position);
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.color_option_thumbnail);

        // Picasso loads off the main thread. On a recycled row, a new load into the same ImageView
        // replaces any earlier pending request for it.
        Picasso.with(context).load(colorOption.getImageUrl()).into(thumbnail);

        return convertView;
    }
}
