/*
 * Backs an expandable list with two fixed groups read straight from the lists given to the
 * constructor. getGroup picks the list by position, and the child counts and child lookups go
 * through it. Rows are recycled through convertView and inflated only when none is supplied.
 * Headers and country rows use separate layouts.
 */
package com.galvitor.ui.views.shipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.config.Fonts;
import com.galvitor.data.models.Country;

import java.util.List;

/**
 * Two groups of country names: group 0 the recently used countries, group 1 all countries. The
 * item_country_header layout must contain header_text and item_country must contain country_name.
 */
public class CountryListAdapter extends BaseExpandableListAdapter {

    // Data
    private List<Country> recentCountries;
    /**
     * The constructor keeps these references rather than copies, so later changes the caller makes
     * appear on the next count or view request.
     */
    private List<Country> allCountries;

    // System
    private Context context;

    /**
     * There are no null checks, so a null list throws once its group's children are counted.
     */
    public CountryListAdapter(Context context, List<Country> recentCountries, List<Country> allCountries) {
        this.context = context;
        this.recentCountries = recentCountries;
        this.allCountries = allCountries;
    }

    @Override
    public int getGroupCount() {
        // The count stays at two even when recentCountries is empty; that group then shows only
        // its header.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).size();
    }

    @Override
    public List<Country> getGroup(int groupPosition) {
        // Any position other than 0 maps to allCountries; for example, 1 or 5 both return the full
        // list.
        return groupPosition == 0 ? recentCountries : allCountries;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first row of each group has id 0), which fits
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the list attaches the row itself; parent only supplies
            // the layout params.
            view = LayoutInflater.from(context).inflate(R.layout.item_country_header, parent, false);
        }

        LocalizableTextView headerTextView = (LocalizableTextView)view.findViewById(R.id.header_text);
        headerTextView.setTranslatedText(groupPosition == 0 ? R.string.recent_countries : R.string.all_countries);

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        }

        // The cast is needed because getChild returns Object.
        Country country = (Country)getChild(groupPosition, childPosition);

        // Name
        TextView nameTextView = (TextView)view.findViewById(R.id.country_name);
        nameTextView.setTypeface(Fonts.getFont(context, "Default"));
        nameTextView.setText(country.getName());

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows in both groups report themselves as selectable, so child clicks reach the list's
        // child-click listener.
        return true;
    }
}
