/*
 * Holds one section row's heading, description and image, found once when the holder is built.
 * handleBasicView can then set fonts, text and drawable on every rebind without searching the view
 * tree again.
 */
package com.galvitor.ui.views.carlos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class PrivateShoppingBasicViewHolder extends RecyclerView.ViewHolder{

    public TextView heading;
    public TextView desc;
    public ImageView imageView;

    public PrivateShoppingBasicViewHolder(View view){
        super(view);

        this.heading     = (TextView) view.findViewById(R.id.private_shopping_heading);
        this.desc        = (TextView) view.findViewById(R.id.private_shopping_description);
        this.imageView   = (ImageView) view.findViewById(R.id.private_shopping_image);

    }

}
