package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.homePage.HomePageComponent;

public class HomePageHeroViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView heroRV;

    public HomePageHeroViewHolder(View itemView) {
        super(itemView);
        this.heroRV = itemView.findViewById(R.id.hero_rv);
    }

    public void setModel(Context context, HomePageComponent component, boolean isShowingCachedContent){
        this.heroRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Appends the first item to the component's own list again, so each bind adds one more
        // entry. An empty list throws IndexOutOfBoundsException. HeroItemAdapter keeps only the
        // first entry.
        component.getItems().add(component.getItems().get(0));

        this.heroRV.setAdapter(new HeroItemAdapter(context, component.getItems(), isShowingCachedContent));
        heroRV.setFocusable(false);
    }

}
