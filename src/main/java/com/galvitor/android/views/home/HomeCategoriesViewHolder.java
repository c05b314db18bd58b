/*
 * Binds the home page categories row: a grid of menu categories plus one large image that opens
 * the designers screen. Each setModel call builds a fresh grid adapter and replaces both click
 * listeners, so they always use the list passed in last.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.activities.DesignersActivity;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.MenuSelectionEvent;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Menu;
import com.galvitor.redux.FashionStore;
import com.squareup.picasso.Picasso;

import java.util.List;

class HomeCategoriesViewHolder extends RecyclerView.ViewHolder {
    private ImageView azCategoriesImage;
    private TextView azCategoriesLabel;
    private GridView categoriesGrid;

    HomeCategoriesViewHolder(@NonNull View itemView) {
        super(itemView);
        this.azCategoriesImage = itemView.findViewById(R.id.az_categories_image);
        this.azCategoriesLabel = itemView.findViewById(R.id.az_categories_label);
        this.categoriesGrid = itemView.findViewById(R.id.categories_grid);
    }

    void setModel(Context context, List<Menu> homeCategories) {
        HomeMenuCategoriesAdapter adapter = new HomeMenuCategoriesAdapter(homeCategories, context);
        categoriesGrid.setAdapter(adapter);
        azCategoriesLabel.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        // Only a gender string exactly equal to "mens" picks the men's image; any other value,
        // including "womens", shows the women's image.
        Picasso.with(context).load(FashionStore.getState().getUserState().getGenderString() .equals("mens") ? R.drawable.home_page_mens_az_designers : R.drawable.home_page_womens_az_designers).into(this.azCategoriesImage);
        this.azCategoriesImage.setOnClickListener(view ->
                context.startActivity(new Intent(context, DesignersActivity.class)));
        // The clicked position indexes the same list the grid adapter draws from, so cell i posts
        // the Menu at index i on the event bus.
        this.categoriesGrid.setOnItemClickListener((adapterView, view, i, l) ->
                MatchesBus.getInstance().post(new MenuSelectionEvent(homeCategories.get(i), 1)));
    }
}
