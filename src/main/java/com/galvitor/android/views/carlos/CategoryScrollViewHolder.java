/*
 * Holds a category row's name label and underline, looked up once per inflated row; the bold font
 * is applied here so binding only has to set the text and the underline's visibility.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class CategoryScrollViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public View underline;

    public CategoryScrollViewHolder(View box) {
        super(box);
        nameView = (TextView) box.findViewById(R.id.category_name);
        nameView.setTypeface(Fonts.getFont(box.getContext(), "Default-Bold"));
        underline = box.findViewById(R.id.category_underline);
    }
}
