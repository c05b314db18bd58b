/*
 * Adapts a list of topic strings for a picker such as a spinner, upper-casing each topic as it is
 * drawn. The collapsed selection uses one row layout with black bold text, and each dropdown row
 * uses another layout with the regular font. Both layouts are looked up by the same text view id.
 * A recycled row view is reused as given, so only its typeface, color and text are reset for each
 * position.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.ui.config.Fonts;

import java.util.List;

/*
    Spinner adapter that shows the topics in upper case
   */
public class TopicPickerAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Holds the caller's list itself rather than a copy, so getCount and both view methods read
     * its current contents.
     */
    private List<String> topics;


    public TopicPickerAdapter(Context context, List<String> topics) {
        super();
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        // The row count equals the topic count, so an empty list shows no rows.
        return this.topics.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_spinner_quantity, parent, false);

        // Upper-casing uses the default locale, for example "news" becomes "NEWS".
        String topic = topics.get(position).toUpperCase();

        TextView quantityText = (TextView) convertView.findViewById(R.id.quantity_item_text);
        quantityText.setTypeface(Fonts.getFont(context, "Default"));
        quantityText.setText(topic);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_spinner_quantity_selected_minibag, parent, false);

        String topic = topics.get(position).toUpperCase();

        TextView quantityText = (TextView) convertView.findViewById(R.id.quantity_item_text);

        // The text color is set only here, so dropdown rows keep the color their layout gives
        // them.
        quantityText.setTextColor(Color.BLACK);
        quantityText.setTypeface(Fonts.getFont(context, "Default-Bold"));

        quantityText.setText(topic);
        return convertView;
    }
}
