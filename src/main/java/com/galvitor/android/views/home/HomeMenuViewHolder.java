/*
 * Caches the image and name views of a home menu row so an adapter can fill them without repeated
 * lookups, and gives the name text its display font once, at construction.
 */
package com.galvitor.android.views.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.ui.config.Fonts;

public class HomeMenuViewHolder extends RecyclerView.ViewHolder
{
    public ImageView imageView;
    public TextView nameTextView;

    public HomeMenuViewHolder(View itemView)
    {
        super(itemView);

        imageView = (ImageView) itemView.findViewById(R.id.home_category_image);
        nameTextView = (TextView) itemView.findViewById(R.id.menu_item_name_text);
        nameTextView.setTypeface(Fonts.getFont(itemView.getContext(), "ChronicleDisp-Black.otf"));
    }

}
