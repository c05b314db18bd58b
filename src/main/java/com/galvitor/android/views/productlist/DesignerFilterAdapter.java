/*
 * Backs the expandable designer filter list. Each group is a section headed by its letter, and
 * each child is a designer facet drawn with its name and a checkbox image that mirrors the facet's
 * active flag. Group and child lookups index the same section list, so getChildrenCount and
 * getChild must agree on a section's facet list. The adapter never changes facets itself: the
 * fragment's click handler toggles them and calls notifyDataSetChanged to redraw.
 */
package com.galvitor.android.views.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.models.DesignersSection;
import com.galvitor.android.models.Facet;

import java.util.List;

public class DesignerFilterAdapter extends BaseExpandableListAdapter {

    private List<DesignersSection> sections;
    private Context context;

    public DesignerFilterAdapter(List<DesignersSection> data, Context context) {
        this.sections = data;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return this.sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the section's facet list, so a section with no facets still
        // shows its letter heading with nothing beneath it.
        DesignersSection section = this.sections.get(groupPosition);
        return section.getFacets().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        DesignersSection section = this.sections.get(groupPosition);
        return section.getFacets().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Every row id is the constant 0, so ids cannot identify rows and are reported as not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_designer_group, parent, false);
        }

        TextView letterTextView = (TextView) convertView.findViewById(R.id.designers_az_group_heading);
        letterTextView.setTypeface(Fonts.getFont(context, "ITC-BlairITCMedium.ttf"));
        letterTextView.setText(this.sections.get(groupPosition).getLetter());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_plp_filter_detail, parent, false);
        }

        Facet designer = this.sections.get(groupPosition).getFacets().get(childPosition);

        TextView titleTextView = (TextView) convertView.findViewById(R.id.plp_filter_detail_title);
        titleTextView.setText(designer.getName());

        ImageView checkImageView = (ImageView) convertView.findViewById(R.id.plp_detail_checkbox);

        // Both branches set the image because rows are recycled; setting only the on state would
        // leave a reused row showing a stale tick.
        if (designer.isActive()) {
            checkImageView.setImageResource(R.drawable.filters_checkbox_on);
        } else {
            checkImageView.setImageResource(R.drawable.filters_checkbox_off);
        }

        return convertView;
    }

    /**
     * Keeps every designer row enabled so taps reach the fragment's child-click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
