/*
 * Holds one category row's name label, given the Default-Bold font through EffectsUtils.applyFont,
 * and the underline view that the adapter shows or hides for the selected category.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class CategoryScrollViewHolder extends RecyclerView.ViewHolder{

    public TextView nameView;
    public View underline;

    public CategoryScrollViewHolder(View itemView){
        super(itemView);
        nameView = itemView.findViewById(R.id.category_name);
        EffectsUtils.applyFont(itemView, "Default-Bold", nameView);

        underline = itemView.findViewById(R.id.category_underline);
    }
}
