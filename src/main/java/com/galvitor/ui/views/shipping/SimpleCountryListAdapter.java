/*
 * Shows a list of Country objects as item_country rows, setting each row's name text and font.
 * CountrySelectionFragment builds one of these per search to hold the filtered matches.
 */
package com.galvitor.ui.views.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.ui.config.Fonts;
import com.galvitor.data.models.Country;

import java.util.Collections;
import java.util.List;

public class SimpleCountryListAdapter extends BaseAdapter {

    // Data
    private List<Country> countries;

    // System
    private Context context;

    public SimpleCountryListAdapter(Context context, List<Country> countries) {
        this.context = context;
        // The list is kept by reference, so later changes to it only show after setCountries or
        // notifyDataSetChanged.
        this.countries = countries;
    }

    public SimpleCountryListAdapter(Context context) {
        this(context, Collections.<Country>emptyList());
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A new row is inflated only when there is nothing to recycle. Recycled rows are reused
        // and get their name text overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_country, parent, false);
        }

        Country country = countries.get(position);

        // Name
        TextView nameTextView = (TextView)view.findViewById(R.id.country_name);
        nameTextView.setTypeface(Fonts.getFont(context, "Default"));
        nameTextView.setText(country.getName());

        return view;
    }

}
