/*
 * Feeds the home categories grid: one cell per Menu, each showing a drawable looked up by the
 * menu's code and the menu's name re-cased word by word.
 */
package com.galvitor.android.views.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Menu;

import java.util.List;

public class HomeMenuCategoriesAdapter extends BaseAdapter {
    private Context context;
    private List<Menu> homeCategories;

    public HomeMenuCategoriesAdapter(List<Menu> homeCategories, Context context) {
        this.homeCategories = homeCategories;
        this.context = context;
    }

    public int getCount() {
        return this.homeCategories.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Menu category = this.homeCategories.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.category_grid_cell, viewGroup, false);
        }
        // Drawable lookup by name at run time, e.g. code "BAGS" looks for home_page_bags;
        // getIdentifier returns 0 when no such drawable exists.
        int homePageThumbnailResourceId = this.context.getResources().getIdentifier("home_page_" + category.getCode().toLowerCase(), "drawable", "com.galvitor.android");
        ImageView imageView = convertView.findViewById(R.id.category_cell_image);
        TextView textView = convertView.findViewById(R.id.category_cell_label);
        textView.setText(getPascalCase(category.getName()));
        imageView.setImageResource(homePageThumbnailResourceId);
        textView.setTypeface(Fonts.getFont(this.context, "chronicle_disp_roman"));
        return convertView;
    }

    /**
     * Splits on single spaces, lower-cases each word, upper-cases its first letter and appends a
     * space after every word, so "NEW IN" becomes "New In " with a trailing space.
     */
    private String getPascalCase(String str) {
        String[] split = str.split(" ");
        String result = "";
        for (String s : split) {
            StringBuilder builder = new StringBuilder(s.toLowerCase());
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            result = result + builder.toString() + " ";
        }
        return result;
    }
}
