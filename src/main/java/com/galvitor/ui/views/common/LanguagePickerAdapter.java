/*
 * Adapts a list of language items for a spinner, showing each item's text in the Default font. The
 * theme picks the closed row's layout: footer, open-border footer or common. The open list always
 * uses the common layout. getPosition maps a language code back to an index so a caller can
 * preselect the current language.
 */
package com.galvitor.ui.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.LanguageItem;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class LanguagePickerAdapter extends BaseAdapter {

  public static final int THEME_COMMON = 0;
  public static final int THEME_FOOTER = 2;
  public static final int THEME_FOOTER_OPENBORDER = 3;

  private List<LanguageItem> languages;
  private Context context;
  /**
   * Only read at inflation time; rows already recycled keep whatever layout they were built with.
   */
  private int theme = THEME_COMMON;

  public LanguagePickerAdapter(List<LanguageItem> languages, Context context) {
    super();
    this.languages = languages;
    this.context = context;
  }

  @Override
  public int getCount() {
    return languages.size();
  }

  @Override
  public Object getItem(int position) {
    return languages.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Constant id 0 for every row, so positions are the only identity this adapter offers.
    return 0;
  }

  /**
   * Scans by code and returns the first match's index; for codes [en, fr], "fr" gives 1.
   */
  public int getPosition(String code) {
    for (LanguageItem language : languages) {
      if (language.getCode().equals(code)) return languages.indexOf(language);
    }

    // An unknown code returns 0, selecting the first language rather than signalling a miss.
    return 0;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.item_spinner_common, parent, false);
    }
    final String string = languages.get(position).getText();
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
      // A theme value not listed here, such as 1, gets the common selected layout.
      if (this.theme == THEME_FOOTER) {
        view = inflater.inflate(R.layout.item_spinner_footer_selected, parent, false);
      } else if (this.theme == THEME_FOOTER_OPENBORDER) {
        view = inflater.inflate(R.layout.item_spinner_footer_selected_openborder, parent, false);
      } else {
        view = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
      }

    }
    final String string = languages.get(position).getText();
    TextView tv = (TextView) view.findViewById(R.id.item_text);
    tv.setTypeface(Fonts.getFont(context, "Default"));
    tv.setText(string);
    return view;
  }

  public void setTheme(int theme) {
    this.theme = theme;
  }
}
