/*
 * Binds one home page promo banner inside a RecyclerView row: it sizes the banner, places its
 * title, subtitle and call-to-action text, chooses video, image or a plain colour as the
 * background, and can lay positioned text labels over it. setModel is the entry point; it resets
 * whatever an earlier bind left behind, then sizes the banner from screen width and aspect ratio
 * or from a fixed CMS height. For a video it borrows an ExoPlayer from VideoManager, and
 * releasePlayer hands that player back. Labels wait for a layout pass before displayLabels places
 * them with configureLabel, because their positions depend on the measured banner height. Clicks
 * track an analytics tag and open a navigation intent chosen by gender.
 */
package com.galvitor.ui.views.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

import androidx.core.content.ContextCompat;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.RepeatModeUtil;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.homePage.HomePageFreeDeliveryItem;
import com.galvitor.data.models.homePage.HomePageMediaItem;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.managers.VideoManager;
import com.galvitor.ui.CenterVerticalSpan;
import com.galvitor.ui.CustomTypefaceSpan;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.widget.FocusedTextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class HomePagePromoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Looked up from the Koin container once, when each holder is built, and kept for the holder's
     * lifetime.
     */
    private final Tracker tracker = (Tracker) KoinJavaComponent.get(Tracker.class);
    private final GenderStateObserver genderStateObserver = (GenderStateObserver) KoinJavaComponent.get(GenderStateObserver.class);
    /**
     * Acts as a pool of players: handlePromoVideo takes one with popPlayer and releasePlayer
     * returns it with pushPlayer.
     */
    private VideoManager videoManager = (VideoManager) KoinJavaComponent.get(VideoManager.class);

    private RelativeLayout promoLayout;
    private AspectRatioFrameLayout videoFrame;

    private final FrameLayout dynamicLabelsLayout;
    private ImageView imageView;
    private PlayerView videoView;

    /**
     * Borrowed from videoManager; stays null until the first video model is bound and keeps its
     * reference after releasePlayer.
     */
    private ExoPlayer player;

    private LocalizableTextView promoTitle;
    private LocalizableTextView promoSubtitle;
    private LocalizableTextView promoCta;

    private LinearLayout promoTextLayout;

    private View freeDelLayout;
    private LocalizableTextView freeDelHeading;
    private LocalizableTextView freeDelTitle;
    private LocalizableTextView freeDelSubtitle;
    private LocalizableTextView freeDelCta;
    /**
     * Fixed banner height in pixels when a CMS promo asks for one, otherwise 0; displayLabels
     * falls back to the image height when it is 0.
     */
    private float height;

    /**
     * Kept in fields so that a later bind or releasePlayer can detach them. Picasso holds a Target
     * only weakly, so artworkTarget also keeps the artwork load alive.
     */
    private ViewTreeObserver.OnGlobalLayoutListener labelsLayoutListener;
    private Player.Listener playerListener;
    private Target artworkTarget;

    public HomePagePromoViewHolder(View itemView) {
        super(itemView);
        promoLayout = itemView.findViewById(R.id.promo_layout);
        dynamicLabelsLayout = itemView.findViewById(R.id.dynamic_labels_layout);

        imageView = itemView.findViewById(R.id.sale_promo_view);
        videoView = itemView.findViewById(R.id.sale_promo_video_view);
        videoFrame = itemView.findViewById(R.id.sale_promo_video_frame);
        promoTitle = itemView.findViewById(R.id.promo_title);
        promoSubtitle = itemView.findViewById(R.id.promo_subtitle);
        promoCta = itemView.findViewById(R.id.promo_cta);
        promoTextLayout = itemView.findViewById(R.id.promo_text_layout);

        // The gender is read only here, so a holder keeps the title font it was built with even if
        // the gender value changes later.
        promoTitle.setTypeface(Fonts.getFont(itemView.getContext(),
                genderStateObserver.getValue() == Gender.WOMENS ?
                        "chronicle_disp_roman" : "Default-Bold"));
        promoSubtitle.setTypeface(Fonts.getFontStyle(itemView.getContext(), "PARAGRAPH_BUTTON"));
        promoCta.setTypeface(Fonts.getFontStyle(itemView.getContext(), "FORM_BOLD"));

        freeDelLayout = itemView.findViewById(R.id.free_deL_layout);

        freeDelHeading = itemView.findViewById(R.id.free_del_heading);
        freeDelTitle = itemView.findViewById(R.id.free_del_title);
        freeDelSubtitle = itemView.findViewById(R.id.free_del_subtitle);
        freeDelCta = itemView.findViewById(R.id.free_del_cta);

        freeDelHeading.setTypeface(Fonts.getFont(itemView.getContext(),"Default"));
        freeDelTitle.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));
        freeDelSubtitle.setTypeface(Fonts.getFont(itemView.getContext(), "Default"));
        freeDelCta.setTypeface(Fonts.getFontStyle(itemView.getContext(), "FORM_BOLD"));

        // The free delivery block starts hidden; only the "custom" text position in setModel shows
        // it and fills it.
        freeDelLayout.setVisibility(View.GONE);
        freeDelCta.setVisibility(View.GONE);
        freeDelHeading.setVisibility(View.GONE);
        freeDelSubtitle.setVisibility(View.GONE);
        freeDelTitle.setVisibility(View.GONE);
    }

    /**
     * Returns full-width, wrap-content params so a label spans the black strip that displayLabels
     * draws behind it; it changes no padding.
     */
    private static FrameLayout.LayoutParams addBlackStripPadding() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Makes the label a full-width, endlessly scrolling single line (a repeat limit of -1 means
     * forever). A TextView marquee runs only while the view is focused or selected, hence the
     * focus flags. MARQUEE ellipsizing is applied 2000 ms later through a posted task, so the text
     * stays still at first.
     */
    private static FrameLayout.LayoutParams addMarquee(TextView label, Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 15 dp side padding, e.g. 30 px at density 2.0; this replaces the 30 dp padding
        // configureLabel set just before.
        int marginSide = Math.round(convertDpToPixel(15, context));
        label.setPadding(marginSide, label.getPaddingTop(), marginSide, label.getPaddingTop());
        label.setSingleLine(true);
        label.setEnabled(true);
        label.setMarqueeRepeatLimit(-1);
        label.setHorizontallyScrolling(true);
        label.setHorizontalFadingEdgeEnabled(true);
        label.setFocusable(true);
        label.setFocusableInTouchMode(true);
        label.postDelayed(() -> label.setEllipsize(TextUtils.TruncateAt.MARQUEE), 2000);
        return params;
    }

    /**
     * Fills one overlay label from its config, then positions it so its vertical centre sits on
     * notScaledTopPositionPromo. The order matters: text, padding, font and size must all be set
     * before the height is measured at the end. For example, an anchor of 300 px and an estimated
     * height of 40 px give a Y of 280 px.
     */
    public static void configureLabel(FocusedTextView label, LiveTextItem labelConfig, double notScaledTopPositionPromo, Context context) {
        String text = labelConfig.getText();

        if (labelConfig.getType() != null && labelConfig.getType().equals("cta")) {
            Drawable drawable = label.getResources().getDrawable(R.drawable.filters_arrow);
            // The arrow is tinted white for a "light" text colour and black for any other value.
            int color = labelConfig.getStyling().getTextColor() != null && labelConfig.getStyling().getTextColor().equals("light") ? R.color.white : R.color.black;
            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(label.getContext(), color), PorterDuff.Mode.SRC_IN));
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            label.setCompoundDrawablePadding(4);
        }

        FrameLayout.LayoutParams params;
        if (labelConfig.getParamText() != null && labelConfig.getStyling() != null) {
            // The param text is substituted into the format string, and the size and font spans
            // then cover its first occurrence in the result.
            text = String.format(text, labelConfig.getParamText());
            SpannableStringBuilder spanTxt = new SpannableStringBuilder(text);
            int startIndex = text.indexOf(labelConfig.getParamText());
            int endIndex = startIndex + labelConfig.getParamText().length();
            // The true flag makes the size count in dip; a param size of 0 falls back to 20 dip.
            spanTxt.setSpan(new AbsoluteSizeSpan(labelConfig.getStyling().getParamFontSize() != 0 ? ((int) labelConfig.getStyling().getParamFontSize()) : 20, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (labelConfig.getStyling().getParamFontFamily() != null) {
                spanTxt.setSpan(new CustomTypefaceSpan(Fonts.getLabelFont(context, labelConfig.getStyling().getParamFontFamily(), labelConfig.getParamText())), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // When the param size differs from the base size, the plain text on either side gets a
            // CenterVerticalSpan so it lines up vertically with the param. An empty side, such as
            // text that starts with the param, gets no span.
            if (labelConfig.getStyling().getParamFontSize() != 0 && labelConfig.getStyling().getParamFontSize() != labelConfig.getStyling().getFontSize()) {
                if (startIndex > 0) {
                    spanTxt.setSpan(new CenterVerticalSpan(), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (endIndex < spanTxt.length()) {
                    spanTxt.setSpan(new CenterVerticalSpan(), endIndex, spanTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            label.setText(spanTxt, TextView.BufferType.SPANNABLE);
        } else  {
            label.setText(text);
        }
        // Default wrap-content params, which may be replaced below. If a label both wants a black
        // strip and is a marquee, the marquee params win because they are applied last.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int paddingSide = Math.round(convertDpToPixel(30, context));
        label.setPadding(paddingSide, 0, paddingSide, 0);
        label.setIncludeFontPadding(false);
        label.setTypeface(
                Fonts.getLabelFont(context, labelConfig.getStyling() != null ? labelConfig.getStyling().getFontFamily() : null, text)
        );
        // setTextSize takes sp; a missing style or a font size of 0 gives 11 sp.
        label.setTextSize(labelConfig.getStyling() != null && labelConfig.getStyling().getFontSize() != 0 ? labelConfig.getStyling().getFontSize() : 11);
        label.setTextColor(labelConfig.getStyling() != null && labelConfig.getStyling().getTextColor() != null && labelConfig.getStyling().getTextColor().equals("light") ? Color.WHITE : Color.BLACK);
        boolean isMarquee = false;
        if (labelConfig.getStyling() != null) {
            if (labelConfig.getStyling().isAddBlackStrip()) {
                params = addBlackStripPadding();
            }
            if (labelConfig.getType() != null && labelConfig.getType().equals("marqueeLabel")) {
                params = addMarquee(label, context);
                isMarquee = true;
            }
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        label.setLayoutParams(params);
        // The height estimate starts from the vertical padding, which is 0 for these labels unless
        // the marquee setup changed it.
        float textTop = label.getPaddingTop() + label.getPaddingBottom();
        float textSize = getTextSize(labelConfig, context, label);
        float viewHeight = getApproxHeight(label, context);
        // The measured height is used when it exceeds twice the text size, which counts as wrapped
        // text; otherwise one text size is used, and marquees always count as one line. For
        // example, with 30 px text a measured 70 px is kept, while a measured 45 px gives 30 px.
        textTop += viewHeight > textSize * 2 && !isMarquee ? viewHeight : textSize;   // pseudo two line text support. Even though the nr of lines isn't specified we should support the correct height
        // Centres the label on the anchor: an anchor of 400 px with textTop 60 px gives a Y of 370
        // px.
        float top = (float) notScaledTopPositionPromo - textTop / 2;
        label.setGravity(Gravity.CENTER);
        // Stored on the label so displayLabels can size the black strip from the same figure.
        label.setCalculatedHeight(textTop);
        label.setY(top);
    }

    /**
     * Uses the display density, so 10 dp becomes 30 px at density 3.0.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static FrameLayout getDynamicLabelsLayout(HomePagePromoViewHolder holder) { return holder.dynamicLabelsLayout;
    }

    /**
     * Builds every overlay label into featuredLayout while it is fully transparent, then fades the
     * whole layer in over 2000 ms. Each label's anchor is the banner height times its vertical
     * position. Labels that ask for a black strip get a full-width black view added after them.
     */
    private void displayLabels(ViewGroup featuredLayout, List<LiveTextItem> labelsConfig) {
        featuredLayout.setAlpha(0f);
        ArrayList<FocusedTextView> labels = new ArrayList<>();
        for (LiveTextItem labelConfig : labelsConfig) {
            boolean isMarquee = labelConfig.getType() != null && labelConfig.getType().equals("marqueeLabel");
            FocusedTextView label = new FocusedTextView(this.itemView.getContext(), isMarquee);
            // Prefers the fixed CMS height; otherwise the image must already be laid out, which is
            // why setModel waits until the image is taller than 20 px.
            float verticalPos = height > 0 ? height : imageView.getHeight();
            // A missing style or a position of 0 means the middle: at a height of 600 px, 0.25
            // gives 150 px and 0 gives 300 px.
            double notScaledTopPositionPromo = verticalPos * (labelConfig.getStyling() == null || labelConfig.getStyling().getVerticalPosition() == 0 ? 0.5 : labelConfig.getStyling().getVerticalPosition());
            configureLabel(label, labelConfig, notScaledTopPositionPromo, this.itemView.getContext());
            featuredLayout.addView(label);
            if (labelConfig.getStyling() != null && labelConfig.getStyling().isAddBlackStrip()) {
                TextView rect = new TextView(this.itemView.getContext());
                float topPos = label.getCalculatedHeight();
                // The strip is the label height plus 10 dp, and it starts 3.5 dp above the label's
                // top, so it reaches about 3.5 dp above the text and 6.5 dp below it.
                int stripHeight = Math.round(topPos + convertDpToPixel(10, this.itemView.getContext()));
                FrameLayout.LayoutParams rectParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripHeight);
                rect.setLayoutParams(rectParams);
                rect.setPadding(0, 0, 0, 0);
                rect.setBackgroundColor(Color.BLACK);
                float textTop = label.getCalculatedHeight();
                rect.setY((float) notScaledTopPositionPromo - textTop / 2 - Math.round(convertDpToPixel(3.5f, this.itemView.getContext())));
                featuredLayout.addView(rect);
                labels.add(label);
            }
        }
        // Each strip is added after its label and would draw over it, so those labels are moved
        // back on top.
        for (View label : labels) {
            label.bringToFront();
        }
        fadeIn(featuredLayout, 2000);
    }

    public static ImageView getImageView(HomePagePromoViewHolder holder) { return holder.imageView;
    }

    public static AspectRatioFrameLayout getVideoFrame(HomePagePromoViewHolder holder) { return holder.videoFrame;
    }

    /**
     * A duration of 0 shows the view at once; any other duration animates alpha from 0 to 1.
     */
    private void fadeIn(View view, final long animTime) {
        if (animTime == 0) {
            view.setAlpha(1);
        } else {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1);
            fadeIn.setDuration(animTime);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(fadeIn);
            animatorSet.start();
        }
    }

    public static PlayerView getVideoView(HomePagePromoViewHolder holder) { return holder.videoView;
    }

    /**
     * Measures the label before it is attached, with width capped at the screen width and height
     * unbounded, so wrapped text yields its multi-line height.
     */
    private static int getApproxHeight(TextView view, Context context) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(HomePagePromoViewHolder.getScreenWidth(context), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Returns 0 if the display metrics cannot be read, and logs the exception; a width of 0 makes
     * the banner sizes computed from it 0 as well.
     */
    public static int getScreenWidth(Context context) {
        int measuredWidth = 0;
        try {
            measuredWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch(Exception ex) {
            MLog.log(ex);
        }
        return measuredWidth;
    }

    /**
     * Returns the larger of the param font size, converted from dp to px, and the label's current
     * size in px. For example, a 20 dp param at density 2.0 gives 40 px, which beats a 22 px
     * label.
     */
    private static float getTextSize(LiveTextItem labelConfig, Context context, FocusedTextView label) {
        if (labelConfig.getStyling() != null && labelConfig.getParamText() != null) {
            return convertDpToPixel(labelConfig.getStyling().getParamFontSize(), context) > label.getTextSize() ? convertDpToPixel(labelConfig.getStyling().getParamFontSize(), context) : label.getTextSize();
        } else {
            return label.getTextSize();
        }
    }

    /**
     * Accepts a raw List, whose elements must all be LiveTextItem because displayLabels iterates
     * them as that type.
     */
    public static void showLabels(HomePagePromoViewHolder currentHolder, FrameLayout featuredLayout, List labelsConfig) {
        currentHolder.displayLabels(featuredLayout, labelsConfig);
    }

    /**
     * Switches the banner to video. The first image stays visible until the player reports READY,
     * and the listener swaps back to the image on a playback error. The old listener is detached
     * before the player field is replaced, so no stale callback can touch this holder's views.
     */
    private void handlePromoVideo(HomePageMediaItem promoModel, Context context) {
        boolean loop = promoModel.isVideoLoop();

        if (player != null && playerListener != null) {
            player.removeListener(playerListener);
        }
        player = videoManager.popPlayer();

        videoView.setVisibility(View.VISIBLE);
        // Runs before setPlayer, so the media source is already set and preparing when the view is
        // attached.
        playVideo(promoModel.getVideoUrl(), loop);

        videoView.setPlayer(player);
        videoView.setUseController(false);

        // The listener is stored in a field so the next bind and releasePlayer can remove it from
        // the pooled player.
        player.addListener(playerListener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if(state == Player.STATE_READY) {
                    videoFrame.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
               videoFrame.setVisibility(View.INVISIBLE);
               imageView.setVisibility(View.VISIBLE);
            }
        });

        videoView.setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_ONE);

        // The same image loads twice: once straight into imageView, shown while the video buffers,
        // and once as the PlayerView's default artwork.
        if (promoModel.getFirstImageUrl() != null && !promoModel.getFirstImageUrl().equals("")) {
            videoView.setUseArtwork(true);
            Picasso.get()
                    .load(promoModel.getFirstImageUrl())
                    .into(imageView, null);
            Picasso.get()
                    .load(promoModel.getFirstImageUrl())
                    .into(artworkTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Builds the artwork from the bitmap with the context's resources, so
                            // it is scaled for the display density.
                            videoView.setDefaultArtwork(new BitmapDrawable(context.getResources(), bitmap) );

                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
        }
    }

    /**
     * The clicked view is not used; only the context and the model decide where to go.
     */
    private void handlePromoClick(Context context, HomePageMediaItem promoModel, View v) {
        promoSelected(context, promoModel);
    }

    /**
     * This handler is registered only for CMS promos, so the cast holds.
     */
    private void handlePromoSaleClick(Context context, HomePageMediaItem promoModel, View v) {
        promoSaleSelected(context, (CMSPromoMediaItem) promoModel);
    }

    /**
     * Loops the clip when loop is set, then prepares it, seeks to 1 ms and starts as soon as it is
     * ready. The transparent shutter lets the image behind show through until the first video
     * frame is drawn.
     */
    private void playVideo(String url, boolean loop) {
        MediaSource mediaSource = videoManager.getMediaSource(url);

        if (loop) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }

        player.setMediaSource(mediaSource);
        player.prepare();
        player.seekTo(1);
        videoView.setShutterBackgroundColor(Color.TRANSPARENT);
        player.setPlayWhenReady(true);
    }

    /**
     * Detaches this holder's listener and returns the player to videoManager. Nothing happens if
     * no video was ever bound.
     */
    public void releasePlayer() {
        if (player != null) {
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            videoManager.pushPlayer(player);
        }
    }

    /**
     * A promo type of 0 counts as a top promo and any other type as a category promo; MENS picks
     * the MW tag and link, and every other gender the WW ones. The tag goes to both analytics
     * sinks before navigation. A null link ends the method after tracking, and a null intent
     * starts nothing.
     */
    private void promoSaleSelected(Context context, CMSPromoMediaItem promoModel) {
        String tag;
        if (promoModel.getType() == 0) {
            tag = genderStateObserver.getValue() == Gender.MENS ? "native_hp_MW_top_promo" : "native_hp_WW_top_promo";
        } else {
            tag = genderStateObserver.getValue() == Gender.MENS ? "native_hp_MW_category_promo" : "native_hp_WW_category_promo";
        }

        FenleRa.analyticsManager.track(tag);
        tracker.trackAction(tag, null);

        String ctaPromoLink = genderStateObserver.getValue() == Gender.MENS ?
                promoModel.getPromoModel().getCTAMensLink() : promoModel.getPromoModel().getCTAWomensLink();
        if (ctaPromoLink == null) {
            return;
        }

        Intent intent = FenleRa.navigationManager.createNavigationLink(context, ctaPromoLink);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Starts from an intent for the model's URL. For CMS promos it also tracks the same tags as
     * promoSaleSelected, and a non-null gender CTA link replaces that intent. Other models
     * navigate to the URL only.
     */
    private void promoSelected(Context context, HomePageMediaItem promoModel) {
        Intent intent = FenleRa.navigationManager.createNavigationLink(context, promoModel.getUrl());

        if (promoModel instanceof CMSPromoMediaItem) {
            CMSPromoMediaItem promoMediaItem = (CMSPromoMediaItem) promoModel;
            String tag;
            if (promoMediaItem.getType() == 0) {
                tag = genderStateObserver.getValue() == Gender.MENS ? "native_hp_MW_top_promo" : "native_hp_WW_top_promo";
            } else {
                tag = genderStateObserver.getValue() == Gender.MENS ? "native_hp_MW_category_promo" : "native_hp_WW_category_promo";
            }

            FenleRa.analyticsManager.track(tag);
            tracker.trackAction(tag, null);

            if (promoMediaItem.getPromoModel() != null) {
                String ctaPromoLink = genderStateObserver.getValue() == Gender.MENS ?
                        promoMediaItem.getPromoModel().getCTAMensLink() : promoMediaItem.getPromoModel().getCTAWomensLink();
                if (ctaPromoLink != null) {
                    intent = FenleRa.navigationManager.createNavigationLink(context, ctaPromoLink);
                }
            }
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Centres the text lines within each of the three views. setTextGravity, by contrast, only
     * positions the views inside their column.
     */
    private void setPromoTextCenter() {
        promoTitle.setGravity(Gravity.CENTER);
        promoCta.setGravity(Gravity.CENTER);
        promoSubtitle.setGravity(Gravity.CENTER);
    }

    /**
     * All three views share one params object, so they always get the same layout gravity.
     */
    private void setTextGravity(int gravity) {
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParams.gravity = gravity;
        promoTitle.setLayoutParams(lineParams);
        promoSubtitle.setLayoutParams(lineParams);
        promoCta.setLayoutParams(lineParams);
    }

    /**
     * Shows a light gray placeholder sized like the real banner, e.g. 1080 px wide at an aspect
     * ratio of 2.0 gives 540 px. No text, media or click handler is set.
     */
    private void showCachedSkeleton(Context context, RelativeLayout.LayoutParams imageLayoutParams, HomePageMediaItem promoModel) {
        imageView.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        int width = getScreenWidth(context);
        imageLayoutParams.height = (int) (width / promoModel.getAspectRatio());
        imageLayoutParams.width = width;
        imageView.setLayoutParams(imageLayoutParams);
    }

    /**
     * Holders are reused, so the first block clears the previous model's visibility, text,
     * gravity, click listener, height and pending label callback. Only then does a cached bind
     * show the skeleton or a full bind apply the new model.
     */
    public void setModel(Context context, HomePageMediaItem promoModel, boolean isCached) {
        promoTextLayout.setVisibility(View.INVISIBLE);
        dynamicLabelsLayout.setVisibility(View.INVISIBLE);
        // Stops a label callback from the previous model firing later and drawing the wrong
        // labels.
        if (labelsLayoutListener != null) {
            dynamicLabelsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(labelsLayoutListener);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        imageView.setVisibility(View.VISIBLE);
        videoFrame.setVisibility(View.INVISIBLE);
        // Without this reset, a promo that uses its aspect ratio would inherit the last fixed
        // height and misplace its labels.
        height = 0;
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

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams promoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        boolean isCmsPromo = promoModel instanceof CMSPromoMediaItem;

        if (!isCached) {
            int width = getScreenWidth(context);
            // Height follows the aspect ratio, e.g. 1080 px / 1.8 = 600 px, unless a fixed height
            // replaces it below.
            promoLayoutParams.height = (int) (width / promoModel.getAspectRatio());
            if (isCmsPromo) {
                CMSPromoMediaItem cmsPromoMediaItem = (CMSPromoMediaItem) promoModel;
                if (cmsPromoMediaItem.getPromoModel() != null) {
                    if (cmsPromoMediaItem.getPromoModel().getMobileProps() != null) {
                        // A fixed height is used only when the mobile props have a positive fixed
                        // height; the value from getPromoHeight is treated as dp, and it also
                        // anchors the labels.
                        if (cmsPromoMediaItem.getPromoModel().getMobileProps().getPromoFixedHeight() > 0) {
                            height = convertDpToPixel(cmsPromoMediaItem.getPromoModel().getPromoHeight(context),  itemView.getContext());
                            promoLayoutParams.height = Math.round(height);
                        }
                    }
                }
            }
            promoLayoutParams.width = width;
            // 20 dp of space below each banner.
            promoLayoutParams.bottomMargin = Math.round(convertDpToPixel(20,  itemView.getContext()));
            promoLayout.setLayoutParams(promoLayoutParams);
            imageView.setLayoutParams(imageParams);

            // A model URL takes priority; otherwise a CMS promo with either gender link gets the
            // sale handler; otherwise the row stays unclickable.
            if (promoModel.getUrl() != null) {
                itemView.setOnClickListener(v -> handlePromoClick(context, promoModel, v));
            } else if (isCmsPromo) {
                CMSPromoMediaItem cmsPromoMediaItem = (CMSPromoMediaItem) promoModel;
                if (cmsPromoMediaItem.getPromoModel() != null) {
                    if (cmsPromoMediaItem.getPromoModel().getCTAMensLink() != null || cmsPromoMediaItem.getPromoModel().getCTAWomensLink() != null) {
                        itemView.setOnClickListener(v -> handlePromoSaleClick(context, promoModel, v));
                    }
                }
            }

            // Only "light" gives white; null or any other value gives black.
            int color = promoModel.getTextColour() != null && promoModel.getTextColour().equals("light") ? Color.WHITE : Color.BLACK;

            boolean isTextSet = false;

            // The position must not be null. For the preset positions, the text block is shown
            // only if the title, subtitle or CTA is non-empty; "custom" always counts as set.
            if (!promoModel.getPromoTextPosition().equals("custom")) {
                if (promoModel.getTitleLabelText() != null && !promoModel.getTitleLabelText().equals("")) {
                    isTextSet = true;
                    promoTitle.setText(promoModel.getTitleLabelText());
                    promoTitle.setTextColor(color);
                }

                if (promoModel.getSubTitleLabelText() != null && !promoModel.getSubTitleLabelText().equals("")) {
                    isTextSet = true;
                    promoSubtitle.setText(promoModel.getSubTitleLabelText());
                    promoSubtitle.setTextColor(color);
                }

                if (promoModel.getCtaText() != null && !promoModel.getCtaText().equals("")) {
                    isTextSet = true;
                    promoCta.setText(promoModel.getCtaText());
                    promoCta.setTextColor(color);
                }
            } else {
                isTextSet = true;
            }

            if (isTextSet) {
                promoTextLayout.setVisibility(View.VISIBLE);
                freeDelLayout.setVisibility(View.GONE);

                String promoTextPosition = promoModel.getPromoTextPosition();

                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Any unrecognised position uses the default bottom-left placement. For boolean
                // rules such as ALIGN_PARENT_BOTTOM, RelativeLayout treats any non-zero subject as
                // true.
                switch (promoTextPosition) {
                    case "bottomLeft":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                    case "bottomCenter":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL, promoTextLayout.getId());
                        setTextGravity(Gravity.CENTER);
                        setPromoTextCenter();
                        break;
                    case "bottomRight":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, promoTextLayout.getId());
                        setTextGravity(Gravity.END);
                        break;

                    case "middleCenter":
                        lineParams.addRule(RelativeLayout.CENTER_IN_PARENT, promoTextLayout.getId());
                        setTextGravity(Gravity.CENTER);
                        setPromoTextCenter();
                        break;
                    case "middleLeft":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.CENTER_VERTICAL, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                    case "middleRight":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.CENTER_VERTICAL, promoTextLayout.getId());
                        setTextGravity(Gravity.END);
                        break;
                    case "topCenter":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL, promoTextLayout.getId());
                        setTextGravity(Gravity.CENTER);
                        setPromoTextCenter();
                        break;
                    case "topLeft":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.ALIGN_TOP, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                    case "topRight":
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.ALIGN_TOP, promoTextLayout.getId());
                        setTextGravity(Gravity.END);
                        break;
                    // Swaps the text block for the free delivery block; its fields are filled only
                    // when the model is a HomePageFreeDeliveryItem, and then only the non-empty
                    // ones become visible.
                    case "custom":
                        promoTextLayout.setVisibility(View.GONE);
                        freeDelLayout.setVisibility(View.VISIBLE);
                        if (promoModel instanceof HomePageFreeDeliveryItem) {
                            HomePageFreeDeliveryItem promoModelItem = (HomePageFreeDeliveryItem) promoModel;
                            if (promoModelItem.getHeadingText() != null && !promoModelItem.getHeadingText().equals("")) {
                                freeDelHeading.setVisibility(View.VISIBLE);
                                freeDelHeading.setText(promoModelItem.getHeadingText());
                                freeDelHeading.setTextColor(color);
                            }

                            if (promoModel.getTitleLabelText() != null && !promoModel.getTitleLabelText().equals("")) {
                                freeDelTitle.setText(promoModel.getTitleLabelText());
                                freeDelTitle.setTextColor(color);
                                freeDelTitle.setVisibility(View.VISIBLE);
                            }

                            if (promoModel.getSubTitleLabelText() != null && !promoModel.getSubTitleLabelText().equals("")) {
                                // The subtitle is parsed as HTML, so markup in it is rendered as
                                // styled text.
                                freeDelSubtitle.setText(Html.fromHtml(promoModel.getSubTitleLabelText()));
                                freeDelSubtitle.setTextColor(color);
                                freeDelSubtitle.setVisibility(View.VISIBLE);
                            }

                            if (promoModel.getCtaText() != null && !promoModel.getCtaText().equals("")) {
                                freeDelCta.setText(promoModel.getCtaText());
                                freeDelCta.setTextColor(color);
                                freeDelCta.setVisibility(View.VISIBLE);
                            }

                            // Tints the CTA's compound drawables to the text colour, so an arrow
                            // stays readable on light and dark images.
                            for (Drawable drawable : freeDelCta.getCompoundDrawables()) {
                                if (drawable != null) {
                                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                                }
                            }

                            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // Block height is width divided by aspect ratio, like the promo, so
                            // 1080 px at 1.5 gives 720 px.
                            imageLayoutParams.height = (int) (width / promoModel.getAspectRatio());
                            imageLayoutParams.width = width;
                            freeDelLayout.setLayoutParams(imageLayoutParams);
                        }
                        // falls through to the default placement
                    default:
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, promoTextLayout.getId());
                        lineParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, promoTextLayout.getId());
                        setTextGravity(Gravity.START);
                        break;
                }
                promoTextLayout.setLayoutParams(lineParams);
            }

            // Runs even when no text was set, so the CTA icon always matches the current colour.
            for (Drawable drawable : promoCta.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }

            // Background priority: a video first, then the first image, then a solid colour.
            // parseColor throws IllegalArgumentException for a value it cannot parse.
            if (promoModel.getVideoUrl() != null && !promoModel.getVideoUrl().equals("")) {
                handlePromoVideo(promoModel, context);
            } else if (promoModel.getFirstImageUrl() != null && !promoModel.getFirstImageUrl().equals("")) {

                String promoImageUrl = promoModel.getFirstImageUrl();

                if (promoImageUrl != null && !promoImageUrl.equals("")) {
                    Picasso.get()
                            .load(promoImageUrl)
                            .into(imageView, null);
                }
            } else if (promoModel.getHomePageColor() != null) {
                imageView.setBackgroundColor(Color.parseColor(promoModel.getHomePageColor()));
            }

            // Labels appear only for CMS promos with a non-empty label config. The listener waits
            // until the image is taller than 20 px, so that displayLabels has a real height to
            // anchor against, then removes itself so the labels are built only once per bind.
            if (isCmsPromo && ((CMSPromoMediaItem) promoModel).getLabelsConfig() != null && !((CMSPromoMediaItem) promoModel).getLabelsConfig().isEmpty()) {
                dynamicLabelsLayout.setVisibility(View.VISIBLE);
                dynamicLabelsLayout.removeAllViews();
                dynamicLabelsLayout.getViewTreeObserver().addOnGlobalLayoutListener(labelsLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (imageView.getHeight() > 20) {
                            dynamicLabelsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            showLabels(HomePagePromoViewHolder.this, dynamicLabelsLayout, ((CMSPromoMediaItem) promoModel).getLabelsConfig());
                        }
                    }
                });
            }
        } else {
            // Cached binds skip text, media, clicks and labels entirely.
            showCachedSkeleton(context, imageParams, promoModel);
        }
    }
}
