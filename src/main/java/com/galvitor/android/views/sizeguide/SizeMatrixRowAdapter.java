/*
 * Renders each row of the size conversion matrix as a horizontal strip of fixed-size text cells,
 * one TextView per SizeCell. The cell width and height are converted to pixels once in the
 * constructor. Each bind clears and rebuilds the row's cells, so a recycled row keeps nothing from
 * its previous position. Cells of type 1 are bold; all others use the paragraph style.
 */
package com.galvitor.android.views.sizeguide;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.SizeCell;
import com.galvitor.core.config.Fonts;

import java.util.List;

/**
 * Adapter for the Product Detail Size Conversion matrix rows
 *
 */
public class SizeMatrixRowAdapter extends BaseAdapter {

	private List<List<SizeCell>> matrix;
	private Context context;
	private int cellWidth;
	private int cellHeight;
	
	public SizeMatrixRowAdapter(List<List<SizeCell>> matrix, Context context) {
		this.matrix = matrix;
		this.context = context;
		// Converts 100 by 32 dp to pixels. At density 2.0 that is 200 by 64 px; at 1.33 the int
		// cast truncates 133.0 and 42.56 to 133 and 42.
		this.cellWidth = (int) (100 * context.getResources().getDisplayMetrics().density);
		this.cellHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
	}
	
	@Override
	public int getCount() {
		return matrix.size();
	}

	@Override
	public Object getItem(int position) {
		return matrix.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_size_matrix_row, parent, false);
        }
		
		List<SizeCell> row = matrix.get(position);
		
		LinearLayout llGroup = (LinearLayout) convertView.findViewById(R.id.row_layout);
		
		// Rows may have different cell counts; without clearing, a recycled row would keep its old
		// cells and append the new ones after them.
		llGroup.removeAllViews();
		
		for (SizeCell cell : row) {			
			TextView label = new TextView(context);
			label.setTextColor(Color.BLACK);
			label.setText(cell.getValue());
			// The size is in dp rather than sp, so it does not follow the user's font scale
			// setting.
			label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			if (cell.getType() == 1) {
				label.setTypeface(Fonts.getFont(context, "Default-Bold"));
			} else {
				label.setTypeface(Fonts.getFontStyle(context, "PARAGRAPH_BUTTON"));
			}
			// The width is fixed per cell, so a row needs cellWidth times its cell count; for
			// example, 5 cells at density 2.0 take 1000 px.
			label.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
			label.setGravity(Gravity.CENTER);
			label.setBackgroundResource(R.drawable.background_size_table_cell);
			
			llGroup.addView(label);
		}
		
		return convertView;
	}

}
