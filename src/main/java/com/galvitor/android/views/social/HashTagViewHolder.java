/*
 * Holds the tag name view, given a typeface looked up by name once when the holder is created, and
 * the underline view that HashTagAdapter shows or hides.
 */
package com.galvitor.android.views.social;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class HashTagViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public View underline;

    public HashTagViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.hash_tag_name);
        nameView.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));
        underline = itemView.findViewById(R.id.hash_tag_underline);
    }
}
