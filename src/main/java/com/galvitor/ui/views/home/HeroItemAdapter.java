/*
 * Adapter for a RecyclerView that shows at most one promo card, the first item of the list it is
 * given, using HomePagePromoViewHolder and the item_home_page_promo layout. The cached-content
 * flag is passed to each bind. It also decides whether a recycled holder's player is released.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.homePage.HomePageMediaItem;

import java.util.List;

public class HeroItemAdapter extends RecyclerView.Adapter<HomePagePromoViewHolder> {
    private List<HomePageMediaItem> items;
    private Context context;
    private boolean isShowingCachedContent;

    /**
     * subList keeps a view of the caller's list, not a copy. A null list stays null and counts as
     * no items.
     */
    public HeroItemAdapter(Context context, List<HomePageMediaItem> items, boolean isShowingCachedContent){
        this.context = context;
        // Only the first item is shown
        this.items = items != null && !items.isEmpty() ? items.subList(0, 1) : items;
        this.isShowingCachedContent = isShowingCachedContent;
    }

    @Override
    public int getItemCount() {
        // Gives 1 for any non-empty list, and 0 for a null or empty one.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(HomePagePromoViewHolder holder, int position) {
        holder.setModel(context, items.get(position), isShowingCachedContent);
    }

    @Override
    public HomePagePromoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new HomePagePromoViewHolder(inflater.inflate(R.layout.item_home_page_promo, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull HomePagePromoViewHolder holder) {
        super.onViewRecycled(holder);
        // Players are released only for live content; holders bound while showing cached content
        // are left as they are.
        if(!isShowingCachedContent)
            holder.releasePlayer();
    }
}
