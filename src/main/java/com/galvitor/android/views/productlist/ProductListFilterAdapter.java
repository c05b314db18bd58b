/*
 * Lists the top-level filter groups. Each row shows the group name and a subtitle with its current
 * selection summary, or the localized all string when nothing is chosen. Picking a row is handled
 * by the fragment, which opens that group's detail list.
 */
package com.galvitor.android.views.productlist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.FacetGroup;

import java.util.List;

public class ProductListFilterAdapter extends BaseAdapter {

    private List<FacetGroup> facetGroups;
    private Context context;

    public ProductListFilterAdapter(List<FacetGroup> data, Context context) {
        this.facetGroups = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.facetGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return this.facetGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates only otherwise.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_plp_filter, parent, false);
        }

        FacetGroup facetGroup = this.facetGroups.get(position);

        TextView titleTextView = (TextView) convertView.findViewById(R.id.plp_filter_title);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setText(facetGroup.getName());

        TextView subtitleTextView = (TextView) convertView.findViewById(R.id.plp_filter_subtitle);
        subtitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        String displayValue = facetGroup.getDisplayValue();

        // Any non-empty display value is shown as is, and an empty one falls back to the all
        // string. Both branches overwrite whatever a recycled row showed before.
        if (displayValue.length() > 0) {
            subtitleTextView.setText(displayValue);
        } else {
            subtitleTextView.setText(context.getString(R.string.all));
        }

        return convertView;
    }
}
