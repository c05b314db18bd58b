/*
 * `BaseAdapter` for a list of sections; each row shows a section's floor and name. Rows reuse
 * `convertView` when one is passed in, and text and fonts are set on every call.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.carlos.CarlosSection;
import com.galvitor.core.config.Fonts;

import java.util.List;

public class CarlosLandingAdapter extends BaseAdapter {

    private List<CarlosSection> sections;
    private Context context;

    public CarlosLandingAdapter(Context context, List<CarlosSection> sections) {
        this.context  = context;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    /**
     * Returns 0 for every row, so these IDs cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view; otherwise the recycled view
        // is rebound.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_carlos_section, parent, false);
        }

        CarlosSection carlosSection = sections.get(position);

        TextView floor = (TextView) convertView.findViewById(R.id.carlos_section_floor);
        floor.setText(carlosSection.getFloor());
        // The font is set again on every bind, not only when the row is first inflated.
        floor.setTypeface(Fonts.getFont(context, "Default-Bold"));

        TextView name = (TextView) convertView.findViewById(R.id.carlos_section_name);
        name.setText(carlosSection.getName());
        name.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));

        return convertView;
    }
}
