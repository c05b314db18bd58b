/*
 * Supplies the index column of a size table to an AdapterView, one bold cell per SizeCell in the
 * list. Each getView call reads the selected size index from FenleRa.productManager and switches
 * the cell background to the selected drawable when the position matches, so a change of selection
 * shows once rows are rebound.
 */
package com.galvitor.ui.views.sizeguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.SizeCell;
import com.galvitor.ui.config.Fonts;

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
    public Object getItem(int index) {
        return indexList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every position reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View cellView = convertView;

        // A recycled view is reused as it is; its text and background are reset below on every
        // bind.
        if (cellView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cellView = inflater.inflate(R.layout.item_size_matrix_index, parent, false);
        }

        SizeCell sizeCell = indexList.get(index);

        boolean highlight = false;
        // Position 0 is excluded, so it keeps the plain background even when the selected size
        // index is 0.
        if (index != 0 && index == FenleRa.productManager
                .getSelectedProductSizeIndex()) {

            highlight = true;
        }

        TextView cellTextView = (TextView) cellView.findViewById(R.id.index_value_text);
        cellTextView.setText(sizeCell.getValue());

        cellTextView.setTypeface(Fonts.getFont(context, "Default-Bold"));

        if (highlight) {
            cellView.setBackgroundResource(R.drawable.background_size_table_index_cell_selected);
        } else {
            cellView.setBackgroundResource(R.drawable.background_size_table_index_cell);
        }

        return cellView;
    }
}
