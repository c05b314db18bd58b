/*
 * Adapts a list of plain strings for a spinner. getView builds the closed spinner's row from the
 * selected-item layout, while getDropDownView builds each open-list row from the common layout.
 * Both reuse a recycled row when one is passed, then set the Default font and the string at that
 * position.
 */
package com.galvitor.ui.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class CommonPickerAdapter extends BaseAdapter {
    /**
     * Held by reference and read on every call, so positions index straight into this list.
     */
    private List<String> strings;
    private Context context;

    public CommonPickerAdapter(List<String> strings, Context context) {
        super();
        this.strings = strings;
        this.context = context;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart and callers go by position.
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled row is offered; a recycled row is assumed to come from
        // this same layout.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_spinner_common, parent, false);
        }
        final String string = strings.get(position);
        TextView tv = (TextView) view.findViewById(R.id.item_text);
        tv.setTypeface(Fonts.getFont(context, "Default"));
        tv.setText(string);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
        }
        final String string = strings.get(position);
        TextView tv = (TextView) view.findViewById(R.id.item_text);
        tv.setTypeface(Fonts.getFont(context, "Default"));
        tv.setText(string);
        return view;
    }
}
