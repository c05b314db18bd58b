/*
 * Shows each SizeCell of a size conversion index column as one text row, in list order, inside the
 * LinearListView that SizeGuideOverlay gives it.
 */
package com.galvitor.ui.views.sizeguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.SizeCell;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class SizeMatrixIndexAdapter extends BaseAdapter {

    private List<SizeCell> indexList;
    private Context context;

    public SizeMatrixIndexAdapter(List<SizeCell> indexList, Context context) {
        this.indexList = indexList;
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
        // Every row reports id 0, so rows can be told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in. The text and font are set on every call, so
        // a reused view never keeps an old value.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_size_matrix_index, parent, false);
        }

        SizeCell cell = indexList.get(position);

        TextView index = (TextView) view.findViewById(R.id.index_value_text);
        index.setText(cell.getValue());
        index.setTypeface(Fonts.getFontStyle(context, "CTA"));

        return view;
    }
}
