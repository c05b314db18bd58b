/*
 * Adapts a list of related product links into colour option rows. Each row loads its link's image
 * URL into the row's thumbnail, reusing recycled row views where given.
 */
package com.galvitor.ui.views.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.data.models.listings.RelatedProductLink;

import java.util.List;

import com.squareup.picasso.Picasso;

public class ProductColorOptionAdapter extends BaseAdapter {

    /**
     * Kept as the caller's list, not a copy, so its size and contents are read on every getCount
     * and getView call.
     */
    private final List<RelatedProductLink> colorOptions;
    private final Context context;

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
        return colorOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell options apart; rows are identified by
        // position, as getItem does.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its thumbnail is reloaded. Loading into the same
        // ImageView makes Picasso replace any pending request for the row's old position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_color_option, parent, false);
        }

        RelatedProductLink colorOption = colorOptions.get(position);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.color_option_thumbnail);
        Picasso.get().load(colorOption.getImageUrl()).into(imageView, null);

        return convertView;
    }
}
