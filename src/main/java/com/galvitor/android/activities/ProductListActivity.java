/*
 * Shows a two-column product grid for one of four listing kinds chosen from the launching intent:
 * category listing, designer listing, legacy search or newer search. configureActivity decides the
 * kind, builds the matching header and wires the filter controls, and onResume then starts loading
 * through the listing or search managers, or, for the newer search, only reports a screen view.
 * Results come back either as Otto bus events or through the ProductListView callbacks the
 * presenter calls, and both routes end in configureProducts, which builds the grid adapter once
 * and afterwards only swaps in new results. Category listings can also get a campaign banner with
 * image, video and text labels, and designer listings get a designer header.
 */
package com.galvitor.android.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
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
import com.galvitor.android.adapter.SearchCampaignLinkAdapter;
import com.galvitor.android.events.DesignerBannerLoadedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductListingsLoadedEvent;
import com.galvitor.android.events.ProductListingsRequestedEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.managers.ProductListingManager;
import com.galvitor.android.managers.SearchManager;
import com.galvitor.android.models.DesignerBanner;
import com.galvitor.android.models.homePage.HomePageMediaItem;
import com.galvitor.android.products.CategoryPickerAdapter;
import com.galvitor.android.products.ProductListPresenter;
import com.galvitor.android.utils.ScrollUtil;
import com.galvitor.android.utils.ViewAnimations;
import com.galvitor.android.views.home.CMSPromoMediaItem;
import com.galvitor.android.views.home.CampaignPromoManager;
import com.galvitor.android.views.home.HomePagePromoViewHolder;
import com.galvitor.android.views.home.LiveTextItem;
import com.galvitor.android.views.infinitescroll.InfiniteScrollListener;
import com.galvitor.android.views.productlist.ActiveFilterListItem;
import com.galvitor.android.views.productlist.ActiveFiltersAdapter;
import com.galvitor.android.views.productlist.ProductListAdapter;
import com.galvitor.android.views.productlist.ProductSortAdapter;
import com.galvitor.android.views.productlist.SortMethodAdapter;
import com.galvitor.android.views.products.ProductListView;
import com.galvitor.android.views.widget.FocusedTextView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Pagination;
import com.galvitor.core.models.ProductListingRequest;
import com.galvitor.core.models.ProductListingResults;
import com.galvitor.core.models.Search;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.SortMethod;
import com.galvitor.core.resources.helper.LocalisationHelper;
import com.galvitor.core.ui.extensions.VisibilityAnimationExtensionsKt;
import com.galvitor.filters.feature.activity.FiltersActivity;
import com.galvitor.firebase.remoteconfig.RemoteConfigHelper;
import com.galvitor.inappfeedback.feature.fragment.InAppFeedbackParentDialogFragment;
import com.galvitor.managers.SpannableStringManagerInterface;
import com.galvitor.media.video.VideoManager;
import com.galvitor.redux.CategoryFacetDisplay;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.listing.ProductSort;
import com.galvitor.redux.listing.SetDesignerCode;
import com.galvitor.redux.listing.SetProductSort;
import com.galvitor.redux.user.SetGenderString;
import com.galvitor.search.domain.usecase.ShouldUseNewSearchApi;
import com.galvitor.search.models.SearchCampaignLink;
import com.galvitor.search.models.enums.SearchCampaignStyle;
import com.galvitor.tracking.ScreenEvent;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class ProductListActivity extends MFAbstractActivity implements ProductListView {
    /**
     * Listing kinds stored in activityType and returned by getType; the value is picked in
     * configureActivity and steers header choice, loading, paging and sort handling.
     */
    public static final int TYPE_PLP = 0;
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_DLP = 2;
    public static final int TYPE_NEW_SEARCH = 3;
    /**
     * Read for the current listing URL, the user's language and gender, and the saved product
     * sort; also dispatched to directly when the alternative-gender link is tapped.
     */
    private final FashionStore fashionStore = KoinJavaComponent.get(FashionStore.class);

    private final ProductListingManager productListingManager = KoinJavaComponent.get(ProductListingManager.class);
    private final SearchManager searchManager = KoinJavaComponent.get(SearchManager.class);
    private final VideoManager videoManager = KoinJavaComponent.get(VideoManager.class);
    private final ShouldUseNewSearchApi shouldUseNewSearchApi = KoinJavaComponent.get(ShouldUseNewSearchApi.class);
    private final SpannableStringManagerInterface spannableStringManager = KoinJavaComponent.get(SpannableStringManagerInterface.class);
    private final LocalisationHelper localisationHelper = KoinJavaComponent.get(LocalisationHelper.class);
    private final RemoteConfigHelper remoteConfigHelper = KoinJavaComponent.get(RemoteConfigHelper.class);

    private RecyclerView productList;
    private View header;
    private GridLayoutManager layoutManager;
    /**
     * Kept in a field so configureProducts can detach the old listener before attaching a new one,
     * and can end its loading state when a page of results arrives.
     */
    private InfiniteScrollListener infiniteScrollListener;
    private TextView clearAllUpScrollButton;
    private TextView showFiltersUpScrollButton;
    private TextView showFiltersHeaderButton;
    /**
     * Floating copy of the filter buttons shown over the grid once the header has scrolled away;
     * its translationY is driven by scroll deltas in the listener set in setupView.
     */
    private View headerButtons;
    private LinearLayout linksListContainer;
    private TextView linksListHeaderText;
    private RecyclerView linksList;

    private RecyclerView activeFiltersList;
    /**
     * Slow scroller reused by expandActiveFilters to glide the active-filter row back to its first
     * chip.
     */
    private RecyclerView.SmoothScroller activeFiltersScroller;
    private TextView numberOfResults;
    private ProgressBar numberOfResultsLoading;
    private Spinner sortSpinner;
    private ActiveFiltersAdapter activeFiltersAdapter;
    private TextView searchResultsHeaderTextView;
    /**
     * Pixel height of a fixed-height promo. It is 0 while the current promo has no fixed height.
     */
    private float height;
    /**
     * One of the TYPE_ constants; it must be set before createHeader runs, since the header layout
     * is chosen from it.
     */
    private int activityType;
    /**
     * Page number handed to the product detail screen; starts at 1 and becomes the last loaded
     * page plus one in onProductListingsLoaded.
     */
    private int resultsPage = 1;

    /**
     * Player borrowed from videoManager for the promo banner; handed back with pushPlayer before
     * another is borrowed and when the activity finishes.
     */
    private SimpleExoPlayer player;
    /**
     * Strong reference to the artwork callback; Picasso keeps Target objects only weakly, so
     * without this field the callback could be collected before the bitmap arrives.
     */
    private Target artworkTarget;
    private ProductListPresenter presenter;
    private SearchCampaignLinkAdapter searchCampaignLinkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // View lookup and header creation run here and again in onNewIntent, so they happen once
        // for each intent rather than on every resume.
        configureActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so configureActivity and onResume read the new extras instead
        // of those from the first launch.
        setIntent(intent);
        // Dropping the adapter makes configureProducts build a fresh ProductListAdapter, which is
        // the only place the newly built header is handed to the grid; keeping the old adapter
        // would leave the previous header on screen.
        productList.setAdapter(null);
        configureActivity();

        // A fresh presenter is fetched with this activity as its parameter, replacing the one
        // created in onStart for the previous intent.
        presenter = KoinJavaComponent.get(ProductListPresenter.class, null, () -> ParametersHolderKt.parametersOf(this));
    }

    /**
     * Order matters here: setupView creates activeFiltersAdapter and finds the base views, the
     * listing kind must be known before createHeader switches on it, and createHeader assigns
     * activeFiltersList, which only then can receive the adapter.
     */
    private void configureActivity() {
        setupView();

        Bundle extras = getIntent().getExtras();

        // A search term wins over a designer code, so extras holding both keys give a search type,
        // not TYPE_DLP; which search type is asked of the use case each time the activity is
        // configured.
        if (extras != null && extras.containsKey("search-term")) {
            if (shouldUseNewSearchApi.execute()) {
                activityType = TYPE_NEW_SEARCH;
            } else {
                activityType = TYPE_SEARCH;
            }
        } else {
            if (extras != null && extras.containsKey("designer-code")) {
                activityType = TYPE_DLP;
            } else {
                activityType = TYPE_PLP;
            }
        }

        header = createHeader();

        activeFiltersList.setAdapter(activeFiltersAdapter);
        // LinearSmoothScroller reads this value as milliseconds per pixel; 200 over the density
        // gives about 0.42 ms per pixel at 480 dpi, so a 1000-pixel scroll takes roughly 420 ms,
        // eight times the library default of 25 over density.
        activeFiltersScroller = new LinearSmoothScroller(this) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 200f / displayMetrics.densityDpi;
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetched on every start, so a restarted activity has a new presenter before onResume
        // calls into it.
        presenter = KoinJavaComponent.get(ProductListPresenter.class, null, () -> ParametersHolderKt.parametersOf(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Empty defaults keep the query and gender non-null when the intent carries no extras.
        String searchTerm = "";
        String gender = "";
        String url = "";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchTerm = extras.getString("search-term", "");
            gender = extras.getString("search-gender", "");
        }

        // The newer search only reports its screen view here; no loading call is made from
        // onResume for that type.
        if (activityType == TYPE_NEW_SEARCH) {
            presenter.trackSearchResultsScreenView(searchTerm);

            return;
        }

        if (activityType == TYPE_SEARCH) {
            // Reattaches the filter-chip adapter on every resume of the legacy search.
            activeFiltersList.setAdapter(activeFiltersAdapter);

            ProductListingResults results = searchManager.getResults();
            Search s = new Search();
            s.setQuery(searchTerm);
            s.setGender(gender);

            presenter.trackSearchResultsScreenView(searchTerm);

            // Cached legacy results are reused only when their Search equals one built from the
            // current term and gender, so coming back to the same query shows them without a new
            // request; any other query calls doSearch.
            if (results != null && results.getSearch().equals(s)) {
                configureProducts(searchManager.getResults());
            } else {
                searchManager.doSearch(s);
            }

            // Clears the designer code in the shared state, since a search is not tied to a
            // designer; when dispatch is null the step is skipped.
            if (dispatch != null) {
                dispatch.invoke(new SetDesignerCode(null));
            }

            return;
        }

        // Designer listings request their banner by code; it arrives later through
        // onDesignerBannerLoaded or is picked up in onProductListingsLoaded.
        if (activityType == TYPE_DLP) {
            FenleRa.designersManager.loadDesignerBanner(extras.getString("designer-code"));
        } else {
            if (dispatch != null) {
                dispatch.invoke(new SetDesignerCode(null));
            }
        }

        // Category and designer listings load from the URL held in the store, not from the intent.
        url = fashionStore.getCurrentState().getUrl();

        // A null URL is logged as an error and replaced with an empty string so the split,
        // tracking and request below still run.
        if (url == null) {
            Timber.e(new Throwable("Null URL in ProductListActivity"));
            url = "";
        }

        trackScreen(new ScreenEvent.ProductList(url));

        // Drops the query string before building the request: a URL ending in shoes?page=2 keeps
        // only the part before the question mark. The backslash is needed because split takes a
        // regular expression.
        String[] splitUrl = url == null ? null : url.split("\\?");
        // The request carries the presenter's page as it stands now; the reset to page 1 happens
        // only afterwards, so this request uses the value from before this resume.
        ProductListingRequest requestData = new ProductListingRequest(splitUrl == null ? null : splitUrl[0], presenter.getCurrentPage());
        productListingManager.loadProducts(requestData, null);

        presenter.setCurrentPage(1);
    }

    /**
     * Builds the campaign promo at the top of the header from a loaded CMS item: resets what an
     * earlier promo left, sizes the banner to the screen width, chooses video, image or plain
     * colour, and once the expand animation ends lays text labels over the image.
     */
    private void setupBanner(final CMSPromoMediaItem item) {
        final RelativeLayout horizontalBanner = (RelativeLayout) header.findViewById(R.id.banner_promo);
        final FrameLayout laserContainer = (FrameLayout) header.findViewById(R.id.dynamic_labels_layout);
        final ImageView saleImageHeader = (ImageView) header.findViewById(R.id.sale_promo_view);
        final PlayerView saleVideoHeader = (PlayerView) header.findViewById(R.id.sale_promo_video_view);
        final AspectRatioFrameLayout saleVideoFrameHeader = (AspectRatioFrameLayout) header.findViewById(R.id.sale_promo_video_frame);

        // Hiding the labels and video and clearing the image and background first means a promo
        // with fewer parts does not show leftovers from the previous one.
        laserContainer.setVisibility(View.INVISIBLE);
        saleImageHeader.setImageDrawable(null);
        saleImageHeader.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        saleVideoFrameHeader.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams saleImageHeaderLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int width = getScreenWidth(this);
        // Height follows the item's aspect ratio at full screen width; for example a width of 1080
        // and a ratio of 1.5 give 720 pixels.
        horizontalParams.height = (int) (width / item.getAspectRatio());

        // Reset before the check so a previous fixed-height promo does not carry over into
        // displayLabels, which uses this field only when it is positive.
        this.height = 0;
        // A positive fixed height in the mobile props overrides the aspect-ratio height: the promo
        // height in dp is converted to pixels, rounded for the layout and kept unrounded in the
        // field.
        if (item.getPromoModel() != null && item.getPromoModel().getMobileProps() != null && item.getPromoModel().getMobileProps().getPromoFixedHeight() > 0) {
            float height = HomePagePromoViewHolder.convertDpToPixel(item.getPromoModel().getPromoHeight(this), this);
            horizontalParams.height = Math.round(height);
            this.height = height;
        }

        horizontalParams.width = width;

        horizontalBanner.setLayoutParams(horizontalParams);
        saleImageHeader.setLayoutParams(saleImageHeaderLayoutParams);

        // Video takes precedence over the image and the image over a background colour; only one
        // branch runs, and with none of them set the banner stays transparent.
        if (item.getVideoUrl() != null && !item.getVideoUrl().equals("")) {
            handlePromoVideo(item, saleVideoHeader, saleVideoFrameHeader, saleImageHeader);
            saleImageHeader.setImageDrawable(null);

        } else if (item.getFirstImageUrl() != null && !item.getFirstImageUrl().equals("")) {
            String salePromoImageUrl = item.getFirstImageUrl();

            if (salePromoImageUrl != null && !salePromoImageUrl.equals("")) {
                Picasso.with(this).load(salePromoImageUrl).into(saleImageHeader);
            }
        } else if (item.getPromoModel() != null && item.getPromoModel().getBackgroundColor() != null) {
            // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on
            // text it cannot parse.
            saleImageHeader.setBackgroundColor(Color.parseColor(item.getPromoModel().getBackgroundColor()));
        }

        // Labels wait for the expand to finish, because their positions depend on the final banner
        // height.
        ViewAnimations.expand(horizontalBanner, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (item.getLabelsConfig() != null && !item.getLabelsConfig().isEmpty()) {
                    laserContainer.setVisibility(View.VISIBLE);
                    laserContainer.requestLayout();
                    saleImageHeader.requestLayout();
                    laserContainer.removeAllViews();

                    // Waits for a layout pass in which the image is taller than 20 pixels, then
                    // removes itself so the labels are added once; passes with a still-collapsed
                    // image are skipped.
                    ViewTreeObserver vto = laserContainer.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (saleImageHeader.getHeight() > 20) {
                                laserContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                displayLabels(laserContainer, item.getLabelsConfig(), saleImageHeader);
                            }
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Returns the display width in pixels, or 0 if reading the metrics throws; a width of 0 makes
     * the banner 0 wide, and 0 high unless a fixed height applies.
     */
    private static int getScreenWidth(Context context) {
        int columnWidth;
        try {
            columnWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            Timber.e(e);
            columnWidth = 0;
        }
        return columnWidth;
    }

    /**
     * Borrows a player from videoManager, starts the item's video in the given view and swaps
     * between the video frame and the still image as playback becomes ready or fails. When the
     * item also has an image, that image is loaded into the image view and used as the player's
     * default artwork.
     */
    private void handlePromoVideo(final HomePageMediaItem item, final PlayerView view, final AspectRatioFrameLayout videoFrameLayout, final ImageView imageView) {
        final boolean videoLoop = item.isVideoLoop();
        // The player from an earlier promo goes back to the manager before another is taken, so
        // the activity holds one at a time.
        if (player != null) {
            videoManager.pushPlayer(player);
        }
        player = videoManager.popPlayer();
        view.setVisibility(View.VISIBLE);
        // playVideo works on the player field, so it has to run after popPlayer has assigned it.
        playVideo(item.getVideoUrl(), videoLoop, view);
        view.setPlayer(player);
        view.setUseController(false);
        player.addListener(new Player.EventListener() {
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
                // The still image stays visible until playback reaches the ready state, then the
                // video frame replaces it.
                if (playbackState == Player.STATE_READY) {
                    videoFrameLayout.setVisibility(View.VISIBLE);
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
                // On a playback error the video frame is hidden again and the still image shown
                // instead.
                videoFrameLayout.setVisibility(View.INVISIBLE);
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
        });
        view.setRepeatToggleModes(Player.REPEAT_MODE_ONE);

        if (item.getFirstImageUrl() != null && !item.getFirstImageUrl().equals("")) {
            view.setUseArtwork(true);
            String salePromoImageUrl = item.getFirstImageUrl();
            Picasso.with(this).load(item.getFirstImageUrl()).into(imageView);
            // The same image is loaded a second time into a Target so the decoded bitmap can be
            // given to the player as artwork.
            artworkTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Wraps the bitmap so the PlayerView can show it as its default artwork.
                    view.setDefaultArtwork(new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            Picasso.with(this).load(salePromoImageUrl).into(artworkTarget);
        }
    }

    /**
     * Prepares the media source on the current player and starts playback as soon as it is ready;
     * the loop flag maps to repeat-one or repeat-off.
     */
    private void playVideo(String videoURL, boolean loop, PlayerView view) {
        MediaSource mediaSource = videoManager.getMediaSource(videoURL);
        if (loop) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        player.setMediaSource(mediaSource);
        player.prepare();
        // Seeks to 1 millisecond after prepare; the transparent shutter lets the views behind the
        // player show through until frames are drawn.
        player.seekTo(1);
        view.setShutterBackgroundColor(Color.TRANSPARENT);
        player.setPlayWhenReady(true);

    }

    /**
     * Adds one FocusedTextView per label item, placed vertically as a fraction of the banner
     * height, adds a black strip behind labels whose styling asks for one, then fades the whole
     * container in.
     */
    private void displayLabels(ViewGroup container, List<LiveTextItem> labels, ImageView backgroundImage) {
        container.setAlpha(0.0f);
        List<View> blackStripLabels = new ArrayList<>();
        for (LiveTextItem item : labels) {
            boolean isMarquee = item.getType() != null && item.getType().equals("marqueeLabel");
            FocusedTextView label = new FocusedTextView(this, isMarquee);
            // Uses the fixed promo height when setupBanner stored one, otherwise the image's
            // measured height.
            double height = this.height > 0 ? this.height : backgroundImage.getHeight();
            // The default vertical position is the middle; a styled position of exactly 0 also
            // falls back to 0.5, so this value cannot place a label at the very top.
            double relativeVertical = .5;

            if (item.getStyling() != null && item.getStyling().getVerticalPosition() != 0.0f) {
                relativeVertical = item.getStyling().getVerticalPosition();
            }

            // For example a 600-pixel banner with vertical position 0.25 gives 150, the value
            // passed to configureLabel and used for the strip.
            height *= relativeVertical;
            HomePagePromoViewHolder.configureLabel(label, item, height, this);
            container.addView(label);

            if (item.getStyling() != null && item.getStyling().isAddBlackStrip()) {
                TextView blackBox = new TextView(this);
                blackBox.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.round(label.getCalculatedHeight() + HomePagePromoViewHolder.convertDpToPixel(10, this))));
                blackBox.setPadding(0, 0, 0, 0);
                blackBox.setBackgroundColor(Color.BLACK);
                // Starts the strip half a label height plus 3.5 dp above the label position; with
                // the strip 10 dp taller than the label, it reaches 3.5 dp past a label-height
                // band centred there at the top and 6.5 dp past it at the bottom.
                blackBox.setY((float) height - label.getCalculatedHeight() / 2.0f - Math.round(HomePagePromoViewHolder.convertDpToPixel(3.5f, this)));
                container.addView(blackBox);
                blackStripLabels.add(label);
            }
        }

        // Strips are added after their labels and would be drawn over them; bringing each striped
        // label to the front puts its text above its strip.
        for (View label : blackStripLabels) {
            label.bringToFront();
        }

        // The container was made fully transparent at the start, so all labels appear together in
        // a one-second fade.
        addView(container, 1000);
    }

    /**
     * Reveals a view by alpha: a duration of 0 sets full opacity at once, any other duration
     * animates alpha from 0 to 1 over that many milliseconds.
     */
    private void addView(View theView, long duration) {
        if (duration == 0) {
            theView.setAlpha(1.0f);
        } else {
            ObjectAnimator fade = ObjectAnimator.ofFloat(theView, "alpha", 0.0f, 1.0f);
            fade.setDuration(duration);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(fade);
            animatorSet.start();
        }
    }

    /**
     * Finds the grid, links list and floating header buttons, installs the scroll handler that
     * slides the floating buttons, wires their clear-all and show-filters actions, and creates the
     * active-filters adapter whose callbacks go to the presenter.
     */
    private void setupView() {
        productList = (RecyclerView) findViewById(R.id.plp_product_list);
        // Without an item animator, results swapped in through notifyDataSetChanged redraw without
        // change animations.
        productList.setItemAnimator(null);
        linksListContainer = findViewById(R.id.plp_link_list_container);
        linksListHeaderText = findViewById(R.id.plp_link_list_header_text);
        linksList = findViewById(R.id.plp_link_list);
        headerButtons = findViewById(R.id.plp_header_buttons);
        headerButtons.setVisibility(View.INVISIBLE);
        productList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While the header is in view the floating buttons stay hidden; scrolling up,
                // where dy is negative, slides them down into view, and scrolling down slides them
                // back up.
                if (ScrollUtil.isHeaderVisible(recyclerView)) {
                    headerButtons.setVisibility(View.INVISIBLE);
                } else if (dy < 0) {
                    if (headerButtons.getVisibility() == View.INVISIBLE) {
                        headerButtons.setVisibility(View.VISIBLE);

                        // On first reveal the buttons start fully above the top and move down by
                        // the scroll distance: with 100-pixel buttons and dy of -30 the
                        // translationY becomes -70. Later upward scrolls keep adding, clamped at
                        // 0, their resting place.
                        float newY = Math.min(0 - headerButtons.getHeight() - dy, 0);
                        headerButtons.setTranslationY(newY);
                    } else {
                        float newY = Math.min(headerButtons.getTranslationY() - dy, 0);
                        headerButtons.setTranslationY(newY);
                    }
                } else if (dy > 0) {
                    if (headerButtons.getVisibility() == View.VISIBLE) {
                        float newY = headerButtons.getTranslationY() - dy;
                        headerButtons.setTranslationY(newY);

                        // Hides the buttons once they have moved up further than the header height
                        // minus their own height; for a 500-pixel header and 100-pixel buttons
                        // that is any translation beyond -400.
                        if (Math.abs(newY) > header.getHeight() - headerButtons.getHeight()) {
                            headerButtons.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        clearAllUpScrollButton = (TextView) findViewById(R.id.plp_header_clear_all);
        clearAllUpScrollButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        // Clearing from the floating button also scrolls back to the top, where the header and its
        // filter row are visible again.
        clearAllUpScrollButton.setOnClickListener(v -> {
            presenter.onUpScrollClearAllClicked();
            productList.smoothScrollToPosition(0);
        });

        showFiltersUpScrollButton = (TextView) findViewById(R.id.plp_header_show_filters);
        showFiltersUpScrollButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        showFiltersUpScrollButton.setOnClickListener(view -> {
            showFilters();
            presenter.onUpScrollShowFiltersClicked();
        });

        // Both lambdas return null because the adapter takes Kotlin function types; the first
        // clears every filter, the second one key and value pair.
        activeFiltersAdapter = new ActiveFiltersAdapter(
                () -> {
                    presenter.onActiveFiltersClearAllClicked();
                    return null;
                }, (filterKey, filterValue) -> {
            presenter.clearActiveFilter(filterKey, filterValue);
            return null;
        });
    }

    /**
     * Called by the infinite scroll listener; a page number of 17 or more posts nothing, otherwise
     * a request event is posted and onProductListingsRequested picks the source that loads more.
     */
    private void loadNextPage(int currentPage) {
        if (currentPage < 17) {
            MatchesBus.getInstance().post(new ProductListingsRequestedEvent(currentPage < 17));
        }
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }

    @Subscribe
    public void onProductListingsLoaded(ProductListingsLoadedEvent event) {
        // resultsPage becomes the loaded page plus one, so after page 2 arrives a product opened
        // from the grid receives 3; results without pagination leave the previous value.
        Pagination pg = event.getResults().getPagination();
        if (pg != null) {
            resultsPage = pg.getCurrentPage() + 1;
        }

        configureProducts(event.getResults());

        // The designer banner may have loaded before the products; repainting it here lets the
        // coming-soon check see the new listing results.
        if (activityType == TYPE_DLP) {
            if (FenleRa.designersManager.getBanner() != null) {
                updateDesignerHeader(FenleRa.designersManager.getBanner());
            }
        }
    }

    /**
     * Routes a next-page request to the source of the current results: the search manager for
     * legacy search, the presenter for the newer search, and the listing manager for category and
     * designer listings.
     */
    @Subscribe
    public void onProductListingsRequested(ProductListingsRequestedEvent event) {
        if (activityType == TYPE_SEARCH) {
            searchManager.loadMore();
        } else if (activityType == TYPE_NEW_SEARCH) {
            presenter.loadMoreSearchResults();
        } else {
            productListingManager.loadMore();
        }
    }

    @Subscribe
    public void onProductSelectedEvent(ProductSelectedEvent event) {
        // Only the newer search marks the detail screen as opened from search; legacy search
        // passes false.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product-code", event.getProductCode());
        intent.putExtra("product-page", resultsPage);
        intent.putExtra("isFromSearch", activityType == TYPE_NEW_SEARCH);
        startActivity(intent);
    }

    @Subscribe
    public void onDesignerBannerLoaded(DesignerBannerLoadedEvent event) {
        updateDesignerHeader(event.getDesignerBanner());
    }

    /**
     * Fills the designer header with image, name, description, coming-soon line, sign-up button
     * and alternative-gender link; returns early when the current header has no dlp_banner view,
     * so calls while another header is shown change nothing.
     */
    private void updateDesignerHeader(final DesignerBanner designerBanner) {
        ImageView bannerImage = (ImageView) header.findViewById(R.id.dlp_banner);
        if (bannerImage == null) {
            return;
        }

        if (designerBanner.getImageUrl() != null && designerBanner.getImageUrl().length() > 0) {
            Picasso.with(this).load(designerBanner.getImageUrl()).into(bannerImage);
        }

        TextView designerNameView = (TextView) header.findViewById(R.id.dlp_designer_name);
        designerNameView.setTypeface(Fonts.getFontStyle(this, "H1"));
        String name = "";
        if (designerBanner.getDesignerName() != null) {
            name = designerBanner.getDesignerName().toUpperCase();
        }

        TextView designerSecondNameView = (TextView) header.findViewById(R.id.dlp_second_designer_name);
        designerSecondNameView.setVisibility(View.GONE);
        designerSecondNameView.setTypeface(Fonts.getFontStyle(this, "H3"));

        // For Korean the translated name sits above the upper-cased name in the same view,
        // separated by a newline; for Japanese it goes into the second name view instead. Other
        // languages, or an empty translation, show only the upper-cased name.
        if (fashionStore.getCurrentState().getUserState().getLanguageParameter().equals("ko") &&
                designerBanner.getDesignerNameTranslated() != null && !designerBanner.getDesignerNameTranslated().isEmpty()) {
            name = designerBanner.getDesignerNameTranslated() + "\n" + name;
        } else if (fashionStore.getCurrentState().getUserState().getLanguageParameter().equals("ja") &&
                designerBanner.getDesignerNameTranslated() != null && !designerBanner.getDesignerNameTranslated().isEmpty()) {
            designerSecondNameView.setVisibility(View.VISIBLE);
            designerSecondNameView.setText(designerBanner.getDesignerNameTranslated());
        }

        designerNameView.setText(name);

        TextView designerDescription = (TextView) header.findViewById(R.id.dlp_designer_description);
        designerDescription.setTypeface(Fonts.getFont(this, "Serif"));
        designerDescription.setText(designerBanner.getDesignerDescription());

        TextView comingSoon = (TextView) header.findViewById(R.id.dlp_coming_soon_text);
        ProductListingResults productListings = productListingManager.getProductListings();

        // The coming-soon line needs a season name and a loaded listing whose result list is
        // empty; a null listing or null results hide it.
        if (designerBanner.getComingSoonSeasonName() != null && designerBanner.getComingSoonSeasonName().length() > 0 &&
                productListings != null && productListings.getResults() != null &&
                productListings.getResults().size() <= 0) {
            comingSoon.setVisibility(View.VISIBLE);
            comingSoon.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));
            comingSoon.setText(String.format(getString(R.string.dlp_coming_soon), designerBanner.getComingSoonSeasonName()));
        } else {
            comingSoon.setVisibility(View.GONE);
        }

        TextView signupText = (TextView) header.findViewById(R.id.dlp_designer_signup_text);
        signupText.setTypeface(Fonts.getFont(this, "Default-Bold"));
        if (designerBanner.getDesignerName() != null) {
            signupText.setText(String.format(getString(R.string.dlp_signup), designerBanner.getDesignerName().toUpperCase()));
        }

        header.findViewById(R.id.dlp_designer_signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(17));
            }
        });

        // The link offers the opposite gender: a user stored as mens sees the womens label, any
        // other value the mens label.
        if (designerBanner.getAlternativeGenderUrl() != null && designerBanner.getAlternativeGenderUrl().length() > 0) {
            TextView genderText = (TextView) header.findViewById(R.id.dlp_alternative_gender_text);
            genderText.setVisibility(View.VISIBLE);
            genderText.setTypeface(Fonts.getFont(this, "Default-Bold"));

            if (fashionStore.getCurrentState().getUserState().getGenderString().equals("mens")) {
                genderText.setText(getString(R.string.shop_womens) + " ▸");
            } else {
                genderText.setText(getString(R.string.shop_mens) + " ▸");
            }

            // The new gender is written to the store before navigation, so the store already holds
            // it when the linked screen starts.
            genderText.setOnClickListener((v) -> {
                String newGender = "mens";
                if (fashionStore.getCurrentState().getUserState().getGenderString().equals("mens")) {
                    newGender = "womens";
                }

                fashionStore.dispatch(new SetGenderString(newGender));

                Intent intent = FenleRa.navigationManager.createNavigationLink(this, designerBanner.getAlternativeGenderUrl());
                if (intent != null) {
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Chooses the header layout by listing kind; any type that is not PLP or one of the searches
     * falls through to the designer header.
     */
    private View createHeader() {
        if (activityType == TYPE_PLP) {
            return createPLPHeader();
        }

        if (activityType == TYPE_NEW_SEARCH) {
            return createSearchHeader();
        }

        if (activityType == TYPE_SEARCH) {
            return createLegacySearchHeader();
        }

        return createDLPHeader();
    }

    /**
     * Shows the grid and fills it from the given results. On first use, or after onNewIntent
     * cleared it, it builds the adapter around the current header with a two-column grid and a
     * paging listener; later calls only replace the results and end the pending load. Category
     * listings may also fetch a campaign banner.
     */
    private void configureProducts(final ProductListingResults results) {
        showProductList();
        if (productList.getAdapter() == null) {

            final ProductListAdapter adapter = new ProductListAdapter(
                    header,
                    results,
                    ProductListActivity.this,
                    productCode -> {
                        presenter.onProductClicked(productCode);
                        return Unit.INSTANCE;
                    });
            layoutManager = new GridLayoutManager(this, 2,
                    RecyclerView.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take both columns and each product cell takes one,
                    // giving two products per row.
                    boolean isFullWidth = adapter.isHeader(position) || adapter.isFooter(position);

                    if (isFullWidth) {
                        return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });

            // A new intent drops the adapter, so the previous intent's listener is removed here.
            if (infiniteScrollListener != null) {
                productList.removeOnScrollListener(infiniteScrollListener);
            }
            // The listener gets its page size from remote config and calls loadNextPage when it
            // asks for another page.
            infiniteScrollListener = new InfiniteScrollListener(layoutManager, remoteConfigHelper.getInt("listing_page_size")) {
                @Override
                public void onLoadNextPage(int currentPage) {
                    loadNextPage(currentPage);
                }
            };
            productList.addOnScrollListener(infiniteScrollListener);

            productList.setLayoutManager(layoutManager);
            // Keeps at most one recycled view of view type 2 in the shared pool.
            productList.getRecycledViewPool().setMaxRecycledViews(2, 1);
            productList.setAdapter(adapter);

        } else {
            ((ProductListAdapter) productList.getAdapter()).setResults(results);
            productList.getAdapter().notifyDataSetChanged();

            if (infiniteScrollListener != null) {
                // Ends the listener's pending load now that the requested page has been shown.
                infiniteScrollListener.setLoading(false);
            }
        }

        // The banner is looked up by the URL of the last entry in the category path; paths
        // containing private-sale get no campaign banner, and any banner found is drawn later by
        // setupBanner.
        if (activityType == TYPE_PLP && results != null && results.getCategoryPathData() != null && !results.getCategoryPathData().isEmpty()) {
            String url = results.getCategoryPathData().get(results.getCategoryPathData().size() - 1).getUrl();
            if (!url.contains("private-sale")) {
                CampaignPromoManager campaignManager = new CampaignPromoManager();
                campaignManager.loadBanner(this::setupBanner, url);
            }
        }

        presenter.trackProducts(results);
    }

    /**
     * The grid and the campaign links list are shown one at a time; this method and showLinksList
     * switch between them.
     */
    private void showProductList() {
        productList.setVisibility(View.VISIBLE);
        linksListContainer.setVisibility(View.GONE);
    }

    private void showLinksList() {
        productList.setVisibility(View.GONE);
        linksListContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        // The borrowed player goes back to the manager only when the activity is finishing; a
        // plain pause keeps it, and a later promo hands it back in handlePromoVideo.
        if (isFinishing() && player != null) {
            videoManager.pushPlayer(player);
        }

        super.onPause();
    }

    private View createPLPHeader() {
        // The field still holds the previous header when reconfiguring; a fragment left in
        // banner_private_sale is removed immediately, allowing state loss, before the new header
        // is inflated.
        if (header != null) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment frag = fm.findFragmentById(R.id.banner_private_sale);

            if (frag != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(frag).commitNowAllowingStateLoss();
            }
        }

        // Inflated without a parent because the adapter places the header inside the grid.
        View header = getLayoutInflater().inflate(R.layout.plp_header, null);

        sharedHeaderConfig(header);

        return header;
    }

    private View createSearchHeader() {
        View header = getLayoutInflater().inflate(R.layout.search_header, null);

        // Kept in a field so the presenter's showHeader callbacks can set the title later; the
        // legacy header sets its text right away from the search manager instead.
        searchResultsHeaderTextView = (TextView) header.findViewById(R.id.plp_search_results_text);
        searchResultsHeaderTextView.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));

        sharedHeaderConfig(header);

        return header;
    }

    private View createLegacySearchHeader() {
        View header = getLayoutInflater().inflate(R.layout.search_header, null);

        TextView searchResultsTextView = (TextView) header.findViewById(R.id.plp_search_results_text);
        searchResultsTextView.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));
        searchResultsTextView.setText(searchManager.getSearchHeaderString());

        sharedHeaderConfig(header);

        return header;
    }

    /**
     * Every header layout must contain these views; each call replaces the fields for the filter
     * button, active-filter list, result count and sort spinner with those of the new header.
     */
    private void sharedHeaderConfig(View header) {
        showFiltersHeaderButton = (TextView) header.findViewById(R.id.plp_show_filters);
        showFiltersHeaderButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        showFiltersHeaderButton.setOnClickListener(view -> {
            showFilters();
            presenter.onShowFiltersClicked();
        });

        activeFiltersList = (RecyclerView) header.findViewById(R.id.plp_active_filters);

        numberOfResults = (TextView) header.findViewById(R.id.plp_results);
        numberOfResultsLoading = (ProgressBar) header.findViewById(R.id.plp_results_loading);
        numberOfResults.setTypeface(Fonts.getFont(this, "Default-Bold"));

        sortSpinner = (Spinner) header.findViewById(R.id.plp_sort_picker);
        // The newer search gets its sort options from the presenter through showSortMethods
        // instead.
        if (activityType != TYPE_NEW_SEARCH) {
            configureLegacySortSpinner();
        }
    }

    private void configureLegacySortSpinner() {
        sortSpinner.setAdapter(new ProductSortAdapter());
        // The listener is cleared here and attached only in the posted block after the saved sort
        // has been selected with animation off, so restoring the selection does not trigger a
        // reload.
        sortSpinner.setOnItemSelectedListener(null);
        sortSpinner.post(() -> {
            ProductSort productSort = fashionStore.getCurrentState().getListingState().getProductSort();

            if (productSort != null) {
                for (int i = 0; i < ProductSort.values().length; i++) {
                    // Spinner positions are the ProductSort ordinal plus one; the third sort
                    // value, ordinal 2, is selected at position 3.
                    if (ProductSort.values()[i] == productSort) {
                        sortSpinner.setSelection(i + 1, false);
                    }
                }
            }

            sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Object item = parent.getItemAtPosition(position);
                    if (item instanceof ProductSort) {
                        if (dispatch != null) {
                            dispatch.invoke(new SetProductSort((ProductSort) item));
                        }

                        // The new sort is stored first, then the matching manager reloads; every
                        // type other than legacy search reloads product listings.
                        if (activityType == TYPE_SEARCH) {
                            searchManager.reloadProductListings();
                        } else {
                            productListingManager.reloadProductListings();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        });
    }

    private View createDLPHeader() {
        View header = getLayoutInflater().inflate(R.layout.dlp_header, null);

        sharedHeaderConfig(header);

        return header;
    }

    private void showFilters() {
        Intent i = new Intent(this, FiltersActivity.class);
        // Tells the filters screen whether it serves the newer search, the only type for which
        // this flag is true.
        i.putExtra("is_from_search", activityType == TYPE_NEW_SEARCH);

        startActivity(i);
    }

    /**
     * Shows the filter row; with more than 7 chips it first jumps to position 7 once laid out, and
     * 200 ms later smooth-scrolls back to the first chip with the slow scroller, so the row
     * visibly sweeps back to its start.
     */
    private void expandActiveFilters(List<ActiveFilterListItem> activeFilters) {
        activeFiltersList.setVisibility(View.VISIBLE);

        if (activeFilters.size() > 7) {
            activeFiltersList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    activeFiltersList.scrollToPosition(7);
                    activeFiltersList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        activeFiltersList.postDelayed(() -> {
            activeFiltersScroller.setTargetPosition(0);
            activeFiltersList.getLayoutManager().startSmoothScroll(activeFiltersScroller);
        }, 200);
    }

    /**
     * Shrinks the row from its measured height to 0 while fading to 0.2 alpha; a 200-pixel row at
     * fraction 0.25 is 150 high. At the end it hides the row and restores full alpha and a
     * wrap-content height, ready for the next expand.
     */
    private void collapseActiveFilters() {
        final int initialHeight = activeFiltersList.getMeasuredHeight();

        activeFiltersList.animate()
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .alpha(0.2f)
                .setUpdateListener(valueAnimator -> {
                    activeFiltersList.getLayoutParams().height = initialHeight - (int) (initialHeight * valueAnimator.getAnimatedFraction());
                    activeFiltersList.requestLayout();
                })
                .withEndAction(() -> {
                    activeFiltersList.setVisibility(View.GONE);
                    activeFiltersList.setAlpha(1);
                    activeFiltersList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                })
                .start();
    }

    @Override
    public void showHeader(String headerTitle) {
        // searchResultsHeaderTextView is assigned only in createSearchHeader, so these header
        // callbacks depend on the newer search header being in place.
        searchResultsHeaderTextView.setText(headerTitle);
    }

    @Override
    public void showHeader(String correctedSearchQuery, String searchQuery) {
        // Builds the header from both the corrected and the entered query through the spannable
        // manager.
        searchResultsHeaderTextView.setText(spannableStringManager.correctedSearchResultsSpannable(correctedSearchQuery, searchQuery));
    }

    @Override
    public void showCampaignHeader(Spannable headerTitle) {
        searchResultsHeaderTextView.setText(headerTitle);
        // The same title is shown above the campaign links list as well.
        linksHeaderSetup(headerTitle);
    }

    private void linksHeaderSetup(Spannable headerTitle) {
        linksListHeaderText.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));
        linksListHeaderText.setText(headerTitle);
    }

    @Override
    public void showProducts(ProductListingResults results) {
        configureProducts(results);
    }

    @Override
    public void showCampaignLinks(final SearchCampaignStyle style, final List<SearchCampaignLink> links) {
        // The adapter is created on the first call with that call's style and then reused; later
        // calls only submit the new list.
        showLinksList();

        if (searchCampaignLinkAdapter == null) {
            searchCampaignLinkAdapter = new SearchCampaignLinkAdapter(style,
                    link -> {
                        presenter.onCampaignLinkClicked(link);

                        return Unit.INSTANCE;
                    });
            linksList.setAdapter(searchCampaignLinkAdapter);
        }

        searchCampaignLinkAdapter.submitList(links);
    }

    @Override
    public void showCategories(final List<CategoryFacetDisplay> categories, int selectedPosition) {
        // Rebuilds the category spinner; its listener is detached while the initial selection is
        // set, so only later selections run a category's onSelect, and a negative position leaves
        // the spinner's default selection.
        Spinner spinner = (Spinner) header.findViewById(R.id.plp_category_picker);
        spinner.setAdapter(new CategoryPickerAdapter(categories, this));
        spinner.setOnItemSelectedListener(null);
        if (selectedPosition >= 0) {
            spinner.setSelection(selectedPosition, false);
        }
        // Returning true consumes the touch, so performClick is what opens the dropdown; the
        // presenter is told about the opening on the press.
        spinner.setOnTouchListener((view, motionEvent) -> {
            view.performClick();
            if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
                presenter.onCategoryPickerOpened();
            }
            return true;
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                categories.get(position).getOnSelect().invoke();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showSortMethods(List<SortMethod> availableSortMethods, int position) {
        // Same pattern as the category spinner: the listener is removed while the adapter and
        // starting position are set, so only later choices reach updateSortMethod.
        sortSpinner.setOnItemSelectedListener(null);
        sortSpinner.setAdapter(new SortMethodAdapter(availableSortMethods));
        sortSpinner.setSelection(position, false);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);

                if (item instanceof SortMethod) {
                    presenter.updateSortMethod((SortMethod) item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showFilterText(int size) {
        // With no active filters the clear-all button is disabled and both buttons use the zero
        // text; otherwise the plural resource receives the count twice, once to choose the plural
        // form and once to format the number, so 3 gives the plural text with 3.
        if (size == 0) {
            clearAllUpScrollButton.setEnabled(false);
            showFiltersUpScrollButton.setText(R.string.plp_show_filters_zero);
            showFiltersHeaderButton.setText(R.string.plp_show_filters_zero);
        } else {
            clearAllUpScrollButton.setEnabled(true);
            showFiltersUpScrollButton.setText(getResources().getQuantityString(R.plurals.plp_show_filters, size, size));
            showFiltersHeaderButton.setText(getResources().getQuantityString(R.plurals.plp_show_filters, size, size));
        }
    }

    @Override
    public int getType() {
        return activityType;
    }

    @Override
    public String getDesignerCode() {
        // Returns null when the intent has no extras or no designer-code entry.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {return null;}
        return extras.getString("designer-code");
    }

    @Override
    public CategoryFacetDisplay getSelectedCategory() {
        Spinner spinner = (Spinner) header.findViewById(R.id.plp_category_picker);
        if (spinner != null) {
            // A selected item that is not a CategoryFacetDisplay is logged and treated as no
            // selection.
            try {
                return (CategoryFacetDisplay) spinner.getSelectedItem();
            } catch (ClassCastException e) {
                Timber.e(e);
            }
        }
        return null;
    }

    @Override
    public void navToUrl(String newUrl, String designerCode) {
        // A null navigation intent ends the call before anything changes; otherwise the designer
        // code goes both on the intent and into the store before the new screen starts.
        Intent intent = FenleRa.navigationManager.createNavigationLink(this, newUrl);
        if (intent == null) {
            return;
        }
        intent.putExtra("designer-code", designerCode);

        if (dispatch != null) {
            dispatch.invoke(new SetDesignerCode(designerCode));
        }

        startActivity(intent);
    }

    @Override
    public void navToUrl(String newUrl) {
        Intent intent = FenleRa.navigationManager.createNavigationLink(this, newUrl);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showActiveFilters(List<ActiveFilterListItem> activeFilters) {
        activeFiltersAdapter.submitList(activeFilters);

        // Animates only on a switch between empty and non-empty: a gone row with filters expands,
        // a visible row without filters collapses, and every other case just updates the list.
        final int visibility = activeFiltersList.getVisibility();
        if (visibility == View.GONE && !activeFilters.isEmpty()) {
            expandActiveFilters(activeFilters);
        } else if (visibility == View.VISIBLE && activeFilters.isEmpty()) {
            collapseActiveFilters();
        }
    }

    @Override
    public void showResults(boolean fetchingResults, int resultCount) {
        // While fetching, the spinner replaces the count; afterwards a count of 0 hides the text,
        // any other count is localised and faded in, and the spinner fades to invisible.
        if (fetchingResults) {
            VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResultsLoading, View.VISIBLE);
            VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResults, View.GONE);
        } else {
            if (resultCount == 0) {
                VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResults, View.GONE);
            } else {
                numberOfResults.setText(localisationHelper.localise(this,
                        R.string.plp_number_of_results,
                        resultCount));
                VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResults, View.VISIBLE);
            }

            VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResultsLoading, View.INVISIBLE);
        }
    }

    @Override
    public void launchInAppFeedbackFlow() {
        new InAppFeedbackParentDialogFragment().show(
                getSupportFragmentManager(),
                "InAppFeedbackParentDialog"
        );
        // Runs the pending show transaction at once rather than on a later frame, so the dialog is
        // attached when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void showGenericError() {
        Toast.makeText(this, R.string.CHGenericError, Toast.LENGTH_LONG).show();
    }
}
