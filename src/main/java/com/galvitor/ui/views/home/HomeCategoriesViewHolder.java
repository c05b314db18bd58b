/*
 * Binds the home-page categories block: a grid of category menus plus an A–Z designers image
 * chosen by the current gender. Tapping a grid cell posts a MenuSelectionEvent for that menu on
 * MatchesBus, and tapping the image starts DesignersActivity. setModel replaces the grid adapter
 * and both listeners on every bind.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.Menu;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.MenuSelectionEvent;
import com.galvitor.ui.activities.DesignersActivity;
import com.galvitor.ui.config.Fonts;

import java.util.List;

import org.koin.java.KoinJavaComponent;
import com.squareup.picasso.Picasso;

class HomeCategoriesViewHolder extends RecyclerView.ViewHolder{

    private ImageView azCategoriesImage;
    private TextView azCategoriesLabel;
    private GridView categoriesGrid;
    /**
     * Resolved from Koin once, when the holder is built. Its current value is read on each bind,
     * so a gender change shows at the next setModel.
     */
    private final GenderStateObserver genderStateObserver = (GenderStateObserver) KoinJavaComponent.get(GenderStateObserver.class);

    public HomeCategoriesViewHolder(View view) {
        super(view);
        azCategoriesImage = view.findViewById(R.id.az_categories_image);
        azCategoriesLabel = view.findViewById(R.id.az_categories_label);
        categoriesGrid = view.findViewById(R.id.categories_grid);
    }

    public void setModel(Context context, List<Menu> menuList){
        categoriesGrid.setAdapter(new HomeMenuCategoriesAdapter(menuList, context));

        azCategoriesLabel.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        // MENS selects the men's designers drawable; any other value, including null, selects the
        // women's.
        Picasso.get()
                .load(genderStateObserver.getValue() == Gender.MENS ?
                        R.drawable.home_page_mens_az_designers :
                        R.drawable.home_page_womens_az_designers)
                .into(azCategoriesImage, null);

        // Set Listeners
        azCategoriesImage.setOnClickListener(view -> openDesignersClick(context, view));
        categoriesGrid.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(menuList, parent, view, position, id));
    }

    private static void openDesignersClick(Context context, View view){
        Intent intent = new Intent(context, DesignersActivity.class);
        context.startActivity(intent);
    }

    /**
     * position indexes menuList, the same list the grid adapter was built on, so the posted menu
     * matches the tapped cell. The event is tagged CATEGORY.
     */
    private static void onMenuItemClick(List menuList, AdapterView parent, View view, int position, long id){
        MatchesBus.getInstance().post(new MenuSelectionEvent((Menu) menuList.get(position), MenuSelectionEvent.CATEGORY));
    }
}
