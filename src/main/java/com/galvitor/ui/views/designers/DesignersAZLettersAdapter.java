/*
 * Shows one row per designers section, each displaying that section's letter from
 * item_designers_letter and recycling convertView when one is given. The constructor keeps the
 * caller's list, so positions here match DesignersAZAdapter's group positions only when both
 * adapters are given the same list.
 */
package com.galvitor.ui.views.designers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.DesignersSection;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class DesignersAZLettersAdapter extends BaseAdapter {

  private List<DesignersSection> sections;
  private Context context;

  public DesignersAZLettersAdapter(List<DesignersSection> sections, Context context) {
    this.sections = sections;
    this.context = context;
  }

  @Override
  public int getCount() {
    return sections.size();
  }

  @Override
  public Object getItem(int position) {
    return sections.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  /**
   * Sets the typeface and text on every call, because a recycled row still shows the previous
   * section's letter. Every item id is 0.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View itemView = convertView;
    if (null == itemView) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      itemView = inflater.inflate(R.layout.item_designers_letter, parent, false);
    }
    TextView itemTextView = (TextView) itemView.findViewById(R.id.designers_letter);
    itemTextView.setTypeface(Fonts.getFont(context, "helvetica_neue_medium"));
    itemTextView.setText(sections.get(position).getLetter());
    return itemView;
  }
}
