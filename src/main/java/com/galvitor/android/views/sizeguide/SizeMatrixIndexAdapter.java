/*
 * Supplies the index column of the size conversion table, one label per SizeCell, reusing the
 * inflated item layout whenever a convertView is passed in. The adapter keeps the caller's list
 * object, so the count and items follow that list as it is at each call.
 */
package com.galvitor.android.views.sizeguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.SizeCell;
import com.galvitor.core.config.Fonts;

import java.util.List;

/**
 * Adapter for the index cells in the Product Detail Size Conversion matrix
 *
 */

public class SizeMatrixIndexAdapter extends BaseAdapter {
	
	private List<SizeCell> indexList;
	private Context context;
	
	public SizeMatrixIndexAdapter(List<SizeCell> list, Context context) {
		this.indexList = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return indexList.size();
	}

	@Override
	public Object getItem(int position) {
		return indexList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart; only positions do.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_size_matrix_index, parent, false);
        }
		
		SizeCell cell = indexList.get(position);
		
		TextView label = (TextView) convertView.findViewById(R.id.index_value_text);
		// The text and typeface are reset on every bind, so a recycled view never shows an earlier
		// cell's value.
		label.setText(cell.getValue());
		label.setTypeface(Fonts.getFontStyle(context, "CTA"));
		
		return convertView;
	}

}
