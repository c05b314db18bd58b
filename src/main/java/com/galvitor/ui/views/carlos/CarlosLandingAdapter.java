/*
 * Adapter for a list of CarlosSection rows, each showing the section's floor and name in their own
 * fonts. getView reuses a recycled row when one is passed in and inflates item_carlos_section only
 * when none is.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.carlos.CarlosSection;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class CarlosLandingAdapter extends BaseAdapter {
    private Context context;
    private List<CarlosSection> sections;

    public CarlosLandingAdapter(Context context, List<CarlosSection> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        // The row count follows the current size of the caller's list, which is held by reference.
        return sections.size();
    }

    @Override
    public Object getItem(int i) {
        return sections.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row still shows the previous section's text, so both labels are reset below
        // on every call.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_carlos_section, parent, false);
        }

        CarlosSection section = sections.get(i);

        TextView floor = (TextView)view.findViewById(R.id.carlos_section_floor);
        floor.setText(section.getFloor());
        floor.setTypeface(Fonts.getFont(context, "Default-Bold"));

        TextView name = (TextView)view.findViewById(R.id.carlos_section_name);
        name.setText(section.getName());
        name.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));

        return view;
    }
}
