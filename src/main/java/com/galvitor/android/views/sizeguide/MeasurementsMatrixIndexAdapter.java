/*
 * Supplies the index column of a size table, one bold text cell per SizeCell value, and highlights
 * the row that equals the selected product size index.
 */
package com.galvitor.android.views.sizeguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.models.SizeCell;
import com.galvitor.core.config.Fonts;

import java.util.List;

public class MeasurementsMatrixIndexAdapter extends BaseAdapter {

    private List<SizeCell> indexList;
    private Context context;

    public MeasurementsMatrixIndexAdapter(List<SizeCell> indexList, Context context) {
        this.indexList = indexList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return indexList.size();
    }

    @Override
    public Object getItem(int i) {
        return indexList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_size_matrix_index, viewGroup, false);
        }

        SizeCell indexCell = indexList.get(i);
        // Row 0 is never highlighted. For example, a selected size index of 3 highlights row 3,
        // while 0 highlights nothing. MeasurementsMatrixRowAdapter uses the same test, so both
        // parts of the table stay in step.
        boolean selected = ((i != 0) && (i == FenleRa.productManager.getSelectedProductSizeIndex()));
        TextView indexValueText = (TextView)view.findViewById(R.id.index_value_text);
        indexValueText.setText(indexCell.getValue());
        indexValueText.setTypeface(Fonts.getFont(context, "Default-Bold"));

        // Determine background states for selected and non-selected cells
        if (selected) {
            // Both branches set a background, so a recycled view never keeps the highlight from
            // another row.
            view.setBackgroundResource(R.drawable.background_size_table_index_cell_selected);
        } else {
            view.setBackgroundResource(R.drawable.background_size_table_index_cell);
        }

        return view;
    }
}
