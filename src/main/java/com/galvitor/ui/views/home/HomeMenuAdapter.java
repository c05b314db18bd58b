/*
 * Drives the home page RecyclerView: each entry in HomePageModel.getContent() becomes one row, and
 * the component's type string picks its view type. onCreateViewHolder inflates the layout and
 * holder for that view type. onBindViewHolder casts the holder back and feeds it the component's
 * first item or other model data. The model carries the showing-cached-content flag, which decides
 * whether a recycled promo holder's player is released. setModel and setItem both swap the whole
 * model and differ only in how much they ask RecyclerView to redraw.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.homePage.HomePageComponent;
import com.galvitor.data.models.homePage.HomePageMediaItem;
import com.galvitor.data.models.homePage.HomePageModel;
import com.galvitor.ui.views.NavigationFooterViewHolder;

public class HomeMenuAdapter extends RecyclerView.Adapter{
    /**
     * getItemViewType and both switch statements must use these same values. HERO (0) equals what
     * the base getItemViewType returns.
     */
    public static final int HERO = 0;
    public static final int PROMO = 1;
    private static final int JUST_IN = 2;
    private static final int APP_CATEGORIES = 3;
    private static final int CARLOS_PLACE = 4;
    private static final int HOME_MENU = 5;
    private static final int FOOTER = 6;
    public static final int PROMO_VIDEO = 7;
    public static final int APP_MESSAGING = 8;
    private final Context context;
    private HomePageModel model;

    public HomeMenuAdapter(HomePageModel model, Context context){
        this.model = model;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown type strings fall through to the base getItemViewType, which returns 0.
        // onCreateViewHolder has no case for 0, so those rows get the menu layout, and
        // onBindViewHolder binds nothing for them.
        switch(model.getContent().get(position).getType()){
            case "app-messaging":
                return APP_MESSAGING;

            case "hero":
            case "delivery-shipping-promo":
            case "promo":
                // "hero" and the other promo types share one layout, and only the first item's
                // isVideo picks PROMO_VIDEO over PROMO. A component with no items throws
                // IndexOutOfBoundsException here.
                HomePageMediaItem media = model.getContent().get(position).getItems().get(0);
                return media.isVideo() ? PROMO_VIDEO : PROMO;

            case "just-in":
                return JUST_IN;

            case "app-categories":
                return APP_CATEGORIES;

            case "carlos-place":
                return CARLOS_PLACE;

            case "menu":
                return HOME_MENU;

            case "footer":
                return FOOTER;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return model.getContent().size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(!model.isShowingCachedContent()) {
            if (holder instanceof HomePagePromoViewHolder) {
                ((HomePagePromoViewHolder) holder).releasePlayer();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the model, so the casts below rely on the
        // component at this position having the same type it had when the holder was created.
        final int type = getItemViewType(position);
        HomePageComponent component = model.getContent().get(position);

        switch (type){
            case PROMO:
                // Plain promo holders are kept from being recycled while bound, so onViewRecycled
                // does not run for them. Video promo holders stay recyclable, so the player
                // release in onViewRecycled applies to them.
                holder.setIsRecyclable(false);
                ((HomePagePromoViewHolder) holder).setModel(context, component.getItems().get(0), model.isShowingCachedContent());
                break;
            case PROMO_VIDEO:
                holder.setIsRecyclable(true);
                ((HomePagePromoViewHolder) holder).setModel(context, component.getItems().get(0), model.isShowingCachedContent());
                break;

            case JUST_IN:
                // When there is no just-in data, the holder keeps whatever it showed before.
                if(model.getJustInItem() != null)
                    ((JustInCarouselViewHolder) holder).setModel(model.getJustInItem());
                break;

            case HOME_MENU:
                ((HomePageMenuViewHolder) holder).configureHomeMenu(context);
                break;

            case APP_CATEGORIES:
                ((HomeCategoriesViewHolder) holder).setModel(context, model.getMenuList());
                break;

            case CARLOS_PLACE:
                ((CarlosPlaceViewHolder) holder).setModel(context, component.getItems().get(0), model.isShowingCachedContent());
                break;

            case FOOTER:
                ((NavigationFooterViewHolder) holder).setModel(context);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view;
        RecyclerView.ViewHolder ret;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (type){
            case APP_MESSAGING:
                view = inflater.inflate(R.layout.item_home_page_app_messaging, parent, false);
                ret = new HomePageAppMessagingViewHolder(view);
                break;

            case PROMO:
            case PROMO_VIDEO:
                view = inflater.inflate(R.layout.item_home_page_promo, parent, false);
                ret = new HomePagePromoViewHolder(view);
                break;
            case JUST_IN:
                view = inflater.inflate(R.layout.item_home_justin, parent, false);
                ret = new JustInCarouselViewHolder(view);
                break;
            case APP_CATEGORIES:
                view = inflater.inflate(R.layout.item_home_categories, parent, false);
                ret = new HomeCategoriesViewHolder(view);
                break;
            case CARLOS_PLACE:
                view = inflater.inflate(R.layout.home_carlos_inline_media, parent, false);
                ret = new CarlosPlaceViewHolder(view);
                break;
            case FOOTER:
                view = inflater.inflate(R.layout.fragment_nav_footer, parent, false);
                ret = new NavigationFooterViewHolder(view);
                break;
            // The default covers HOME_MENU and any type without its own case, including 0.
            default:
                view = inflater.inflate(R.layout.item_home_page_menu, parent, false);
                ret = new HomePageMenuViewHolder(view);
        }

        return ret;
    }

    /**
     * Redraws every row; use it when the number or order of components changes.
     */
    public void setModel(HomePageModel model){
        this.model = model;
        notifyDataSetChanged();
    }

    /**
     * Only position index is redrawn, so the new model must keep the same components at every
     * other position, or those rows keep their old bindings.
     */
    public void setItem(HomePageModel model, int index){
        this.model = model;
        notifyItemChanged(index);
    }
}
