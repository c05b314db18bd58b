/*
 * Binds one home-page promo tile in a RecyclerView: it sizes the tile from the screen width,
 * places the title, subtitle and CTA text, and shows a video, an image or a plain colour behind
 * them. Each bind starts with setModel, which first resets every view the previous item may have
 * changed and then either fills the tile or shows a grey skeleton. Clicks go to promoSelected or
 * promoSaleSelected, which log a tracking id and start a navigation Intent. For CMS promo items,
 * floating text labels are built by displayLabels once the image has a real height. The video
 * player comes from VideoManager and is handed back through releasePlayer.
 */
package com.galvitor.android.views.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.models.homePage.HomePageFreeDeliveryItem;
import com.galvitor.android.models.homePage.HomePageMediaItem;
import com.galvitor.android.utils.CenterVerticalSpan;
import com.galvitor.android.utils.CustomTypefaceSpan;
import com.galvitor.android.views.widget.FocusedTextView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.media.video.VideoManager;
import com.galvitor.redux.FashionStore;
import com.galvitor.tracking.trackers.Tracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Holder whose views are looked up once in the constructor and reused for every item bound through
 * setModel, so any view state one item sets must be undone at the start of the next bind.
 */
public class HomePagePromoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the same action ids that are also sent to FenleRa.analyticsManager when a promo is
     * tapped.
     */
    private final Tracker tracker;

    /**
     * Hands out players through popPlayer, takes them back through pushPlayer and builds media
     * sources from video URLs.
     */
    private VideoManager videoManager;

    private RelativeLayout promoLayout;
    private ImageView imageView;
    private AspectRatioFrameLayout videoFrame;
    private PlayerView videoView;
    private LinearLayout promoTextLayout;
    private LocalizableTextView promoTitle;
    private LocalizableTextView promoSubtitle;
    private LocalizableTextView promoCta;

    /**
     * Alternate layout, shown instead of promoTextLayout only when the promo text position is
     * "custom".
     */
    private View freeDelLayout;
    private LocalizableTextView freeDelHeading;
    private LocalizableTextView freeDelTitle;
    private LocalizableTextView freeDelSubtitle;
    private LocalizableTextView freeDelCta;

    /**
     * Container for the labels that displayLabels creates at runtime; setModel clears it and hides
     * it on each bind.
     */
    private final FrameLayout dynamicLabelsLayout;

    /**
     * Player currently attached to videoView; it stays null until a video item is bound.
     */
    private SimpleExoPlayer player;
    /**
     * Fixed promo height in pixels for the current item, or 0 when the height comes from the
     * aspect ratio; displayLabels uses it in place of the image height.
     */
    private float height;

    /**
     * Kept so that a later bind can remove a listener that has not fired yet.
     */
    private ViewTreeObserver.OnGlobalLayoutListener labelsLayoutListener;
    private Player.EventListener playerListener;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a target held
     * only by a local variable could be collected before the bitmap arrives.
     */
    private Target artworkTarget;

    HomePagePromoViewHolder(@NonNull View itemView) {
        super(itemView);

        // Dependencies come from the Koin container, not from the adapter that creates the holder.
        tracker = KoinJavaComponent.get(Tracker.class);
        videoManager = KoinJavaComponent.get(VideoManager.class);

        promoLayout = itemView.findViewById(R.id.promo_layout);
        dynamicLabelsLayout = itemView.findViewById(R.id.dynamic_labels_layout);
        imageView = itemView.findViewById(R.id.sale_promo_view);
        videoView = itemView.findViewById(R.id.sale_promo_video_view);
        videoFrame = itemView.findViewById(R.id.sale_promo_video_frame);

        promoTitle = itemView.findViewById(R.id.promo_title);
        promoSubtitle = itemView.findViewById(R.id.promo_subtitle);
        promoCta = itemView.findViewById(R.id.promo_cta);
        promoTextLayout = itemView.findViewById(R.id.promo_text_layout);

        // The title font depends on the user's current gender string: "womens" picks
        // chronicle_disp_roman, and any other value, "mens" included, picks Default-Bold.
        Typeface titleFont = Fonts.getFont(itemView.getContext(),
                FashionStore.getState().getUserState().getGenderString().equals("womens") ?
                        "chronicle_disp_roman" : "Default-Bold");
        promoTitle.setTypeface(titleFont);
        promoSubtitle.setTypeface(Fonts.getFontStyle(itemView.getContext(), "PARAGRAPH_BUTTON"));
        promoCta.setTypeface(Fonts.getFontStyle(itemView.getContext(), "FORM_BOLD"));

        freeDelLayout = itemView.findViewById(R.id.free_deL_layout);
        freeDelHeading = itemView.findViewById(R.id.free_del_heading);
        freeDelTitle = itemView.findViewById(R.id.free_del_title);
        freeDelSubtitle = itemView.findViewById(R.id.free_del_subtitle);
        freeDelCta = itemView.findViewById(R.id.free_del_cta);

        freeDelHeading.setTypeface(Fonts.getFont(itemView.getContext(), "Default"));
        freeDelTitle.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));
        freeDelSubtitle.setTypeface(Fonts.getFont(itemView.getContext(), "Default"));
        freeDelCta.setTypeface(Fonts.getFontStyle(itemView.getContext(), "FORM_BOLD"));

        // The free-delivery group and each of its children start hidden; setModel shows only the
        // children whose text is present.
        freeDelLayout.setVisibility(View.GONE);
        freeDelCta.setVisibility(View.GONE);
        freeDelHeading.setVisibility(View.GONE);
        freeDelSubtitle.setVisibility(View.GONE);
        freeDelTitle.setVisibility(View.GONE);
    }

    public void setModel(Context context, HomePageMediaItem item, boolean useSkeleton) {
        // Text and labels stay invisible until this bind decides what to show, so a recycled
        // holder never flashes the previous item's content.
        promoTextLayout.setVisibility(View.INVISIBLE);
        dynamicLabelsLayout.setVisibility(View.INVISIBLE);
        // A listener left over from the previous item would otherwise fire later and draw that
        // item's labels over this one.
        if (labelsLayoutListener != null) {
            dynamicLabelsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(labelsLayoutListener);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        imageView.setVisibility(View.VISIBLE);
        videoFrame.setVisibility(View.INVISIBLE);
        // Cleared on every bind so that a fixed height from an earlier item is not reused for
        // label placement.
        height = 0;
        // Clears the old click target; a listener is set again below only when this item has a URL
        // or CTA links.
        itemView.setOnClickListener(null);
        freeDelCta.setVisibility(View.GONE);
        freeDelHeading.setVisibility(View.GONE);
        freeDelSubtitle.setVisibility(View.GONE);
        freeDelTitle.setVisibility(View.GONE);

        promoTitle.setText("");
        promoSubtitle.setText("");
        promoCta.setText("");
        promoTitle.setGravity(Gravity.START);
        promoSubtitle.setGravity(Gravity.START);
        promoCta.setGravity(Gravity.START);

        // Becomes true as soon as any text field is filled, or always for the "custom" position;
        // when it stays false, the whole media and label block below is skipped.
        boolean hasText = false;

        // initialParams makes the image fill promoLayout, while params carries the computed tile
        // size for promoLayout, or for the image in the skeleton case.
        RelativeLayout.LayoutParams initialParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (!useSkeleton) {
            int widthFg = getScreenWidth(context);
            // Height follows width over aspect ratio: on a 1080 px wide screen with an aspect
            // ratio of 1.5, the tile is 1080 / 1.5 = 720 px tall.
            params.height = (int) (widthFg / item.getAspectRatio());

            // A CMS promo whose mobile props give a fixed height greater than 0 overrides the
            // aspect-ratio height; the dp value from getPromoHeight is turned into pixels and also
            // kept in the height field.
            if (item instanceof CMSPromoMediaItem) {
                CMSPromoMediaItem saleItem = (CMSPromoMediaItem) item;
                if (saleItem.getPromoModel() != null &&
                        saleItem.getPromoModel().getMobileProps() != null &&
                        saleItem.getPromoModel().getMobileProps().getPromoFixedHeight() > 0) {
                    height = convertDpToPixel(saleItem.getPromoModel().getPromoHeight(context),
                            itemView.getContext());
                    params.height = Math.round(height);
                }
            }

            params.width = widthFg;
            // A 20 dp gap below each tile, for example 40 px at a density of 2.0.
            params.bottomMargin = Math.round(convertDpToPixel(20, itemView.getContext()));

            promoLayout.setLayoutParams(params);
            imageView.setLayoutParams(initialParams);

            // An item URL takes priority and goes to promoSelected; without one, a CMS promo is
            // clickable only if its promo model has at least one gendered CTA link, which is the
            // guarantee promoSaleSelected depends on.
            if (item.getUrl() != null) {
                itemView.setOnClickListener(view -> promoSelected(context, item));
            } else if (item instanceof CMSPromoMediaItem) {
                CMSPromoMediaItem saleItem = (CMSPromoMediaItem) item;
                if (saleItem.getPromoModel() != null && (saleItem.getPromoModel().getCTAMensLink() != null
                        || saleItem.getPromoModel().getCTAWomensLink() != null)) {
                    itemView.setOnClickListener(view -> promoSaleSelected(context, (CMSPromoMediaItem) item));
                }
            }
            int color;
            // "light" means white text; null or any other value gives black.
            if (item.getTextColour() != null && item.getTextColour().equals("light")) {
                color = Color.WHITE;
            } else {
                color = Color.BLACK;
            }

        // Outside the "custom" layout, each non-empty title, subtitle or CTA string is set and
        // tinted; empty or null fields keep the blank text set above.
        if (!item.getPromoTextPosition().equals("custom")) {
            if (item.getTitleLabelText() != null && !item.getTitleLabelText().equals("")) {
                promoTitle.setText(item.getTitleLabelText());
                promoTitle.setTextColor(color);
                hasText = true;
            }
            if (item.getSubTitleLabelText() != null && !item.getSubTitleLabelText().equals("")) {
                promoSubtitle.setText(item.getSubTitleLabelText());
                promoSubtitle.setTextColor(color);
                hasText = true;
            }
            if (item.getCtaText() != null && !item.getCtaText().equals("")) {
                promoCta.setText(item.getCtaText());
                promoCta.setTextColor(color);
                hasText = true;
            }
        } else {
            // The "custom" layout is always treated as having text, so the switch below always
            // runs for it.
            hasText = true;
        }
        if (hasText) {
            promoTextLayout.setVisibility(View.VISIBLE);
            freeDelLayout.setVisibility(View.GONE);
            // New wrap-content params on each bind, so rules added for an earlier item's position
            // never build up on the same params object.
            RelativeLayout.LayoutParams promoTextLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

                // The position string picks the RelativeLayout rules for the text block, the
                // layout gravity of each text view and, for the centred positions, centred text
                // inside each view.
                switch (item.getPromoTextPosition()) {
                    case "topLeft":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_TOP, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                    case "topRight":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_TOP, promoTextLayout.getId());
                        setTextGravity(Gravity.END);
                        break;
                    case "topCenter":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, promoTextLayout.getId());
                        setTextGravity(Gravity.CENTER);
                        setPromoTextCenter();
                        break;
                    case "bottomLeft":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                    case "bottomRight":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, promoTextLayout.getId());
                        setTextGravity(Gravity.END);
                        break;
                    case "bottomCenter":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, promoTextLayout.getId());
                        setTextGravity(Gravity.CENTER);
                        setPromoTextCenter();
                        break;
                    // For a free-delivery item, the custom layout shows heading, title, HTML
                    // subtitle and CTA, each only when its text is non-empty.
                    case "custom":
                        promoTextLayout.setVisibility(View.GONE);
                        freeDelLayout.setVisibility(View.VISIBLE);
                        if (item instanceof HomePageFreeDeliveryItem) {
                            HomePageFreeDeliveryItem freeDeliveryItem = (HomePageFreeDeliveryItem) item;
                            if (freeDeliveryItem.getHeadingText() != null && !freeDeliveryItem.getHeadingText().equals("")) {
                                freeDelHeading.setVisibility(View.VISIBLE);
                                freeDelHeading.setText(freeDeliveryItem.getHeadingText());
                                freeDelHeading.setTextColor(color);
                            }
                            if (item.getTitleLabelText() != null && !item.getTitleLabelText().equals("")) {
                                freeDelTitle.setText(item.getTitleLabelText());
                                freeDelTitle.setTextColor(color);
                                freeDelTitle.setVisibility(View.VISIBLE);
                            }
                            if (item.getSubTitleLabelText() != null && !item.getSubTitleLabelText().equals("")) {
                                // The subtitle is parsed as HTML, so markup in the CMS text shows
                                // as styled text and not as literal tags.
                                freeDelSubtitle.setText(Html.fromHtml(item.getSubTitleLabelText()));
                                freeDelSubtitle.setTextColor(color);
                                freeDelSubtitle.setVisibility(View.VISIBLE);
                            }
                            if (item.getCtaText() != null && !item.getCtaText().equals("")) {
                                freeDelCta.setText(item.getCtaText());
                                freeDelCta.setTextColor(color);
                                freeDelCta.setVisibility(View.VISIBLE);
                            }
                            // Tints any compound drawables on the CTA, such as an arrow, to the
                            // chosen text colour.
                            for (Drawable drawable : freeDelCta.getCompoundDrawables()) {
                                if (drawable != null) {
                                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                                }
                            }
                            RelativeLayout.LayoutParams freeDelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            // The free-delivery layout gets the same aspect-ratio size as the
                            // tile: width over aspect ratio by screen width.
                            freeDelLayoutParams.height = (int) (widthFg / item.getAspectRatio());
                            freeDelLayoutParams.width = widthFg;
                            freeDelLayout.setLayoutParams(freeDelLayoutParams);
                        }
                    // Any position string that matches no case puts the text at the bottom left;
                    // cases written after default still match first.
                    default:
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                    case "middleLeft":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                    case "middleRight":
                        promoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, promoTextLayout.getId());
                        promoTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, promoTextLayout.getId());
                        setTextGravity(Gravity.END);
                        break;
                    case "middleCenter":
                        promoTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, promoTextLayout.getId());
                        setTextGravity(Gravity.CENTER);
                        setPromoTextCenter();
                        break;
                }
                // Applied once, after the switch has added every rule for the chosen position.
                promoTextLayout.setLayoutParams(promoTextLayoutParams);
            }

            // The promo CTA's drawables take the text colour as well, so an arrow icon matches
            // light or dark text.
            for (Drawable drawable : promoCta.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }

            // Background priority is video first, then the first image, then a solid colour; a
            // video clears the image, which handlePromoVideo may then load again as a fallback.
            if (item.getVideoUrl() != null && !item.getVideoUrl().equals("")) {
                imageView.setImageDrawable(null);
                handlePromoVideo(item, context);
            } else if (item.getFirstImageUrl() != null && !item.getFirstImageUrl().equals("")) {
                String url = item.getFirstImageUrl();
                if (url != null && !url.equals("")) {
                    Picasso.with(context).load(url).into(imageView);
                }
            } else if (item.getHomePageColor() != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the colour must be a valid Android colour string.
                imageView.setBackgroundColor(Color.parseColor(item.getHomePageColor()));
            }

            // Labels can only be placed once the image has a height, so they are drawn from a
            // global layout listener, not right away.
            if (item instanceof CMSPromoMediaItem) {
                CMSPromoMediaItem salePromoItem = (CMSPromoMediaItem) item;
                if (salePromoItem.getLabelsConfig() != null && !salePromoItem.getLabelsConfig()
                        .isEmpty()) {
                    dynamicLabelsLayout.setVisibility(View.VISIBLE);

                    dynamicLabelsLayout.removeAllViews();
                    labelsLayoutListener =
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override public void onGlobalLayout() {
                                    // Layout passes keep calling this listener until the image is
                                    // taller than 20 pixels; only then is it removed and the
                                    // labels drawn, so they are placed once, against a real
                                    // height.
                                    if (imageView.getHeight() > 20) {
                                        dynamicLabelsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        displayLabels(dynamicLabelsLayout,
                                                ((CMSPromoMediaItem) item).getLabelsConfig());
                                    }
                                }
                            };
                    dynamicLabelsLayout.getViewTreeObserver().addOnGlobalLayoutListener(labelsLayoutListener);
                }
            }
        } else {
            // In skeleton mode none of the text, click, media or label work happens; the tile is
            // just a grey box of the right size.
            showCachedSkeleton(context, params, item);
        }
    }

    /**
     * Starts with the item's own URL as the target, and for a CMS promo may replace it with the
     * gendered CTA link.
     */
    private void promoSelected(Context context, HomePageMediaItem item) {
        Intent link = FenleRa.navigationManager.createNavigationLink(context, item.getUrl());
        if (item instanceof CMSPromoMediaItem) {
            String trackId;
            CMSPromoMediaItem saleItem = (CMSPromoMediaItem) item;
            // The id comes from two checks: promo type 0 means "top" and any other type
            // "category", and the gender string "mens" gives MW while anything else gives WW; for
            // example type 2 with "womens" gives native_hp_WW_category_promo.
            if (saleItem.getType() == 0) {
                if (FashionStore.getState().getUserState().getGenderString().equals("mens")) {
                    trackId = "native_hp_MW_top_promo";
                } else {
                    trackId = "native_hp_WW_top_promo";
                }
            } else {
                if (FashionStore.getState().getUserState().getGenderString().equals("mens")) {
                    trackId = "native_hp_MW_category_promo";
                } else {
                    trackId = "native_hp_WW_category_promo";
                }
            }
            // The same id goes to both analytics sinks.
            FenleRa.analyticsManager.track(trackId);
            tracker.trackAction(trackId , null);
            if (saleItem.getPromoModel() != null) {
                LiveTextPromoModel promoModel = saleItem.getPromoModel();
                String gender = FashionStore.getState().getUserState().getGenderString();
                // A CTA link for the current gender, when present, wins over the item URL; a null
                // link keeps the URL-based Intent.
                String url = gender.equals("mens") ? promoModel.getCTAMensLink() : promoModel.getCTAWomensLink();
                if (url != null) {
                    link = FenleRa.navigationManager.createNavigationLink(context, url);
                }
            }
        }
        // createNavigationLink may give null, and then the tap does nothing.
        if (link != null) {
            context.startActivity(link);
        }
    }

    /**
     * Only bound when the item has no URL and its promo model has at least one CTA link, so
     * getPromoModel is not null here; the link for the current gender can still be null, and then
     * nothing opens.
     */
    private void promoSaleSelected(Context context, CMSPromoMediaItem item) {
        String trackId;

        if (item.getType() == 0) {
            if (FashionStore.getState().getUserState().getGenderString().equals("mens")) {
                trackId = "native_hp_MW_top_promo";
            } else {
                trackId = "native_hp_WW_top_promo";
            }
        } else {
            if (FashionStore.getState().getUserState().getGenderString().equals("mens")) {
                trackId = "native_hp_MW_category_promo";
            } else {
                trackId = "native_hp_WW_category_promo";
            }
        }
        FenleRa.analyticsManager.track(trackId);
        tracker.trackAction(trackId, null);
        LiveTextPromoModel promoModel = item.getPromoModel();
        String gender = FashionStore.getState().getUserState().getGenderString();
        String url = gender.equals("mens") ? promoModel.getCTAMensLink() : promoModel.getCTAWomensLink();
        if (url != null) {
            Intent link = FenleRa.navigationManager.createNavigationLink(context, url);
            if (link != null) {
                context.startActivity(link);
            }
        }
    }

    /**
     * Centres the text inside each view; setTextGravity, by contrast, places the views inside
     * their LinearLayout.
     */
    private void setPromoTextCenter() {
        promoTitle.setGravity(Gravity.CENTER);
        promoCta.setGravity(Gravity.CENTER);
        promoSubtitle.setGravity(Gravity.CENTER);
    }

    /**
     * Grey placeholder sized like the real tile, width over aspect ratio, applied to the image
     * rather than to promoLayout.
     */
    private void showCachedSkeleton(Context context, RelativeLayout.LayoutParams params, HomePageMediaItem item) {
        imageView.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        int width = getScreenWidth(context);
        params.height = (int) (width / item.getAspectRatio());
        params.width = width;
        imageView.setLayoutParams(params);
    }

    /**
     * Width of the current display in pixels; if reading the metrics throws, the error is logged
     * and 0 is returned, which makes every height derived from it 0 too.
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            Timber.e(e);
        }
        return screenWidth;
    }

    /**
     * One params object is shared by all three text views, so each gets the same wrap-content size
     * and the same layout gravity inside promoTextLayout.
     */
    private void setTextGravity(int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        promoTitle.setLayoutParams(params);
        promoSubtitle.setLayoutParams(params);
        promoCta.setLayoutParams(params);
    }

    /**
     * Takes a fresh player from videoManager for each bind; the image stays visible until playback
     * reports ready, and the first image, when given, is loaded both into the image view and as
     * the player's default artwork.
     */
    private void handlePromoVideo(HomePageMediaItem item, Context context) {
        boolean loopVideo = item.isVideoLoop();
        // The old listener is detached first so that events from the previous player no longer
        // switch this holder's views.
        if (player != null && playerListener != null) {
            player.removeListener(playerListener);
        }
        player = videoManager.popPlayer();
        videoView.setVisibility(View.VISIBLE);
        // playVideo needs the new player to exist, so it must run after popPlayer; the player is
        // then attached to videoView.
        playVideo(item.getVideoUrl(), loopVideo);
        videoView.setPlayer(player);
        videoView.setUseController(false);
        // Only state changes and errors matter here; the other callbacks are empty.
        playerListener = new Player.EventListener() {

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The video frame is shown and the image hidden only once the first frames can
                // play, so the tile is never blank while the video loads.
                if (playbackState == Player.STATE_READY) {
                    videoFrame.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // On a playback error, the image or background colour comes back in place of the
                // video.
                videoFrame.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        };
        player.addListener(playerListener);
        videoView.setRepeatToggleModes(SimpleExoPlayer.REPEAT_MODE_ONE);

        // The image URL is loaded twice: into imageView, as the visible fallback while the video
        // loads or after an error, and into artworkTarget, for the player's artwork.
        if (item.getFirstImageUrl() != null && !item.getFirstImageUrl().equals("")) {
            videoView.setUseArtwork(true);
            Picasso.with(context).load(item.getFirstImageUrl()).into(imageView);
            artworkTarget = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The artwork is built from the loaded bitmap with the context's resources so
                    // that it scales for the screen density.
                    videoView.setDefaultArtwork(new BitmapDrawable(context.getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            Picasso.with(context).load(item.getFirstImageUrl()).into(artworkTarget);
        }
    }

    /**
     * Detaches this holder's listener and returns the player to videoManager; it must be called
     * before the holder is dropped or rebound, or the player stays with this holder.
     */
    void releasePlayer() {
        if (player != null) {
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            videoManager.pushPlayer(player);
        }
    }

    /**
     * Sets the repeat mode from the item's loop flag, loads the source, prepares and starts
     * playback straight away.
     */
    private void playVideo(String uri, boolean loopVideo) {
        MediaSource videoSource = videoManager.getMediaSource(uri);
        if (loopVideo) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
        else{
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        player.setMediaSource(videoSource);
        player.prepare();
        // ExoPlayer positions are in milliseconds.
        player.seekTo(1);
        // A transparent shutter lets the image behind the player show until the video frames
        // arrive.
        videoView.setShutterBackgroundColor(Color.TRANSPARENT);
        player.setPlayWhenReady(true); //autoPlay
    }

    /**
     * Adds one label view per config entry, with optional black strips behind them, then fades the
     * whole group in over two seconds.
     */
    private void displayLabels(final ViewGroup viewGroup, List<LiveTextItem> labels) {
        // The group starts fully transparent so the labels appear together through fadeIn, not one
        // by one.
        viewGroup.setAlpha(0f);
        List<View> addedViews = new ArrayList<>();

        for (final LiveTextItem item : labels) {
            boolean useMarquee = item.getType() != null && item.getType()
                    .equals("marqueeLabel");
            final FocusedTextView view = new FocusedTextView(itemView.getContext(), useMarquee);

            // A fixed promo height, when set, is used; otherwise the image's measured height is
            // used, which the layout listener guarantees is above 20 px.
            double screenHeight = height > 0 ? height : imageView.getHeight();
            double position = 0.5;

            // A vertical position of 0.0 counts as unset and keeps the default of 0.5, so a label
            // cannot be placed exactly at the top this way.
            if (item.getStyling() != null && item.getStyling().getVerticalPosition() != 0.0f) {
                position = item.getStyling().getVerticalPosition();
            }

            // The vertical position is a fraction of the height: at 800 px and 0.25 the label's
            // centre lands at 200 px.
            double topY = screenHeight * position;
            configureLabel(view, item, topY, itemView.getContext());
            viewGroup.addView(view);

            // The strip is 10 dp taller than the label and sits 3.5 dp above its top: with a label
            // height of 60 px at a density of 2.0, it is 80 px tall and, at topY 400, starts at
            // 400 − 30 − 7 = 363 px.
            if (item.getStyling() != null && item.getStyling().isAddBlackStrip()) {
                TextView spaceView = new TextView(itemView.getContext());
                float height = convertDpToPixel(3.5f, itemView.getContext());
                int padding = Math.round(height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.round(view.getCalculatedHeight()
                                + convertDpToPixel(10f, itemView.getContext())));

                spaceView.setLayoutParams(layoutParams);
                spaceView.setPadding(0, 0, 0, 0);
                spaceView.setBackgroundColor(Color.BLACK);
                spaceView.setY(
                        (float) topY - (view.getCalculatedHeight() / 2) - padding);
                viewGroup.addView(spaceView);

                // Only labels that got a strip are tracked, since only those can be covered.
                addedViews.add(view);
            }
        }

        //spaceviews should not cover textviews
        for (View view : addedViews) {
            // Strips were added after their labels and would draw over them; moving each tracked
            // label to the front keeps its text visible.
            view.bringToFront();
        }

        fadeIn(viewGroup, 2000);
    }

    /**
     * Styles a label and places its vertical centre at topY: text, optional arrow, an optionally
     * enlarged parameter span, font, size, colour and layout params, then an estimated height used
     * to offset it.
     */
    public static void configureLabel(FocusedTextView textView, LiveTextItem item, double topY,
            Context context) {
        String text = item.getText();

        // CTA labels get an arrow drawable at the end, tinted white for "light" text and black
        // otherwise.
        if (item.getType() != null && item.getType().equals("cta")) {
            Drawable drawable;
            drawable = textView.getResources().getDrawable(R.drawable.filters_arrow);
            @ColorRes int arrowColor;
            if (item.getStyling().getTextColor() != null && item.getStyling()
                    .getTextColor()
                    .equals("light")) {
                arrowColor = R.color.white;
            } else {
                arrowColor = R.color.black;
            }
            drawable.setColorFilter(
                    new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), arrowColor),
                            PorterDuff.Mode.SRC_IN));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            textView.setCompoundDrawablePadding(4);
        }

        if (item.getParamText() != null && item.getStyling() != null) {
            // The label text is used as a format string filled with paramText, so it must hold a
            // matching format specifier.
            text = String.format(text, item.getParamText());
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            // The span covers the first place where paramText occurs in the formatted text.
            int startIndex = text.indexOf(item.getParamText());
            int endIndex = startIndex + item.getParamText().length();
            // AbsoluteSizeSpan is built with dip set to true, so the default of 20 means 20 dp,
            // and a set param font size is cut to a whole number of dp.
            int size = 20;
            if (item.getStyling().getParamFontSize() != 0.0f) {
                size = (int) item.getStyling().getParamFontSize();
            }

            spannable.setSpan(new AbsoluteSizeSpan(size, true), startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (item.getStyling().getParamFontFamily() != null) {
                Typeface textFont = Fonts.getLabelFont(context,
                        item.getStyling().getParamFontFamily(),
                        item.getParamText());
                spannable.setSpan(new CustomTypefaceSpan(textFont), startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // When the parameter's size differs from the label's font size, the text before and
            // after it gets CenterVerticalSpan so that mixed sizes share a centre line.
            if (item.getStyling().getParamFontSize() != 0.0f && item.getStyling()
                    .getParamFontSize() != item.getStyling().getFontSize()) {
                if (startIndex > 0) {
                    spannable.setSpan(new CenterVerticalSpan(), 0, startIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (endIndex < spannable.length()) {
                    spannable.setSpan(new CenterVerticalSpan(), endIndex, spannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        } else {
            textView.setText(text);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side padding of 30 dp, with top and bottom padding set to 0 and font padding off, so the
        // measured height is close to the glyph height.
        int padding = Math.round(convertDpToPixel(30, context));
        textView.setPadding(padding, 0, padding, 0);
        textView.setIncludeFontPadding(false);
        Typeface typeface = Fonts.getLabelFont(context,
                item.getStyling() != null ? item.getStyling().getFontFamily() : null, text);
        textView.setTypeface(typeface);

        // setTextSize takes scaled pixels; without styling, or when the font size is 0.0, it falls
        // back to 11.
        textView.setTextSize(
                item.getStyling() != null && item.getStyling().getFontSize() != 0.0f ? item.getStyling().getFontSize() : 11f);

        @ColorInt int textColor;
        if (item.getStyling() != null && item.getStyling().getTextColor() != null && item.getStyling()
                .getTextColor()
                .equals("light")) {
            textColor = Color.WHITE;
        } else {
            textColor = Color.BLACK;
        }
        textView.setTextColor(textColor);

        boolean useMarquee = false;
        // Black-strip labels span the full width; a marquee label also spans it, and its params
        // replace the strip params when both apply.
        if (item.getStyling() != null) {
            if (item.getStyling().isAddBlackStrip()) {
                layoutParams = addBlackStripPadding();
            }
            if (item.getType() != null && item.getType()
                    .equals("marqueeLabel")) {
                layoutParams = addMarquee(textView, context);
                useMarquee = true;
            }
        }

        // Every label is centred horizontally in the labels container.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        float pad = textView.getPaddingTop() + textView.getPaddingBottom();
        float currentTextSize = getTextSize(item, context, textView);
        float calculatedHeight = getApproxHeight(textView, context);
        float height = pad;
        // A label measured taller than twice its text size is taken as wrapped onto several lines
        // and the measured height is used; otherwise, and always for a marquee, the text size is
        // used: with 30 px text measuring 90 px, the height is 90 px.
        if (calculatedHeight > currentTextSize * 2 && !useMarquee) {
            height += calculatedHeight;
        } else {
            height += currentTextSize;
        }

        // The view's top goes half its estimated height above topY, so topY ends up at its
        // vertical centre.
        float topPos = (float) topY - (height / 2);
        textView.setGravity(Gravity.CENTER);
        // The estimated height is kept on the view so that displayLabels can size and place the
        // black strip from it.
        textView.setCalculatedHeight(height);
        textView.setY(topPos);
    }

    /**
     * Gives the larger of the view's current text size and the parameter font size in pixels; for
     * example, a param size of 24 dp at a density of 2.0 is 48 px, which wins over a 22 px text
     * size.
     */
    private static float getTextSize(LiveTextItem item, Context context,
            FocusedTextView textView) {
        float testSize;
        //check height
        if (item.getStyling() != null && item.getParamText() != null) {
            float paramSize = textView.getTextSize();
            float textSize = convertDpToPixel(item.getStyling().getParamFontSize(), context);

            if (textSize > paramSize) {
                testSize = convertDpToPixel(item.getStyling().getParamFontSize(), context);
            } else {
                testSize = textView.getTextSize();
            }
        } else {
            testSize = textView.getTextSize();
        }
        return testSize;
    }

    /**
     * Measures the text view against the full screen width with no height limit, so wrapping shows
     * as extra height before the view is ever laid out.
     */
    private static int getApproxHeight(TextView textView, Context context) {
        // test the height
        int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(getScreenWidth(context), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * Full-width, wrap-content params for labels that sit on a black strip.
     */
    private static FrameLayout.LayoutParams addBlackStripPadding() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Makes the label a single scrolling line: full width, 15 dp side padding, a top padding
     * reused at the bottom, and focusable, since a marquee moves only while the view is selected
     * or focused.
     */
    private static FrameLayout.LayoutParams addMarquee(TextView textView, Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = Math.round(convertDpToPixel(15, context));

        textView.setPadding(padding,
                textView.getPaddingTop(),
                padding,
                textView.getPaddingTop());
        textView.setSingleLine(true);
        textView.setEnabled(true);
        // A repeat limit of -1 makes the marquee run without end.
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setHorizontalFadingEdgeEnabled(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);

        // The marquee ellipsize is set two seconds after the call rather than right away.
        textView.postDelayed((Runnable) () -> textView.setEllipsize(TextUtils.TruncateAt.MARQUEE),
                2000);
        return layoutParams;
    }

    /**
     * Converts dp to pixels using the display density, e.g. 15 dp at a density of 3.0 gives 45 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A duration of 0 shows the view at once; any other duration animates alpha from 0 to 1 over
     * that many milliseconds.
     */
    private void fadeIn(final View view, final long duration) {

        if (duration == 0) {
            view.setAlpha(1.0f);
        } else {
            ObjectAnimator alpha =
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(alpha);
            animatorSet.start();
        }
    }
}
