/*
 * Holds the tag name text and underline view for one hash-tag row, applying the named font to the
 * name once when the holder is created, so rebinding never reapplies it.
 */
package com.galvitor.ui.views.social;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.EffectsUtils;

import com.galvitor.android.R;

public class HashTagViewHolder extends RecyclerView.ViewHolder {
    
    public TextView nameView;
    public View underline;
    
    public HashTagViewHolder(View itemView) {
        super(itemView);
        
        nameView = (TextView) itemView.findViewById(R.id.hash_tag_name);
        EffectsUtils.applyFont(itemView, "chronicle_disp_roman", nameView);
        
        underline = itemView.findViewById(R.id.hash_tag_underline);
    }
}
