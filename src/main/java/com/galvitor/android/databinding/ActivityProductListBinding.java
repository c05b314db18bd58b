/*
 * Holds direct references to the views of the product list layout, including two RecyclerViews and
 * a header row of text controls. inflate builds R.layout.activity_product_list and passes the new
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up thirteen
 * children by id, one after another. It throws as soon as one is absent; otherwise it passes the
 * root and all thirteen children to the private constructor. Fields are final and set only there.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityProductListBinding implements ViewBinding {
    /**
     * The root is exposed only through getRoot and typed as CoordinatorLayout to match the cast in
     * bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout navigationMenuContainer;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ScrollView overlayScroll;

    @NonNull
    public final FrameLayout overlayTapInterceptor;

    @NonNull
    public final LinearLayout plpHeaderButtons;

    @NonNull
    public final LocalizableTextView plpHeaderClearAll;

    /**
     * Declared as a plain View, so bind accepts a view of any class under this id.
     */
    @NonNull
    public final View plpHeaderDivider;

    @NonNull
    public final LocalizableTextView plpHeaderShowFilters;

    @NonNull
    public final RecyclerView plpLinkList;

    @NonNull
    public final LinearLayout plpLinkListContainer;

    @NonNull
    public final TextView plpLinkListHeaderText;

    @NonNull
    public final RecyclerView plpProductList;

    @NonNull
    public final StickyPlayerView stickyPlayer;

    /**
     * Private; bind is the only caller, and it has already checked each argument for null.
     */
    private ActivityProductListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout navigationMenuContainer, @NonNull FrameLayout overlayContainer,
            @NonNull ScrollView overlayScroll, @NonNull FrameLayout overlayTapInterceptor,
            @NonNull LinearLayout plpHeaderButtons,
            @NonNull LocalizableTextView plpHeaderClearAll, @NonNull View plpHeaderDivider,
            @NonNull LocalizableTextView plpHeaderShowFilters,
            @NonNull RecyclerView plpLinkList, @NonNull LinearLayout plpLinkListContainer,
            @NonNull TextView plpLinkListHeaderText, @NonNull RecyclerView plpProductList,
            @NonNull StickyPlayerView stickyPlayer) {
        this.rootView = rootView;
        this.navigationMenuContainer = navigationMenuContainer;
        this.overlayContainer = overlayContainer;
        this.overlayScroll = overlayScroll;
        this.overlayTapInterceptor = overlayTapInterceptor;
        this.plpHeaderButtons = plpHeaderButtons;
        this.plpHeaderClearAll = plpHeaderClearAll;
        this.plpHeaderDivider = plpHeaderDivider;
        this.plpHeaderShowFilters = plpHeaderShowFilters;
        this.plpLinkList = plpLinkList;
        this.plpLinkListContainer = plpLinkListContainer;
        this.plpLinkListHeaderText = plpLinkListHeaderText;
        this.plpProductList = plpProductList;
        this.stickyPlayer = stickyPlayer;
    }

    /**
     * Returns CoordinatorLayout instead of View, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the layout standalone, with no parent whose layout params the root could take on.
     */
    @NonNull
    public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is called on it directly.
     */
    @NonNull
    public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the return value is the layout root, which bind needs. The
        // parent, when given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductListBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // id stays in scope after the block, so the break carries the failing id out. For example,
        // if every view up to plp_header_clear_all is present but plp_header_divider is missing,
        // id holds R.id.plp_header_divider when the loop breaks. The remaining five ids are
        // skipped.
        missingId: {
            id = R.id.navigation_menu_container;
            FrameLayout navigationMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (navigationMenuContainer == null) {
                break missingId;
            }

            id = R.id.overlay_container;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = R.id.overlay_scroll;
            ScrollView overlayScroll = ViewBindings.findChildViewById(rootView, id);
            if (overlayScroll == null) {
                break missingId;
            }

            id = R.id.overlay_tap_interceptor;
            FrameLayout overlayTapInterceptor = ViewBindings.findChildViewById(rootView, id);
            if (overlayTapInterceptor == null) {
                break missingId;
            }

            id = R.id.plp_header_buttons;
            LinearLayout plpHeaderButtons = ViewBindings.findChildViewById(rootView, id);
            if (plpHeaderButtons == null) {
                break missingId;
            }

            id = R.id.plp_header_clear_all;
            LocalizableTextView plpHeaderClearAll = ViewBindings.findChildViewById(rootView, id);
            if (plpHeaderClearAll == null) {
                break missingId;
            }

            id = R.id.plp_header_divider;
            View plpHeaderDivider = ViewBindings.findChildViewById(rootView, id);
            if (plpHeaderDivider == null) {
                break missingId;
            }

            id = R.id.plp_header_show_filters;
            LocalizableTextView plpHeaderShowFilters = ViewBindings.findChildViewById(rootView, id);
            if (plpHeaderShowFilters == null) {
                break missingId;
            }

            id = R.id.plp_link_list;
            RecyclerView plpLinkList = ViewBindings.findChildViewById(rootView, id);
            if (plpLinkList == null) {
                break missingId;
            }

            id = R.id.plp_link_list_container;
            LinearLayout plpLinkListContainer = ViewBindings.findChildViewById(rootView, id);
            if (plpLinkListContainer == null) {
                break missingId;
            }

            id = R.id.plp_link_list_header_text;
            TextView plpLinkListHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (plpLinkListHeaderText == null) {
                break missingId;
            }

            id = R.id.plp_product_list;
            RecyclerView plpProductList = ViewBindings.findChildViewById(rootView, id);
            if (plpProductList == null) {
                break missingId;
            }

            id = R.id.sticky_player;
            StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
            if (stickyPlayer == null) {
                break missingId;
            }

            // Runs only after all thirteen lookups returned non-null views. The root must be a
            // CoordinatorLayout, or this cast throws ClassCastException.
            return new ActivityProductListBinding((CoordinatorLayout) rootView, navigationMenuContainer,
                    overlayContainer, overlayScroll, overlayTapInterceptor, plpHeaderButtons,
                    plpHeaderClearAll, plpHeaderDivider, plpHeaderShowFilters, plpLinkList,
                    plpLinkListContainer, plpLinkListHeaderText, plpProductList, stickyPlayer);
        }
        // Resolves the failing id to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
