/*
 * Adapts a list of Currency objects for a Spinner. Each row shows the currency name, plus its
 * symbol in parentheses when the symbol is not empty. The closed view's layout follows the theme:
 * footer, footer with open border, or common. Drop-down rows always use the common layout.
 * getPosition maps an ISO code to a list index for preselection, falling back to 0 when nothing
 * matches.
 */
package com.galvitor.android.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Currency;

import java.util.List;

public class CurrencyPickerAdapter extends BaseAdapter {

    /**
     * Only 2 and 3 change the closed layout. Every other value, including 1, gives the common
     * layout.
     */
    public static final int THEME_COMMON = 0;
    public static final int THEME_FOOTER = 2;
    public static final int THEME_FOOTER_OPENBORDER = 3;

    private List<Currency> currencies;
    private Context context;
    private int theme = THEME_COMMON;


    public CurrencyPickerAdapter(List<Currency> currencies, Context context) {
        this.currencies = currencies;
        this.context = context;
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Object getItem(int position) {
        return this.currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the position is what identifies a selection.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView keeps the layout it was inflated with, so changing the theme
        // later affects only newly created rows.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (theme == THEME_FOOTER)
                view = inflater.inflate(R.layout.item_spinner_footer_selected, parent, false);
            else if (theme == THEME_FOOTER_OPENBORDER)
                view = inflater.inflate(R.layout.item_spinner_footer_selected_openborder, parent, false);
            else
                view = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
        }

        TextView textview = (TextView) view.findViewById(R.id.item_text);
        textview.setTypeface(Fonts.getFont(context, "Default"));

        // A null entry leaves the TextView's existing text untouched. For a recycled view, that is
        // the text of the row it last showed.
        if (currencies.get(position) != null) {
            // Only an empty symbol gives the bare name. A name of Euro with the symbol € shows as
            // "Euro (€)", while an empty symbol shows just "Euro".
            if (currencies.get(position).getSymbol().equals("")) {
                textview.setText(currencies.get(position).getName());
            } else {
                textview.setText(currencies.get(position).getName() + " (" + currencies.get(position).getSymbol() + ")");
            }
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Drop-down rows ignore the theme entirely.
            view = inflater.inflate(R.layout.item_spinner_common, parent, false);
        }

        TextView textview = (TextView) view.findViewById(R.id.item_text);
        textview.setTypeface(Fonts.getFont(context, "Default"));

        if (currencies.get(position) != null) {
            if (currencies.get(position).getSymbol().equals("")) {
                textview.setText(currencies.get(position).getName());
            } else {
                textview.setText(currencies.get(position).getName() + " (" + currencies.get(position).getSymbol() + ")");
            }
        }
        return view;
    }

    /**
     * Returns the index of the first currency whose ISO code equals identifier, or 0 when none
     * does. A null identifier never matches, so it also yields 0.
     */
    public int getPosition(String identifier) {
        int position = 0;
        for (Currency currency : currencies) {
            if (currency.getIsoCode().equals(identifier)) {
                position = currencies.indexOf(currency);
                break;
            }
        }
        return position;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
