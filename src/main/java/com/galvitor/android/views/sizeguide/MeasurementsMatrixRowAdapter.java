/*
 * Supplies the rows of a size table and builds one fixed-size TextView per SizeCell into each
 * row's linear layout. Cells of type 1 show a localized string looked up by the cell value. Other
 * cells show the centimetre or inch value for the current unit. The row equal to the selected size
 * index, except row 0, gets the selected background.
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

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.models.SizeCell;
import com.galvitor.core.config.Fonts;

import java.util.List;

public class MeasurementsMatrixRowAdapter extends BaseAdapter {

    private List<List<SizeCell>> matrix;
    private Context context;

    private int cellWidth;
    private int cellHeight;

    public MeasurementsMatrixRowAdapter(List<List<SizeCell>> matrix, Context context) {
        this.matrix = matrix;
        this.context = context;

        // Cells are 100 by 32 density-independent pixels, converted once to pixels and truncated;
        // at density 2.0 that gives 200 by 64 pixels.
        cellWidth = (int)(100 * context.getResources().getDisplayMetrics().density);
        cellHeight = (int)(32 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return matrix.size();
    }

    @Override
    public Object getItem(int i) {
        return matrix.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_size_matrix_row, viewGroup, false);
        }

        List<SizeCell> cellList = matrix.get(i);
        // Same rule as the index adapter, so row 0 is never highlighted.
        boolean selected = ((i != 0) && (i == FenleRa.productManager.getSelectedProductSizeIndex()));
        LinearLayout columnLayout = (LinearLayout)view.findViewById(R.id.row_layout);
        // A recycled row still holds the previous row's cells, so they are removed before this
        // row's cells are added.
        columnLayout.removeAllViews();

        for (SizeCell cell : cellList) {

            TextView cellText = new TextView(context);
            cellText.setTextColor(Color.BLACK);
            cellText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            // Add key if applicable
            if (cell.getType() == 1) {

                // The cell value is taken as a string resource name in the app package; when no
                // such resource exists, id is 0 and the cell stays blank because the TextView is
                // new.
                int id = context.getResources().getIdentifier(cell.getValue(), "string", "com.galvitor.android");
                if (id > 0) {
                    cellText.setText(context.getString(id));
                }
                cellText.setTypeface(Fonts.getFont(context, "Default-Bold"));
            } else {

                cellText.setTypeface(Fonts.getFont(context, "Default"));
                // Unit 0 is centimetres, anything else inches
                if (FenleRa.sizeAndFitManager.getCurrentUnit() == 0) {
                    cellText.setText(cell.getCmValue());
                } else {
                    cellText.setText(cell.getInValue());
                }
            }

            // Every cell gets the same fixed size, so the columns line up from row to row.
            cellText.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
            cellText.setGravity(Gravity.CENTER);

            // Determine background states for selected and non-selected cells
            if (selected) {
                cellText.setBackgroundResource(R.drawable.background_size_table_cell_selected);
            } else {
                cellText.setBackgroundResource(R.drawable.background_size_table_cell);
            }

            columnLayout.addView(cellText);
        }

        return view;
    }
}
