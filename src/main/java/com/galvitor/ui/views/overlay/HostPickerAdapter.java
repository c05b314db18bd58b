/*
 * Backs an Android spinner with its own list of the API environments passed in, showing each
 * environment's label. The closed spinner uses a gift-card item layout, while the drop-down list
 * uses a common spinner item layout. getPosition maps a domain back to an index, so a caller can
 * select the matching entry.
 */
package com.galvitor.ui.views.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.api.common.MatchesApiEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple adapter listing the configured API environments for a host picker.
 */
public class HostPickerAdapter extends BaseAdapter {

	private final List<MatchesApiEnvironment> environments = new ArrayList<>();
	private final Context context;

	public HostPickerAdapter(final MatchesApiEnvironment[] environments, final Context context) {
		super();
		// The array's elements are added to an owned list, so later changes to the array itself do
		// not alter the adapter. A null array throws here.
		Collections.addAll(this.environments, environments);
		this.context = context;
	}

	@Override
	public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		final View rootView;
		// A recycled row is reused and only its text is reset, and a new row is inflated only when
		// none is supplied.
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.item_spinner_common, parent, false);
		} else {
			rootView = convertView;
		}

		final MatchesApiEnvironment matchesApiEnvironment = environments.get(position);
		final TextView itemView = (TextView) rootView.findViewById(R.id.item_text);
		itemView.setText(matchesApiEnvironment.getLabel());

		return rootView;
	}

	@Override
	public int getCount() {
		return environments.size();
	}

	@Override
	public Object getItem(final int position) {
		return environments.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Every row reports id 0, so ids cannot tell environments apart.
		return 0;
	}

	public int getPosition(final String domain) {
		// Returns the index of the first environment whose web domain equals the given string.
		// With no match or an empty list, it falls back to 0, the first entry.
		for (final MatchesApiEnvironment environment : environments) {
			if (environment.getWwwUrl().getDomain().equals(domain)) {
				return environments.indexOf(environment);
			}
		}

		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View rootView;
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.item_spinner_gift_card, parent, false);
		} else {
			rootView = convertView;
		}

		final MatchesApiEnvironment matchesApiEnvironment = environments.get(position);
		final TextView itemView = (TextView) rootView.findViewById(R.id.item_text);
		itemView.setText(matchesApiEnvironment.getLabel());

		return rootView;
	}
}
