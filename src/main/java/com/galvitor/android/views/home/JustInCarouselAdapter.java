/*
 * Lays out the just-in carousel: one cell per listing plus one closing cell, with the first
 * listing drawn in its own intro cell that also carries promo copy. getItemViewType and
 * onBindViewHolder apply the same position rules, so each holder is cast to the type that was
 * created for that position.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.models.PromoAsset;
import com.galvitor.android.models.homePage.JustInItem;

public class JustInCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int FIRST_CELL = 0;
    private final int CELL = 1;
    private final int LAST_CELL = 2;
    private Context context;
    private JustInItem justInItem;

    public JustInCarouselAdapter(Context context, JustInItem justInItem) {
        this.context = context;
        this.justInItem = justInItem;
    }

    /**
     * Any type other than FIRST_CELL and LAST_CELL builds a plain cell.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == FIRST_CELL) {
            holder = new JustInFirstViewHolder(inflater.inflate(R.layout.just_in_first_cell, parent, false));
        } else if (viewType == LAST_CELL) {
            holder = new JustInLastCellViewHolder(inflater.inflate(R.layout.just_in_last_cell, parent, false));
        } else{
            holder = new JustInCellViewHolder(inflater.inflate(R.layout.just_in_cell, parent, false));
        }
        return holder;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PromoAsset asset = this.justInItem.getPromoAsset();
        // With no promo asset nothing is bound, and every holder keeps its layout's default
        // content.
        if (asset != null) {
            // With 3 listings there are 4 positions: 0 is the first cell, 1 and 2 are plain cells
            // and 3 is the closing cell; position == size is never used as a listing index.
            if (position == 0 && position < this.justInItem.getListings().size()) {
                ((JustInFirstViewHolder) holder).setModel(
                        this.context,
                        this.justInItem.getListings().get(position).getProduct(),
                        asset);
            } else if (position == this.justInItem.getListings().size()) {
                ((JustInLastCellViewHolder) holder).setModel(this.context, asset);
            } else {
                ((JustInCellViewHolder) holder).setModel(
                        this.context,
                        this.justInItem.getListings().get(position).getProduct());
            }
        }
    }

    public int getItemViewType(int position) {
        // Position 0 is a FIRST_CELL only when there is a listing; with an empty listing list the
        // single cell is the LAST_CELL.
        if (position == 0 && !this.justInItem.getListings().isEmpty()) {
            return FIRST_CELL;
        }
        if (position == this.justInItem.getListings().size()) {
            return LAST_CELL;
        }
        return CELL;
    }

    public int getItemCount() {
        // The extra position is the closing cell, so an empty listing list still yields one item.
        return this.justInItem.getListings().size() + 1;
    }
}
