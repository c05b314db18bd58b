/*
 * Shows SettingsItem entries as TextView rows. Selected items are drawn with white text on black,
 * and the rest with a background drawable and the row layout's own text colours. Selection is
 * stored in the items themselves: setSelected and setSelectedFromCode mark each item and redraw,
 * and getSelected returns the first selected item or null.
 */
package com.galvitor.ui.views.shipping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.ui.config.Fonts;
import com.galvitor.data.models.SettingsItem;

import java.util.Collections;
import java.util.List;

public class ShipppingPickerAdapter extends BaseAdapter {

	private List<? extends SettingsItem> items;

	private Context context;

	/**
	 * These colours are captured from a freshly inflated row. They undo the white text when a
	 * recycled row shows an unselected item.
	 */
	private ColorStateList defaultTextColors;

	public ShipppingPickerAdapter(Context context, List<? extends SettingsItem> items) {
		this.context = context;
		this.items = items;
	}

	public ShipppingPickerAdapter(Context context) {
		this(context, Collections.<SettingsItem> emptyList());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_shipping, parent, false);
			// The root of item_shipping must be a TextView for this cast and the one below.
			defaultTextColors = ((TextView) view).getTextColors();
		}

		TextView button = (TextView) view;
        button.setTypeface(Fonts.getFont(context, "Default"));

		SettingsItem item = items.get(position);

		button.setText(item.getText());

		if (item.isSelected()) {
			button.setBackgroundColor(Color.BLACK);
			button.setTextColor(Color.WHITE);
		} else {
            button.setBackgroundResource(R.drawable.background_button_pdp_matches);
			if (defaultTextColors != null) {
				button.setTextColor(defaultTextColors);
			}
		}

		return view;
	}

	public void setItems(List<? extends SettingsItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setSelected(int position) {
		for (int i = 0; i < items.size(); i++) {
			SettingsItem item = items.get(i);
			// A position in range leaves exactly one item selected. An out-of-range position such
			// as -1 clears every selection.
			item.setSelected(i == position);
		}
		notifyDataSetChanged();
	}

    public void setSelectedFromCode(String selectedCode) {
        for (int i = 0; i < items.size(); i++) {
            SettingsItem item = items.get(i);
            // selectedCode must be non-null. If several items share the code, all of them become
            // selected.
            item.setSelected(selectedCode.equals(item.getCode()));
        }
        notifyDataSetChanged();
    }

	/**
	 * @return selected item
	 */
	public SettingsItem getSelected() {
		for (SettingsItem item : items) {
			if (item.isSelected()) {
				return item;
			}

		}
		return null;
	}

}
