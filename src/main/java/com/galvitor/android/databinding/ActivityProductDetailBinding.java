/*
 * Holds direct references to the views of the product detail layout so callers can use them
 * without looking each one up again. An instance comes either from inflate, which builds
 * R.layout.activity_product_detail and passes the new root to bind, or from bind called on a view
 * tree that already exists. bind resolves sixteen child views by id in a fixed order and throws on
 * the first one it cannot find. If all are found, it passes the root and the children to the
 * private constructor. Every field is final and is assigned only in that constructor.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import com.galvitor.ui.views.widget.CirclePageIndicator;

import androidx.viewbinding.ViewBindings;

public final class ActivityProductDetailBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot. Its type is CoordinatorLayout because bind
     * casts the root to that type before construction.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager imageGalleryPager;

    @NonNull
    public final FrameLayout navigationMenuContainer;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ScrollView overlayScroll;

    @NonNull
    public final FrameLayout overlayTapInterceptor;

    @NonNull
    public final CirclePageIndicator pageIndicator;

    @NonNull
    public final ImageView pdpArrowLeft;

    @NonNull
    public final ImageView pdpArrowRight;

    @NonNull
    public final LocalizableTextView pdpDesignerText;

    @NonNull
    public final LocalizableTextView pdpProductNameText;

    @NonNull
    public final LocalizableTextView pdpProductPriceText;

    @NonNull
    public final LocalizableTextView pdpSlugText;

    @NonNull
    public final LocalizableTextView pdpTaxesAndDutyMessage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final StickyPlayerView stickyPlayer;

    @NonNull
    public final LocalizableTextView videoButton;

    /**
     * Private, so the only way to get an instance is through bind, which has already confirmed
     * that every argument is non-null.
     */
    private ActivityProductDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ViewPager imageGalleryPager, @NonNull FrameLayout navigationMenuContainer,
            @NonNull FrameLayout overlayContainer, @NonNull ScrollView overlayScroll,
            @NonNull FrameLayout overlayTapInterceptor, @NonNull CirclePageIndicator pageIndicator,
            @NonNull ImageView pdpArrowLeft, @NonNull ImageView pdpArrowRight,
            @NonNull LocalizableTextView pdpDesignerText,
            @NonNull LocalizableTextView pdpProductNameText,
            @NonNull LocalizableTextView pdpProductPriceText,
            @NonNull LocalizableTextView pdpSlugText,
            @NonNull LocalizableTextView pdpTaxesAndDutyMessage,
            @NonNull NestedScrollView scrollView, @NonNull StickyPlayerView stickyPlayer,
            @NonNull LocalizableTextView videoButton) {
        this.rootView = rootView;
        this.imageGalleryPager = imageGalleryPager;
        this.navigationMenuContainer = navigationMenuContainer;
        this.overlayContainer = overlayContainer;
        this.overlayScroll = overlayScroll;
        this.overlayTapInterceptor = overlayTapInterceptor;
        this.pageIndicator = pageIndicator;
        this.pdpArrowLeft = pdpArrowLeft;
        this.pdpArrowRight = pdpArrowRight;
        this.pdpDesignerText = pdpDesignerText;
        this.pdpProductNameText = pdpProductNameText;
        this.pdpProductPriceText = pdpProductPriceText;
        this.pdpSlugText = pdpSlugText;
        this.pdpTaxesAndDutyMessage = pdpTaxesAndDutyMessage;
        this.scrollView = scrollView;
        this.stickyPlayer = stickyPlayer;
        this.videoButton = videoButton;
    }

    /**
     * The return type is narrowed to CoordinatorLayout rather than View, so callers can use
     * coordinator-specific methods without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout attributes from XML are
     * not turned into layout params.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when the caller wants the view attached, so the
        // returned View is the layout root itself and not the parent. Passing parent still lets
        // the root's layout attributes become params that suit that parent.
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        // Attaching by hand after inflation gives the same tree as attachToRoot true, while
        // keeping a reference to the inflated root for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree built from this layout. The root must be a CoordinatorLayout, or the
     * cast at construction throws ClassCastException.
     */
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // that failed. For example, if the pager is found but navigation_menu_container is not,
        // the break leaves id equal to R.id.navigation_menu_container and the message names that
        // resource. The fourteen ids after it are never looked up.
        missingId: {
            id = R.id.image_gallery_pager;
            ViewPager imageGalleryPager = ViewBindings.findChildViewById(rootView, id);
            if (imageGalleryPager == null) {
                break missingId;
            }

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

            id = R.id.page_indicator;
            CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.pdp_arrow_left;
            ImageView pdpArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (pdpArrowLeft == null) {
                break missingId;
            }

            id = R.id.pdp_arrow_right;
            ImageView pdpArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (pdpArrowRight == null) {
                break missingId;
            }

            id = R.id.pdp_designer_text;
            LocalizableTextView pdpDesignerText = ViewBindings.findChildViewById(rootView, id);
            if (pdpDesignerText == null) {
                break missingId;
            }

            id = R.id.pdp_product_name_text;
            LocalizableTextView pdpProductNameText = ViewBindings.findChildViewById(rootView, id);
            if (pdpProductNameText == null) {
                break missingId;
            }

            id = R.id.pdp_product_price_text;
            LocalizableTextView pdpProductPriceText = ViewBindings.findChildViewById(rootView, id);
            if (pdpProductPriceText == null) {
                break missingId;
            }

            id = R.id.pdp_slug_text;
            LocalizableTextView pdpSlugText = ViewBindings.findChildViewById(rootView, id);
            if (pdpSlugText == null) {
                break missingId;
            }

            id = R.id.pdp_taxes_and_duty_message;
            LocalizableTextView pdpTaxesAndDutyMessage = ViewBindings.findChildViewById(rootView, id);
            if (pdpTaxesAndDutyMessage == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sticky_player;
            StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
            if (stickyPlayer == null) {
                break missingId;
            }

            id = R.id.video_button;
            LocalizableTextView videoButton = ViewBindings.findChildViewById(rootView, id);
            if (videoButton == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded, so every argument passed here is
            // non-null.
            return new ActivityProductDetailBinding((CoordinatorLayout) rootView, imageGalleryPager,
                    navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor,
                    pageIndicator, pdpArrowLeft, pdpArrowRight, pdpDesignerText, pdpProductNameText,
                    pdpProductPriceText, pdpSlugText, pdpTaxesAndDutyMessage, scrollView, stickyPlayer,
                    videoButton);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException marks a required, non-null field that could not be filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
