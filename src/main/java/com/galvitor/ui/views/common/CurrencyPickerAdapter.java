/*
 * Adapts a list of currencies for a spinner, labelling each row with the currency name, plus its
 * symbol in brackets when the symbol is not empty. The theme chooses only the closed row's layout:
 * footer, open-border footer or common. The open list always uses the common layout. getPosition
 * turns an ISO code back into an index for preselection.
 */
package com.galvitor.ui.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.Currency;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class CurrencyPickerAdapter extends BaseAdapter {
	
	public static final int THEME_COMMON = 0;
	public static final int THEME_FOOTER = 2;
	public static final int THEME_FOOTER_OPENBORDER = 3;

	private List<Currency> currencies;
	private Context context;
	/**
	 * Consulted only when a closed row is inflated, so set it before the spinner draws.
	 */
	private int theme = THEME_COMMON;
	
	public CurrencyPickerAdapter(List<Currency> currencies, Context context) {
		super();
		this.currencies = currencies;
		this.context = context;
	}

	@Override
	public int getCount() {
		return currencies.size();
	}

	@Override
	public Object getItem(int position) {
		return currencies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/*
	get view position based on iso string
	 */
	public int getPosition(String iso) {
		for (Currency currency : this.currencies) {
			if (currency.getIsoCode().equals(iso)) return this.currencies.indexOf(currency);
		}

		// Unknown codes fall back to the first currency, indistinguishable from a real match at
		// index 0.
		return 0;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_spinner_common, parent, false);
		}

		TextView tv = (TextView) view.findViewById(R.id.item_text);
		tv.setTypeface(Fonts.getFont(context, "Default"));
		
		// A null entry leaves the text untouched, so a recycled row still shows the previous
		// currency.
		if (currencies.get(position) != null) {
			// An empty symbol yields just the name; otherwise a name "Euro" with symbol "€"
			// becomes "Euro (€)".
			if (currencies.get(position).getSymbol().equals("")) {
				tv.setText(currencies.get(position).getName());
			} else {
				tv.setText(currencies.get(position).getName() +" (" + currencies.get(position).getSymbol() + ")");
			}
		}

		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (this.theme == THEME_FOOTER) {
				view = inflater.inflate(R.layout.item_spinner_footer_selected, parent, false);
			} else if (this.theme == THEME_FOOTER_OPENBORDER){
				view = inflater.inflate(R.layout.item_spinner_footer_selected_openborder, parent, false);
			}  else {
				view = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
			}
			
		}

		TextView tv = (TextView) view.findViewById(R.id.item_text);
		tv.setTypeface(Fonts.getFont(context, "Default"));
		
		// Same labelling as the drop-down rows, so the closed spinner shows exactly the chosen
		// row's text.
		if (currencies.get(position) != null) {
			if (currencies.get(position).getSymbol().equals("")) {
				tv.setText(currencies.get(position).getName());
			} else {
				tv.setText(currencies.get(position).getName() +" (" + currencies.get(position).getSymbol() + ")");
			}
		}
		return view;
	}
	
	public void setTheme(int _theme) {
		this.theme = _theme;
	}
}
