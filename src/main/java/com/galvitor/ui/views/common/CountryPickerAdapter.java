/*
 * Adapts a list of countries for a spinner, showing each country's name in the Default font. An
 * int theme picks which layouts are inflated. The create-account theme has its own closed and open
 * row layouts, the footer theme changes only the closed row, and any other value falls back to the
 * common layouts. getPosition maps an ISO code back to a list index for preselecting a row.
 */
package com.galvitor.ui.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.Country;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class CountryPickerAdapter extends BaseAdapter {
  public static final int THEME_COMMON = 0;
  public static final int THEME_CREATE_ACCOUNT = 1;
  public static final int THEME_FOOTER = 2;


  private List<Country> countries;
  private Context context;

  /**
   * Read only when a row is inflated, so setTheme must run before the spinner first draws; rows
   * already built keep their layout.
   */
  private int theme = THEME_COMMON;


  public CountryPickerAdapter(List<Country> countries, Context context) {
    super();
    this.countries = countries;
    this.context = context;
  }

  @Override
  public int getCount() {
    return countries.size();
  }

  @Override
  public Object getItem(int position) {
    return countries.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  /*
       get view position based on country ISO string
       */
  public int getPosition(String iso) {
    // Linear scan by ISO code; for countries with codes [DE, FR], "FR" gives 1.
    for (Country country : this.countries) {
      if (country.getIsoCode().equals(iso)) return this.countries.indexOf(country);
    }

    // No match also returns 0, so an unknown code selects the first country, the same as a match
    // at index 0.
    return 0;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // The footer theme has no drop-down layout of its own and uses the common one.
      if (this.theme == THEME_CREATE_ACCOUNT) {
        view = inflater.inflate(R.layout.item_spinner_cc_country, parent, false);
      } else {
        view = inflater.inflate(R.layout.item_spinner_common, parent, false);
      }

    }
    final String string = countries.get(position).getName();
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
      if (this.theme == THEME_CREATE_ACCOUNT) {
        view = inflater.inflate(R.layout.item_spinner_cc_country_selected, parent, false);
      } else if (this.theme == THEME_FOOTER) {
        view = inflater.inflate(R.layout.item_spinner_footer_selected, parent, false);
      } else {
        view = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
      }

    }
    final String string = countries.get(position).getName();
    TextView tv = (TextView) view.findViewById(R.id.item_text);
    tv.setTypeface(Fonts.getFont(context, "Default"));
    tv.setText(string);
    return view;
  }

  public void setTheme(int theme) {
    this.theme = theme;
  }
}
