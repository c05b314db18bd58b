/*
 * Supplies rows for a spinner of Menu categories, each showing the category name in upper case in
 * the TextView quantity_item_text. The closed control is drawn by getView with
 * item_spinner_quantity_selected, and the open list by getDropDownView with item_spinner_quantity.
 * Both recycle convertView when one is passed and set the same typeface. The constructor keeps the
 * caller's list itself, so count and rows follow whatever that list holds when the spinner next
 * asks.
 */
package com.galvitor.ui.views.designers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.Menu;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class DesignerCategoryPickerAdapter extends BaseAdapter {

  private List<Menu> categories;
  private Context context;

  public DesignerCategoryPickerAdapter(List<Menu> categories, Context context) {
    this.categories = categories;
    this.context = context;
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  /**
   * Inflates a row only when no recycled view is passed in, and a recycled row is rebound, so
   * every value it shows must be set here. Names are upper-cased with the device's default locale,
   * and a null name throws.
   */
  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View itemView = convertView;
    if (null == itemView) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      itemView = inflater.inflate(R.layout.item_spinner_quantity, parent, false);
    }

    Menu item = categories.get(position);
    TextView nameText = (TextView) itemView.findViewById(R.id.quantity_item_text);
    nameText.setTypeface(Fonts.getFont(context, "Default"));
    nameText.setText(item.getName().toUpperCase());
    return itemView;
  }

  @Override
  public Object getItem(int position) {
    return categories.get(position);
  }

  /**
   * Every row reports id 0, so ids cannot tell categories apart. Identify a choice by position or
   * through getItem.
   */
  @Override
  public long getItemId(int position) {
    return 0;
  }

  /**
   * Binds the same way as getDropDownView but uses the selected-row layout. Both layouts must
   * contain quantity_item_text, or findViewById returns null and setTypeface throws.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View itemView = convertView;
    if (null == itemView) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      itemView = inflater.inflate(R.layout.item_spinner_quantity_selected, parent, false);
    }

    Menu item = categories.get(position);
    TextView nameText = (TextView) itemView.findViewById(R.id.quantity_item_text);
    nameText.setTypeface(Fonts.getFont(context, "Default"));
    nameText.setText(item.getName().toUpperCase());
    return itemView;
  }
}
