/*
 * Supplies string labels to a spinner. Each label is upper-cased and shown in bold black in the
 * closed view and in the regular font in the drop-down list. Both view methods reuse the recycled
 * view when one is given and inflate only when it is null.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

import java.util.List;

public class TopicPickerAdapter extends BaseAdapter {

    /**
     * The list passed in is held as is, so the count and labels follow its current contents.
     */
    private List<String> topics;
    private final Context context;


    public TopicPickerAdapter(Context context, List<String> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        // Only positions are used by callers of this adapter; no item object or stable id is
        // exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // inflate the view if not already created
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_spinner_quantity_selected_minibag, parent, false);
        }

        // set the topic text
        final String type = topics.get(position).toUpperCase();
        final TextView text = view.findViewById(R.id.quantity_item_text);
        // The closed view sets black text on every bind, while the drop-down view keeps the text
        // color from its layout.
        text.setTextColor(Color.BLACK);
        text.setTypeface(Fonts.getFont(context, "Default-Bold"));
        text.setText(type);

        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_spinner_quantity, parent, false);
        }

        // set the topic text
        final String type = topics.get(position).toUpperCase();
        final TextView text = view.findViewById(R.id.quantity_item_text);
        text.setTypeface(Fonts.getFont(context, "Default"));
        text.setText(type);

        return view;
    }
}
