/*
 * Holds the footer's text and its container view. The adapter sets a font on the text and makes
 * the container open the landing activity.
 */
package com.galvitor.ui.views.carlos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

class PrivateShoppingFooter extends RecyclerView.ViewHolder {

    public TextView explore;
    public View exploreFooter;

    public PrivateShoppingFooter(View view){
        super(view);

        this.explore        = (TextView) view.findViewById(R.id.explore_footer_text);
        // Not cast, because only a click listener is set on it.
        this.exploreFooter  = view.findViewById(R.id.explore_footer);
    }
}
