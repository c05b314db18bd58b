/*
 * Holds the heading, description and image views of a basic private shopping row, looked up once
 * when the holder is built, so the adapter only sets text, typeface and drawable.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class PrivateShoppingBasicViewHolder extends RecyclerView.ViewHolder {

    public TextView heading;
    public TextView desc;
    public ImageView imageView;

    public PrivateShoppingBasicViewHolder(View itemView) {
        super(itemView);

        heading = (TextView) itemView.findViewById(R.id.private_shopping_heading);
        desc = (TextView) itemView.findViewById(R.id.private_shopping_description);
        imageView = (ImageView) itemView.findViewById(R.id.private_shopping_image);
    }
}
