/*
 * Feeds a horizontal Just In carousel from one JustInItem. The carousel has a first cell that
 * pairs a product with the promo copy, product cells for the following listings, and a closing
 * promo cell. getItemViewType, onCreateViewHolder and onBindViewHolder all choose the cell by
 * position. The view type picked and the holder cast during binding must therefore stay in step.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.JustInItem;
import com.galvitor.data.models.Product;
import com.galvitor.data.models.PromoAsset;

public class JustInCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type codes returned by getItemViewType and matched in onCreateViewHolder to pick a layout
   * and holder.
   */
  private final int FIRST_CELL = 0;
  private final int CELL = 1;
  private final int LAST_CELL = 2;
  private Context context;
  private JustInItem justInItem;

  public JustInCarouselAdapter(Context context, JustInItem justInItem) {
    this.context = context;
    this.justInItem = justInItem;
  }

  @Override
  public int getItemCount() {
    // One extra slot is added for the closing promo cell, so three listings give four items at
    // positions 0 to 3.
    return justInItem.getListings().size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 is tested first. With three listings, position 0 is FIRST_CELL, positions 1 and 2
    // are CELL, and position 3 is LAST_CELL.
    if (position == 0) {
      return FIRST_CELL;
    } else if (position == justInItem.getListings().size()) {
      return LAST_CELL;
    }

    return CELL;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PromoAsset promoAsset = justInItem.getPromoAsset();

    // Without a promo asset no cell is bound, so each holder keeps whatever content it was
    // inflated or last bound with.
    if (promoAsset != null) {
      if (position == 0) {
        // The first cell shows listing 0. Product cells at positions 1 to size-1 use the listing
        // with the same index, and the last position has no listing of its own.
        Product product = justInItem.getListings().get(position).getProduct();
        ((JustInFirstViewHolder) holder).setModel(context, product, promoAsset);
      } else if (position == justInItem.getListings().size()) {
        ((JustInLastCellViewHolder) holder).setModel(context, promoAsset);
      } else {
        Product product = justInItem.getListings().get(position).getProduct();
        ((JustInCellViewHolder) holder).setModel(context, product);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflation below passes attachToRoot false because RecyclerView attaches the returned views
    // itself.
    LayoutInflater layoutInflater =
        (LayoutInflater)
            context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

    // Any type other than FIRST_CELL and LAST_CELL gets a product cell.
    if (viewType == FIRST_CELL) {
      return new JustInFirstViewHolder(
          layoutInflater.inflate(R.layout.just_in_first_cell, parent, false));
    } else if (viewType == LAST_CELL) {
      return new JustInLastCellViewHolder(
          layoutInflater.inflate(R.layout.just_in_last_cell, parent, false));
    } else {
      return new JustInCellViewHolder(
          layoutInflater.inflate(R.layout.just_in_cell, parent, false));
    }
  }
}
