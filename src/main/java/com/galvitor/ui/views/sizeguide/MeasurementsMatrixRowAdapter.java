/*
 * Supplies the rows of a size measurement table: each list item is a row of SizeCell objects,
 * drawn as fixed-size text views added to the LinearLayout of the row layout. Header cells show a
 * string resource whose name is the cell value, and other cells show the cm or inch value chosen
 * by the current unit of FenleRa.sizeAndFitManager. The row whose position equals the selected
 * product size index from FenleRa.productManager gets the selected cell background, except
 * position 0.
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

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.SizeCell;
import com.galvitor.domain.managers.SizeAndFitManager;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class MeasurementsMatrixRowAdapter extends BaseAdapter {

    private List<List<SizeCell>> matrix;
    private Context context;
    private int cellWidth;
    private int cellHeight;

    public MeasurementsMatrixRowAdapter(List<List<SizeCell>> matrix, Context context) {
        this.matrix = matrix;
        this.context = context;
        // Cell size converted from dp to px
        cellWidth = (int) (100.0f * context.getResources().getDisplayMetrics().density);
        // At a density of 2.0 this gives 200 px wide and 64 px high; the int cast drops any
        // fraction, so 2.625 × 100 = 262.5 becomes 262.
        cellHeight = (int) (32.0f * context.getResources().getDisplayMetrics().density);

    }

    @Override
    public int getCount() {
        return matrix.size();
    }

    @Override
    public Object getItem(int index) {
        return matrix.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View cellView = convertView;

        if (cellView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cellView = inflater.inflate(R.layout.item_size_matrix_row, parent, false);
        }

        List<SizeCell> rowLabels = matrix.get(index);
        boolean highlight = false;
        if (index != 0 && index == FenleRa.productManager
                .getSelectedProductSizeIndex()) {

            highlight = true;
        }

        LinearLayout rowLayout = (LinearLayout) cellView.findViewById(R.id.row_layout);
        // The reused view still holds the previous row's cells, so they are cleared before new
        // ones are added; without this, cells would pile up on each rebind.
        rowLayout.removeAllViews();

        for (SizeCell cell : rowLabels) {

            TextView cellTextView = new TextView(context);
            cellTextView.setTextColor(Color.BLACK);
            cellTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            if (cell.getType() == SizeCell.TYPE_MATRIX_HEADER) {
                // The header value is looked up as a string resource name in the app package; when
                // no such resource exists, the newly created text view stays blank.
                int stringId = context.getResources().getIdentifier(cell.getValue(), "string",
                        "com.galvitor.android");

                // Ignore if didn't find string.
                if (stringId > 0) {
                    cellTextView.setText(context.getString(stringId));
                }

                cellTextView.setTypeface(Fonts.getFont(context, "Default-Bold"));

            } else {

                cellTextView.setTypeface(Fonts.getFont(context, "Default"));

                // The unit is read at bind time, so a switch of units shows only after the rows
                // are redrawn.
                if (FenleRa.sizeAndFitManager.getCurrentUnit() == SizeAndFitManager.UNIT_CM) {
                    cellTextView.setText(cell.getCmValue());
                } else {
                    cellTextView.setText(cell.getInValue());
                }
            }
            // Every cell gets the same fixed pixel size, which keeps columns lined up across rows
            // of equal length.
            cellTextView
                    .setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));

            cellTextView.setGravity(Gravity.CENTER);

            if (highlight) {
                cellTextView.setBackgroundResource(R.drawable.background_size_table_cell_selected);
            } else {
                cellTextView.setBackgroundResource(R.drawable.background_size_table_cell);
            }

            rowLayout.addView(cellTextView);
        }
        return cellView;
    }
}
