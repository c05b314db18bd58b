/*
 * Adapts a list of hosts for a spinner-style widget, showing each host's name both in the closed
 * selection and in the drop-down rows. The two views use different row layouts. getPosition maps a
 * host value back to its list index so a stored value can preselect a row.
 */
package com.galvitor.android.views.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.Host;

import java.util.List;

public class HostPickerAdapter extends BaseAdapter {

    /**
     * Held by reference. The count and every row read this list directly, so later changes to it
     * show up on the next redraw.
     */
    private List<Host> hosts;

    private Context context;

    public HostPickerAdapter(List<Host> hosts, Context context) {
        this.hosts = hosts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return hosts.size();
    }

    @Override
    public Object getItem(int i) {
        return hosts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled row passed in by the widget is reused, and a new one is inflated only when
        // none is given. Passing false for attach lets the parent add the row itself.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_spinner_gift_card, parent, false);
        }

        Host host = hosts.get(position);
        ((TextView) view.findViewById(R.id.item_text)).setText(host.getName());

        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_spinner_common, parent, false);
        }

        Host host = hosts.get(position);
        ((TextView) view.findViewById(R.id.item_text)).setText(host.getName());

        return view;
    }

    public int getPosition(String value) {

        // Stays 0 when no host's value equals the argument, so a miss returns the same position as
        // the first host.
        int position = 0;

        for (Host host : hosts) {
            if (host.getValue().equals(value)) return position = hosts.indexOf(host);
        }

        return position;
    }
}
