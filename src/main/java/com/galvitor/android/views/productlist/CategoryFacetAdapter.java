/*
 * Feeds a spinner of category facets. The closed spinner shows the selected facet's name in bold
 * capitals, and the open drop-down lists every facet name as given. Both views read the same list
 * by position and reuse recycled rows.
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
import com.galvitor.data.models.CategoryFacet;

import java.util.List;

public class CategoryFacetAdapter extends BaseAdapter {

    /**
     * Read by position on every call, so changes to the caller's list show after a refresh.
     */
    private List<CategoryFacet> facets;
    private Context context;

    public CategoryFacetAdapter(List<CategoryFacet> data, Context context) {
        this.facets = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.facets.size();
    }

    @Override
    public Object getItem(int position) {
        return this.facets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled row is offered; otherwise the old row is rebound below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_spinner_facet_selected, parent, false);
        }

        CategoryFacet facet = this.facets.get(position);

        TextView facetTextView = (TextView) convertView.findViewById(R.id.item_text);
        facetTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // Names are uppercased only in the closed view, so a facet named Shoes shows as SHOES
        // there and as Shoes in the drop-down.
        facetTextView.setText(facet.getName().toUpperCase());

        return convertView;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_spinner_facet, parent, false);
        }

        CategoryFacet facet = this.facets.get(position);

        TextView facetTextView = (TextView) convertView.findViewById(R.id.item_text);
        facetTextView.setText(facet.getName());

        return convertView;

    }

}
