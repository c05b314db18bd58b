/*
 * Adapts a list of LanguageItem objects for a Spinner, showing each item's text in the Default
 * font. The closed view's layout depends on the theme. Drop-down rows always use the common
 * layout. getPosition turns a language code into a list index so the current language can be
 * preselected, returning 0 when no code matches.
 */
package com.galvitor.android.views.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.models.LanguageItem;
import com.galvitor.core.config.Fonts;

import java.util.List;

public class LanguagePickerAdapter extends BaseAdapter {

    /**
     * Only 2 and 3 pick a footer layout. Any other value gives the common closed layout.
     */
    public static final int THEME_COMMON = 0;
    public static final int THEME_FOOTER = 2;
    public static final int THEME_FOOTER_OPENBORDER = 3;

    private List<LanguageItem> languages;
    private Context context;
    private int theme = THEME_COMMON;


    public LanguagePickerAdapter(List<LanguageItem> languages, Context context){
        this.languages = languages;
        this.context = context;
    }



    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so callers must rely on the position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // The theme is read only when a row is inflated. A recycled convertView keeps its earlier
        // layout and only has its text and typeface reset.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (theme == THEME_FOOTER)
                view = inflater.inflate(R.layout.item_spinner_footer_selected, parent, false);
            else if (theme == THEME_FOOTER_OPENBORDER)
                view = inflater.inflate(R.layout.item_spinner_footer_selected_openborder, parent, false);
            else
                view = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
        }

        // The displayed text comes from getText, while getPosition matches on getCode. The label
        // and the lookup key are therefore separate fields.
        String item = languages.get(position).getText();
        TextView textview = (TextView) view.findViewById(R.id.item_text);
        textview.setTypeface(Fonts.getFont(context, "Default"));
        textview.setText(item);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The drop-down layout is the same for every theme.
            view = inflater.inflate(R.layout.item_spinner_common, parent, false);
        }
        String item = languages.get(position).getText();
        TextView textview = (TextView) view.findViewById(R.id.item_text);
        textview.setTypeface(Fonts.getFont(context, "Default"));
        textview.setText(item);
        return view;
    }

    /**
     * Scans in list order and returns the index of the first item whose code equals identifier. An
     * unknown or null identifier leaves the result at 0, the first language.
     */
    public int getPosition(String identifier) {
        int position = 0;
        for (LanguageItem languageItem : languages) {
            if (languageItem.getCode().equals(identifier)) {
                position = languages.indexOf(languageItem);
                break;
            }
        }
        return position;
    }


    public void setTheme(int theme) {
        this.theme = theme;
    }

}
