/*
 * Lists the values of a single facet group as rows with a name and a checkbox image that reflects
 * each facet's active flag. The group is asked for its values on every call, so toggling a facet
 * in place and calling notifyDataSetChanged is enough to redraw the ticks.
 */
package com.galvitor.android.views.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.Facet;
import com.galvitor.android.models.FacetGroup;

public class ProductListFilterDetailAdapter extends BaseAdapter {

    private FacetGroup facetGroup;
    private Context context;

    public ProductListFilterDetailAdapter(FacetGroup data, Context context) {
        this.facetGroup = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty value list gives zero rows.
        return this.facetGroup.getValues().size();
    }

    @Override
    public Object getItem(int position) {
        return this.facetGroup.getValues().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_plp_filter_detail, parent, false);
        }

        Facet facet = this.facetGroup.getValues().get(position);

        TextView titleTextView = (TextView) convertView.findViewById(R.id.plp_filter_detail_title);
        titleTextView.setText(facet.getName());

        ImageView checkImageView = (ImageView) convertView.findViewById(R.id.plp_detail_checkbox);

        // The image is set in both states because rows are recycled and would otherwise keep the
        // tick from an earlier facet.
        if (facet.isActive()) {
            checkImageView.setImageResource(R.drawable.filters_checkbox_on);
        } else {
            checkImageView.setImageResource(R.drawable.filters_checkbox_off);
        }

        return convertView;
    }
}
