/*
 * Drives the home page list: each HomePageComponent in the model becomes one row. Its type string
 * maps to a view type, the view type picks a holder and layout, and the bind step hands that
 * holder the component or other model data. getItemCount, getItemViewType and onBindViewHolder all
 * read the model by position, so the model should be swapped through setModel or setItem, which
 * tell the list to redraw.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.models.homePage.HomePageComponent;
import com.galvitor.android.models.homePage.HomePageMediaItem;
import com.galvitor.android.models.homePage.HomePageModel;
import com.galvitor.android.views.NavigationFooterViewHolder;

public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; HERO holds
     * 0, the value the base adapter's getItemViewType returns.
     */
    public static final int HERO = 0;
    private static final int JUST_IN = 2;
    private static final int APP_CATEGORIES = 3;
    private static final int HOME_MENU = 5;
    private static final int CARLOS_PLACE = 4;
    private static final int FOOTER = 6;
    public static final int PROMO = 1;
    public static final int PROMO_VIDEO = 7;
    private HomePageModel model;
    private Context context;

    public HomeMenuAdapter(HomePageModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // PROMO skips this chain and PROMO_VIDEO matches none of its branches, so both leave
        // holder null and get the promo layout below; any other unmatched type, HERO included,
        // gets the menu layout.
        if (viewType != PROMO) {
            if (viewType == JUST_IN) {
                holder = new JustInCarouselViewHolder(inflater.inflate(R.layout.item_home_justin, parent, false));
            } else if (viewType == APP_CATEGORIES) {
                holder = new HomeCategoriesViewHolder(inflater.inflate(R.layout.item_home_categories, parent, false));
            } else if (viewType == CARLOS_PLACE) {
                holder = new CarlosPlaceViewHolder(inflater.inflate(R.layout.home_carlos_inline_media, parent, false));
            } else if (viewType == FOOTER) {
                holder = new NavigationFooterViewHolder(inflater.inflate(R.layout.fragment_nav_footer, parent, false));
            } else if (viewType != PROMO_VIDEO) {
                holder = new HomePageMenuViewHolder(inflater.inflate(R.layout.item_home_page_menu, parent, false));
            }
        }
        if (holder == null) {
            holder = new HomePagePromoViewHolder(inflater.inflate(R.layout.item_home_page_promo, parent, false));
        }
        return holder;
    }

    public int getItemViewType(int position) {
        String str = this.model.getContent().get(position).getType();
        switch (str) {
            case "delivery-shipping-promo":
            case "hero":
            case "promo":
                // "hero" rows share the promo layout; choosing PROMO or PROMO_VIDEO reads the
                // first item, so these components need at least one item.
                return (this.model.getContent().get(position).getItems().get(0).isVideo() ? PROMO_VIDEO : PROMO);
            case "footer":
                return FOOTER;
            case "just-in":
                return JUST_IN;
            case "app-categories":
                return APP_CATEGORIES;
            case "carlos-place":
                return CARLOS_PLACE;
            case "menu":
                return HOME_MENU;
            default:
                // Unknown types fall back to 0, which is HERO: onCreateViewHolder gives it a menu
                // holder and onBindViewHolder has no case for it, so the row stays unbound.
                return super.getItemViewType(position);
        }

    }

    /**
     * itemType is the adapter position; it indexes the model's content and is turned back into a
     * view type through getItemViewType.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int itemType) {
        HomePageComponent homeComponent = this.model.getContent().get(itemType);
        switch (getItemViewType(itemType)) {
            case PROMO:
                // Plain promos opt out of recycling while video promos stay recyclable, so only
                // video holders reach onViewRecycled and its player release.
                holder.setIsRecyclable(false);
                ((HomePagePromoViewHolder) holder).setModel(this.context, homeComponent.getItems().get(0), this.model.isShowingCachedContent());
                break;
            case PROMO_VIDEO:
                holder.setIsRecyclable(true);
                ((HomePagePromoViewHolder) holder).setModel(this.context, homeComponent.getItems().get(0), this.model.isShowingCachedContent());
                break;
            case JUST_IN:
                // With no just-in item the holder is left unbound and keeps its loading indicator,
                // which only its setModel hides.
                if(this.model.getJustInItem() != null) {
                    ((JustInCarouselViewHolder) holder).setModel(this.model.getJustInItem());
                }
                break;
            case APP_CATEGORIES:
                ((HomeCategoriesViewHolder) holder).setModel(this.context, this.model.getMenuList());
                break;
            case HOME_MENU:
                ((HomePageMenuViewHolder) holder).configureHomeMenu(this.context);
                break;
            case CARLOS_PLACE:
                ((CarlosPlaceViewHolder) holder).setModel(this.context, (HomePageMediaItem) homeComponent.getItems().get(0), this.model.isShowingCachedContent());
                break;
            case FOOTER:
                ((NavigationFooterViewHolder) holder).setModel(this.context);
            default:
                break;
        }
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Players are released only for live content; while cached content is shown, recycled
        // promo holders keep theirs.
        if (!model.isShowingCachedContent()) {
            if (holder instanceof HomePagePromoViewHolder) {
                ((HomePagePromoViewHolder) holder).releasePlayer();
            }
        }
    }

    public int getItemCount() {
        return this.model.getContent().size();
    }

    /**
     * Swaps the whole model but redraws only this position; other rows keep their earlier binding
     * until they are rebound.
     */
    public void setItem(HomePageModel model, int position) {
        this.model = model;
        notifyItemChanged(position);
    }

    public void setModel(HomePageModel pageModel) {
        this.model = pageModel;
        notifyDataSetChanged();
    }
}
