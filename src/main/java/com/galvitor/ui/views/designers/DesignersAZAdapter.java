/*
 * Feeds an expandable list of designers grouped into sections. Each group heading shows its
 * section's letter, and each child row shows one designer's name in upper case. Group and child
 * positions index straight into sections and into each section's getDesigners list, so those lists
 * must match what the list view was last told. Designers missing from a non-empty
 * filteredDesigners list are dimmed, not hidden.
 */
package com.galvitor.ui.views.designers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.Designer;
import com.galvitor.data.models.DesignersSection;
import com.galvitor.data.models.FilteredDesigners;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class DesignersAZAdapter extends BaseExpandableListAdapter {

  private List<DesignersSection> sections;
  private FilteredDesigners filteredDesigners;
  private Context context;

  public DesignersAZAdapter(List<DesignersSection> sections, FilteredDesigners filteredDesigners, Context context) {
    this.sections = sections;
    this.filteredDesigners = filteredDesigners;
    this.context = context;
  }

  /**
   * Returns true for every designer when the filter list is empty. Otherwise it scans the filter
   * for an equal code, one pass per call. Example: with filter codes [A1, B2], a designer coded B2
   * is active and one coded C3 is not. The row designer's code must be non-null for equals to
   * work.
   */
  private boolean isActive(Designer designer) {
    if (filteredDesigners.designers.isEmpty()) {
      return true;
    }

    for (com.galvitor.data.models.Designer allowedDesigner : filteredDesigners.designers) {
      if (designer.getCode().equals(allowedDesigner.getCode())) {
        return true;
      }
    }

    return false;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return sections.get(groupPosition).getDesigners().get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    View childView = convertView;
    if (null == childView) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      childView = inflater.inflate(R.layout.item_designer_child, parent, false);
    }
    Designer designer = sections.get(groupPosition).getDesigners().get(childPosition);
    TextView designerName = (TextView) childView.findViewById(R.id.designers_az_designer_name);
    designerName.setTypeface(Fonts.getFont(context, "Default-Bold"));
    designerName.setText(designer.getName().toUpperCase());

    // Both branches set alpha because a recycled row may still carry the 0.2 dimming from a
    // designer it showed before.
    if (isActive(designer)) {
      designerName.setAlpha(1f);
    } else {
      designerName.setAlpha(0.2f);
    }

    View divider = childView.findViewById(R.id.designers_az_divider);
    // On the last child of a section the divider is made INVISIBLE rather than GONE, so it still
    // takes up its space in the row.
    if (isLastChild) {
      divider.setVisibility(View.INVISIBLE);
    } else {
      divider.setVisibility(View.VISIBLE);
    }

    return childView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return sections.get(groupPosition).getDesigners().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return sections.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return sections.size();
  }

  /**
   * All group and child ids are 0 and hasStableIds is false, so the list view cannot follow items
   * by id when the data changes.
   */
  @Override
  public long getGroupId(int groupPosition) {
    return 0;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    View groupView = convertView;
    if (null == groupView) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      groupView = inflater.inflate(R.layout.item_designer_group, parent, false);
    }
    TextView sectionName = (TextView) groupView.findViewById(R.id.designers_az_group_heading);
    sectionName.setTypeface(Fonts.getFont(context, "helvetica_neue_medium"));
    sectionName.setText(sections.get(groupPosition).getLetter());

    return groupView;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
