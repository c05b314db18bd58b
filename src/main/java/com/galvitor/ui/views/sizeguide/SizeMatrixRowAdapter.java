/*
 * Draws each row of a size conversion matrix as a horizontal strip of fixed-size text cells built
 * in code. Each call clears the row layout and adds one TextView per SizeCell: bold for matrix
 * header cells and paragraph style otherwise, all black at 13dp, centred on the cell background.
 */
package com.galvitor.ui.views.sizeguide;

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
import com.galvitor.data.models.SizeCell;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class SizeMatrixRowAdapter extends BaseAdapter {
    private List<List<SizeCell>> matrix;
    private Context context;

    /**
     * Cell size in pixels, from 100 by 32 dp scaled by screen density at construction. At density
     * 2.0 that is 200 by 64 px; at 2.625 the width is 262.5, and the int cast truncates it to 262.
     */
    private int cellWidth;
    private int cellHeight;

    public SizeMatrixRowAdapter(List<List<SizeCell>> matrix, Context context) {
        this.matrix = matrix;
        this.context = context;

        cellWidth = (int) (100 * context.getResources().getDisplayMetrics().density);
        cellHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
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
        // Every id is 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_size_matrix_row, parent, false);
        }
        List<SizeCell> cellStrings = matrix.get(position);

        LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.row_layout);
        // Clearing is needed because a recycled row still holds the cells of the row it showed
        // before; without it, cells would pile up.
        rowLayout.removeAllViews();

        // Rows may differ in length, since each row gets exactly one cell per entry in its own
        // list.
        for (SizeCell cell : cellStrings) {
            TextView textView = new TextView(context);

            textView.setTextColor(Color.BLACK);
            textView.setText(cell.getValue());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            if (cell.getType() == SizeCell.TYPE_MATRIX_HEADER) {
                textView.setTypeface(Fonts.getFont(context, "Default-Bold"));
            } else {
                textView.setTypeface(Fonts.getFontStyle(context, "PARAGRAPH_BUTTON"));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.background_size_table_cell);

            rowLayout.addView(textView);
        }

        return view;
    }
}
