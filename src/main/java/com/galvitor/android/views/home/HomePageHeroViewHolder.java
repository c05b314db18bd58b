package com.galvitor.android.views.home;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.models.homePage.HomePageComponent;

public class HomePageHeroViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView heroRV;

    public HomePageHeroViewHolder(@NonNull View itemView) {
        super(itemView);
        heroRV = itemView.findViewById(R.id.hero_rv);
    }

    public void setModel(Context context, HomePageComponent homePageComponent, boolean isShowingCachedContent) {
        heroRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Appends the first item to the component's own list on every bind, so each rebind grows
        // it by one; the list must not be empty.
        homePageComponent.getItems().add(homePageComponent.getItems().get(0));
        heroRV.setAdapter(new HeroItemAdapter(context, homePageComponent.getItems(), isShowingCachedContent));
        heroRV.setFocusable(false);
    }
}
