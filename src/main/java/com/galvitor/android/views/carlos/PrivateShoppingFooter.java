/*
 * Holds the footer's label and its clickable container; the adapter sets the label's typeface and
 * makes the container open the landing activity.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

class PrivateShoppingFooter extends RecyclerView.ViewHolder {
    public TextView explore;
    public View exploreFooter;

    public PrivateShoppingFooter(View itemView) {
        super(itemView);
        explore = (TextView) itemView.findViewById(R.id.explore_footer_text);
        exploreFooter = itemView.findViewById(R.id.explore_footer);
    }
}
