/*
 * Adapts a list of Country objects for a Spinner, showing each country's name in the Default font.
 * The closed spinner and its drop-down rows use separate layouts, both chosen from the theme
 * value. The theme is read only when a row is first inflated, so setTheme must come before rows
 * are created. getPosition maps an ISO code back to a list index so callers can preselect an
 * entry.
 */
package com.galvitor.android.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Country;

import java.util.List;

public class CountryPickerAdapter extends BaseAdapter {

    /**
     * These are the values for setTheme. Any other value falls back to the common layouts.
     */
    public static final int THEME_COMMON = 0;
    public static final int THEME_CREATE_ACCOUNT = 1;
    public static final int THEME_FOOTER = 2;


    private List<Country> countries;
    private Context context;
    private int theme = THEME_COMMON;


    public CountryPickerAdapter(List<Country> countries, Context context){
        this.countries = countries;
        this.context = context;
    }


    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so only the position identifies a row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A recycled convertView is reused unchanged, keeping the layout chosen when it was
        // inflated. Every layout used must hold a TextView with the id item_text.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (theme == THEME_CREATE_ACCOUNT)
                view = inflater.inflate(R.layout.item_spinner_cc_country_selected, parent, false);
            else if (theme == THEME_FOOTER)
                view = inflater.inflate(R.layout.item_spinner_footer_selected, parent, false);
            else
                view = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
        }

        String item = countries.get(position).getName();
        TextView textview = (TextView) view.findViewById(R.id.item_text);
        textview.setTypeface(Fonts.getFont(context, "Default"));
        textview.setText(item);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The drop-down has only two variants, so THEME_FOOTER gets the common drop-down
            // layout here.
            if (theme == THEME_CREATE_ACCOUNT)
                view = inflater.inflate(R.layout.item_spinner_cc_country, parent, false);
            else
                view = inflater.inflate(R.layout.item_spinner_common, parent, false);
        }
        String item = countries.get(position).getName();
        TextView textview = (TextView) view.findViewById(R.id.item_text);
        textview.setTypeface(Fonts.getFont(context, "Default"));
        textview.setText(item);
        return view;
    }

    /**
     * Returns the index of the first country whose ISO code equals iso3. If nothing matches, it
     * returns 0, so an unknown or null code selects the first entry. For example, a code found at
     * the third country gives 2, and a code not in the list gives 0.
     */
    public int getPosition(String iso3) {
        int position = 0;
        for (Country country : countries) {
            if (country.getIsoCode().equals(iso3)) {
                position = countries.indexOf(country);
                break;
            }
        }
        return position;
    }


    public void setTheme(int theme) {
        this.theme = theme;
    }

}
