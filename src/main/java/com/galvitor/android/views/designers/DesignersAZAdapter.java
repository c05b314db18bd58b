/*
 * Feeds an expandable A-Z list in which each group is a DesignersSection headed by its letter and
 * its children are that section's designers, shown in upper case. A FilteredDesigners object sets
 * emphasis: designers whose code appears in its list are drawn at full opacity and the rest at
 * 0.2, while an empty list draws every designer at full opacity. Both view methods reuse
 * convertView when one is passed and inflate a layout otherwise.
 */
package com.galvitor.android.views.designers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.DesignersSection;
import com.galvitor.android.models.FilteredDesigners;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Designer;

import java.util.List;

public class DesignersAZAdapter extends BaseExpandableListAdapter
{
	// ****************************** //
	// *********** Properties ******* //
	// ****************************** //

	private FilteredDesigners filteredDesigners;
	private List<DesignersSection> sections;
	private Context context;

	// ****************************** //
	// *********** Constructor ****** //
	// ****************************** //

	public DesignersAZAdapter(List<DesignersSection> designers, FilteredDesigners filteredDesigners, Context context)
	{
		this.sections = designers;
		this.filteredDesigners = filteredDesigners;
		this.context = context;
	}

	// ****************************** //
	// ******* BaseExpandableList Overrides ****** //
	// ****************************** //

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return 0;
	}

	/**
	 * All group and child ids are 0, so stable ids are reported as unavailable.
	 */
	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public int getGroupCount()
	{
		return sections.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Each section must hold a non-null designers list, since its size is read directly.
		return sections.get(groupPosition).getDesigners().size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return sections.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return sections.get(groupPosition).getDesigners().get(childPosition);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_designer_group, parent, false);
		}

		TextView headerText = convertView.findViewById(R.id.designers_az_group_heading);
		headerText.setTypeface(Fonts.getFont(context, "itc_blair_itc_medium"));
		headerText.setText(sections.get(groupPosition).getLetter());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_designer_child, parent, false);
		}
		Designer designer = sections.get(groupPosition).getDesigners().get(childPosition);

		TextView childText = convertView.findViewById(R.id.designers_az_designer_name);
		childText.setTypeface(Fonts.getFont(context, "Default-Bold"));
		// toUpperCase without a locale uses the device's default locale, so for example a Turkish
		// locale maps "i" to a dotted capital I.
		childText.setText(designer.getName().toUpperCase());
		// Designers outside a non-empty filter stay listed but are faded to 0.2 opacity rather
		// than removed.
		if (isActive(designer))
		{
			childText.setAlpha(1);
		}
		else
		{
			childText.setAlpha(.2f);
		}

		View divider = convertView.findViewById(R.id.designers_az_divider);
		// The last child in a section hides its divider; INVISIBLE keeps the divider's height, so
		// every row keeps the same size.
		if (isLastChild)
		{
			divider.setVisibility(View.INVISIBLE);
		}
		else
		{
			divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private boolean isActive(Designer designer)
	{
		// An empty filter list counts every designer as active.
		if (filteredDesigners.designers.isEmpty())
		{
			return true;
		}

		// Matching compares codes with equals in a linear scan; for example, with filter codes A
		// and B, a designer with code B is active and one with code C is not.
		for (Designer activeDesigner : filteredDesigners.designers)
		{
			if (designer.getCode().equals(activeDesigner.getCode()))
			{
				return true;
			}
		}

		return false;
	}
}
