/*
 * Grid adapter that shows each Menu as a cell with a drawable chosen by the menu code and a
 * title-cased name in the chronicle_disp_roman font.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.data.models.Menu;
import com.galvitor.ui.config.Fonts;


import java.util.List;

public class HomeMenuCategoriesAdapter extends BaseAdapter {

    public HomeMenuCategoriesAdapter(List<Menu> menuList, Context context){
        homeCategories = menuList;
        this.context = context;
    }

    private List<Menu> homeCategories;
    private Context context;

    /**
     * Lower-cases each space-separated word, upper-cases its first letter and adds a space after
     * every word, e.g. "NEW IN" becomes "New In ". null or "" give "".
     */
    private String getTitleCase(String str){
        String ret = "";

        if(str != null && !str.equals("")) {
            String[] splittedStr = str.split(" ");

            for (String s : splittedStr) {
                s = s.toLowerCase();
                StringBuilder sb = new StringBuilder(s);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                ret = ret + sb.toString() + " ";
            }
        }

        return ret;
    }

    @Override
    public int getCount() {
        return homeCategories.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data; the click handler in HomeCategoriesViewHolder looks
        // the menu up by position in its own list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        Menu category = homeCategories.get(position);

        if(ret == null){
            // A cell is inflated only when the grid offers no view to reuse. A reused cell has its
            // image and label overwritten below.
            ret = LayoutInflater.from(context).inflate(R.layout.category_grid_cell, parent, false);
        }

        // The drawable is looked up by name at run time, e.g. code "BAGS" gives "home_page_bags".
        // getIdentifier returns 0 when no drawable of that name exists in the package.
        int resId = context.getResources().getIdentifier("home_page_" + category.getCode().toLowerCase(), "drawable", "com.galvitor.android");

        ImageView image = ret.findViewById(R.id.category_cell_image);
        TextView label = ret.findViewById(R.id.category_cell_label);

        label.setText(getTitleCase(category.getName()));
        image.setImageResource(resId);

        label.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

        return ret;
    }
}
