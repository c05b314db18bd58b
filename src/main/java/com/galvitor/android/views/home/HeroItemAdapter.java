/*
 * Shows the first item of a home page media list as a single promo card in a RecyclerView. It
 * inflates item_home_page_promo and binds through HomePagePromoViewHolder. The cached flag is
 * passed to each bind and also decides whether a recycled holder releases its player.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.models.homePage.HomePageMediaItem;

import java.util.List;

public class HeroItemAdapter extends RecyclerView.Adapter<HomePagePromoViewHolder> {

    private List<HomePageMediaItem> items;
    private Context context;
    private boolean isShowingCachedContent = false;

    /**
     * subList is a view backed by the caller's list. Structurally changing that list afterwards
     * makes later access throw ConcurrentModificationException. An empty or null list is kept as it
     * is, giving zero items.
     */
    public HeroItemAdapter(Context context, List<HomePageMediaItem> displayableModels, boolean isShowingCached) {
        // A list of five items keeps only element 0, so getItemCount returns at most 1.
        this.context = context;
        //get only hero
        this.items = displayableModels == null || displayableModels.isEmpty() ? displayableModels : displayableModels.subList(0, 1);
        this.isShowingCachedContent = isShowingCached;
    }

    @Override
    public HomePagePromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.item_home_page_promo, parent, false);

        return new HomePagePromoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePagePromoViewHolder holder, int position) {
        // The position is always 0 here, since at most one item is kept.
        holder.setModel(context, items.get(position), isShowingCachedContent);
    }

    @Override
    public void onViewRecycled(HomePagePromoViewHolder holder) {
        super.onViewRecycled(holder);
        // Players are released only for live content; with cached content the holder is recycled
        // without calling releasePlayer.
        if (!isShowingCachedContent) {
            holder.releasePlayer();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, kept as passed to the constructor, counts as zero items.
        return items == null ? 0 : items.size();
    }
}
