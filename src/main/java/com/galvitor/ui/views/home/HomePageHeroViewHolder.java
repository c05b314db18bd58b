package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.homePage.HomePageComponent;
import com.galvitor.data.models.homePage.HomePageMediaItem;

import java.util.ArrayList;
import java.util.List;

public class HomePageHeroViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView heroRV;

    public HomePageHeroViewHolder(View itemView) {
        super(itemView);
        this.heroRV = itemView.findViewById(R.id.hero_rv);
    }

    public void setModel(Context context, HomePageComponent component, boolean isShowingCachedContent){
        this.heroRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Appends the first item again to a copy of the component's list, so a rebind leaves the
        // component's own list as it was. An empty list throws IndexOutOfBoundsException.
        // HeroItemAdapter keeps only the first entry.
        List<HomePageMediaItem> items = new ArrayList<>(component.getItems());
        items.add(items.get(0));

        this.heroRV.setAdapter(new HeroItemAdapter(context, items, isShowingCachedContent));
        heroRV.setFocusable(false);
    }

}
