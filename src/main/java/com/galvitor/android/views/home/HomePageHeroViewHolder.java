package com.galvitor.android.views.home;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.models.homePage.HomePageComponent;
import com.galvitor.android.models.homePage.HomePageMediaItem;

import java.util.ArrayList;
import java.util.List;

public class HomePageHeroViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView heroRV;

    public HomePageHeroViewHolder(@NonNull View itemView) {
        super(itemView);
        heroRV = itemView.findViewById(R.id.hero_rv);
    }

    public void setModel(Context context, HomePageComponent homePageComponent, boolean isShowingCachedContent) {
        heroRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Appends the first item again to a copy of the component's list, so a rebind leaves the
        // component's own list as it was; the list must not be empty.
        List<HomePageMediaItem> items = new ArrayList<>(homePageComponent.getItems());
        items.add(items.get(0));
        heroRV.setAdapter(new HeroItemAdapter(context, items, isShowingCachedContent));
        heroRV.setFocusable(false);
    }
}
