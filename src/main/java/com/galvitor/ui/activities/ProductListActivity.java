package com.galvitor.ui.activities;

import com.squareup.otto.Subscribe;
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
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.RepeatModeUtil;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.CategoryFacetDisplay;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.listing.ProductSort;
import com.galvitor.android.modules.redux.listing.SetDesignerCode;
import com.galvitor.android.modules.redux.listing.SetProductSort;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.models.CategoryFacet;
import com.galvitor.data.models.DeprecatedDesignerBanner;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.Pagination;
import com.galvitor.data.models.ProductListingRequest;
import com.galvitor.data.models.ProductListingResults;
import com.galvitor.data.models.Search;
import com.galvitor.data.models.SortMethod;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.homePage.HomePageMediaItem;
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink;
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignStyle;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.DesignerBannerLoadedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductListingsLoadedEvent;
import com.galvitor.domain.events.ProductListingsRequestedEvent;
import com.galvitor.domain.events.ProductSelectedEvent;
import com.galvitor.domain.managers.ProductListingManager;
import com.galvitor.domain.managers.SearchManager;
import com.galvitor.domain.managers.VideoManager;
import com.galvitor.domain.usecases.UpdateGender;
import com.galvitor.ui.ViewAnimations;
import com.galvitor.ui.adapter.SearchCampaignLinkAdapter;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.extensions.VisibilityAnimationExtensionsKt;
import com.galvitor.ui.inappfeedback.fragment.InAppFeedbackParentDialogFragment;
import com.galvitor.ui.products.CategoryPickerAdapter;
import com.galvitor.ui.products.ProductListPresenter;
import com.galvitor.ui.tracking.ScreenEvent;
import com.galvitor.ui.views.home.CMSPromoMediaItem;
import com.galvitor.ui.views.home.CampaignPromoManager;
import com.galvitor.ui.views.home.HomePagePromoViewHolder;
import com.galvitor.ui.views.home.LiveTextItem;
import com.galvitor.ui.views.infinitescroll.InfiniteScrollListener;
import com.galvitor.ui.views.productlist.ActiveFilterListItem;
import com.galvitor.ui.views.productlist.ActiveFiltersAdapter;
import com.galvitor.ui.views.productlist.ProductListAdapter;
import com.galvitor.ui.views.productlist.ProductSortAdapter;
import com.galvitor.ui.views.productlist.SortMethodAdapter;
import com.galvitor.ui.views.products.ProductListView;
import com.galvitor.ui.views.widget.FocusedTextView;
import com.galvitor.utils.ScrollUtil;
import com.galvitor.utils.helper.LocalisationHelper;
import com.galvitor.utils.helper.RemoteConfigHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.effects.EffectsUtils;
import kotlin.Unit;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ProductListActivity extends MFAbstractActivity implements ProductListView {

    /**
     * Mode values stored in activityType and returned by getType; configureActivity picks one from
     * the intent extras, and createHeader, onResume, the sort listener and the bus handlers branch
     * on it.
     */
    public static final int TYPE_PLP = 0;
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_DLP = 2;
    private final FashionStore fashionStore = KoinJavaComponent.get(FashionStore.class);
    private final ProductListingManager productListingManager = KoinJavaComponent.get(ProductListingManager.class);
    private final SearchManager searchManager = KoinJavaComponent.get(SearchManager.class);
    private final VideoManager videoManager = KoinJavaComponent.get(VideoManager.class);
    private final LocalisationHelper localisationHelper = KoinJavaComponent.get(LocalisationHelper.class);
    private final RemoteConfigHelper remoteConfigHelper = KoinJavaComponent.get(RemoteConfigHelper.class);

    private final GenderStateObserver genderStateObserver = KoinJavaComponent.get(GenderStateObserver.class);
    private final UpdateGender updateGender = KoinJavaComponent.get(UpdateGender.class);
    /**
     * Created in onStart and again in onNewIntent, so it is null before the first onStart; the
     * lifecycle and event methods that call into it run after that point.
     */
    private ProductListPresenter presenter;

    private SearchCampaignLinkAdapter searchCampaignLinkAdapter;
    private GridLayoutManager layoutManager;
    private ActiveFiltersAdapter activeFiltersAdapter;
    private SmoothScroller activeFiltersScroller;
    private RecyclerView productList;
    private RecyclerView activeFiltersList;
    private RecyclerView linksList;
    private LinearLayout linksListContainer;
    private TextView linksListHeaderText;
    private TextView showFiltersHeaderButton;
    private TextView clearAllUpScrollButton;
    private TextView showFiltersUpScrollButton;
    private TextView numberOfResults;
    private ProgressBar numberOfResultsLoading;
    private Spinner sortSpinner;
    private View header;
    private View headerButtons;
    private int activityType;
    /**
     * Page number passed to the product detail screen; it starts at 1 and becomes the loaded page
     * plus one after each ProductListingsLoadedEvent.
     */
    private int resultsPage = 1;
    private InfiniteScrollListener infiniteScrollListener;
    /**
     * Promo video player borrowed from the VideoManager pool; it is pushed back before another is
     * popped and in onDestroy.
     */
    private ExoPlayer player;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so without it the
     * artwork load could be dropped before the bitmap arrives.
     */
    private Target artworkTarget;
    /**
     * Fixed promo height in pixels, set by setupBanner; it is 0 when the banner uses its
     * aspect-ratio height, and displayLabels then falls back to the measured image height.
     */
    private float height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before configureActivity, because setupView looks up the list,
        // buttons and link views by id.
        setContentView(R.layout.activity_product_list);
        configureActivity();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Important - sets the new intent to be returned to from now on
        setIntent(intent);
        // Clearing the adapter makes the next configureProducts build a fresh ProductListAdapter
        // around the header that configureActivity is about to inflate; otherwise the grid would
        // keep the old header.
        productList.setAdapter(null);
        // Reruns setupView as well, which re-finds the views and replaces activeFiltersAdapter
        // before the new header is built.
        configureActivity();
        // A new presenter is bound to the reconfigured activity with the same Koin parameters as
        // in onStart.
        presenter = KoinJavaComponent.get(ProductListPresenter.class, null, this::newIntentPresenterScope);
    }

    private void configureActivity() {
        // setupView must come first: it creates activeFiltersAdapter, which is attached to the
        // header's list further down.
        setupView();

        // Configure UI
        Bundle extras = getIntent().getExtras();

        // A search term takes priority over a designer code when both are present; no extras or
        // neither key gives a category listing.
        if (extras != null && extras.containsKey("search-term")) {
            activityType = TYPE_SEARCH;
        } else if (extras != null && extras.containsKey("designer-code")) {
            activityType = TYPE_DLP;
        } else {
            activityType = TYPE_PLP;
        }

        // createHeader reads activityType, so the mode must be set first; it also rebinds
        // activeFiltersList, which is why the adapter is attached only after this call.
        header = createHeader();

        activeFiltersList.setAdapter(activeFiltersAdapter);
        // Scroller reused by scrollActiveFiltersToStart. Speed example: at 400 dpi the method
        // returns 200 / 400 = 0.5 ms per pixel, so a 600 px scroll is costed at 300 ms.
        activeFiltersScroller = new LinearSmoothScroller(this) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // convert the default pixels per inch value to our defined ms/px
                return 200 / (float) displayMetrics.densityDpi;
            }
        };
    }

    /**
     * The legacy spinner lists the ProductSort values behind a leading non-sort row. The listener
     * is cleared so that setting the adapter cannot trigger a reload, and selectCurrentSort is
     * posted to run later on the UI thread, where it restores the selection before it attaches the
     * listener.
     */
    private void configureLegacySortSpinner() {
        sortSpinner.setAdapter(new ProductSortAdapter());
        sortSpinner.setOnItemSelectedListener(null);
        sortSpinner.post(this::selectCurrentSort);
    }

    private void selectCurrentSort() {
        // The current sort comes from the store, so a sort chosen earlier is shown again after the
        // header is rebuilt; a null sort leaves the spinner on its leading row.
        final ProductSort initSort = fashionStore.getCurrentState().getListingState().getProductSort();

        if (initSort != null) {
            // Position is enum index plus one: a sort at values()[2] is selected at spinner
            // position 3. Passing false selects without animation.
            for (int i = 0; i < ProductSort.values().length; i++) {
                if (ProductSort.values()[i] == initSort) {
                    // Add one here because the first option is not a sort option
                    sortSpinner.setSelection(i + 1, false);
                }
            }
        }

        // Attached only after the restored selection, so restoring the stored sort does not
        // dispatch or reload.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object value = parent.getItemAtPosition(position);

                // The leading row is not a ProductSort, so choosing it does nothing; a real sort
                // is written to the store and then listings are reloaded from the manager that
                // matches the mode.
                if (value instanceof ProductSort) {
                    if (dispatch != null) {
                        dispatch.invoke(new SetProductSort((ProductSort) value));
                    }

                    if (activityType == TYPE_SEARCH) {
                        searchManager.reloadProductListings();
                    } else {
                        productListingManager.reloadProductListings();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Don't do anything
            }
        });
    }

    /**
     * Puts listing results on screen: the first results after creation or onNewIntent build the
     * adapter, layout manager and scroll listener, and later results are swapped into the existing
     * adapter. It then may load a category banner and hands the results to the presenter for
     * tracking.
     */
    private void configureProducts(ProductListingResults results) {
        showProductList();

        if (productList.getAdapter() == null) {
            ProductListAdapter adapter = new ProductListAdapter(header, results, this, code -> onProductClicked((String) code));

            layoutManager = new GridLayoutManager(this, 2);
            // Header and footer rows take the full span count (2) and every other row takes 1, so
            // products sit two per row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
                    return isHeaderOrFooter ? layoutManager.getSpanCount() : 1;
                }
            });

            // A new intent drops the adapter, so the previous intent's listener is removed here.
            if (infiniteScrollListener != null) {
                productList.removeOnScrollListener(infiniteScrollListener);
            }
            // The listing page size from remote config is passed to the listener; when it asks for
            // a page, loadNextPage turns the request into a bus event.
            infiniteScrollListener = new InfiniteScrollListener(layoutManager, remoteConfigHelper.getListingPageSize()) {
                @Override
                public void onLoadNextPage(int page) {
                    loadNextPage(page);
                }
            };
            productList.addOnScrollListener(infiniteScrollListener);

            productList.setLayoutManager(layoutManager);
            // Only one footer view is kept for reuse in the pool.
            productList.getRecycledViewPool().setMaxRecycledViews(ProductListAdapter.ITEM_TYPE_FOOTER, 1);
            productList.setAdapter(adapter);
        } else {
            ((ProductListAdapter) productList.getAdapter()).setResults(results);
            productList.getAdapter().notifyDataSetChanged();

            if (infiniteScrollListener != null) {
                infiniteScrollListener.setLoading(false);
            }
        }

        // Only category listings with a non-empty category path get a banner; it is keyed on the
        // URL of the path's last entry, and URLs containing "private-sale" never reach
        // CampaignPromoManager.
        if (activityType == TYPE_PLP && results != null && results.getCategoryPathData() != null && !results.getCategoryPathData().isEmpty()) {
            CategoryFacet lastCategory = results.getCategoryPathData().get(results.getCategoryPathData().size() - 1);

            String lastCategoryUrl = lastCategory.getUrl();

            if (!lastCategoryUrl.contains("private-sale")) {
                new CampaignPromoManager().loadBanner(this::setupBanner, lastCategoryUrl);
            }
        }

        presenter.trackProducts(results);
    }

    private void loadNextPage(int nextPage) {
        // Pages below 17 are requested and higher ones are ignored, e.g. page 16 posts the event
        // and page 17 posts nothing; the flag passed is the same comparison, so it is true
        // whenever the event is posted. onProductListingsRequested receives it and calls loadMore.
        if (nextPage < 17) {
            MatchesBus.getInstance().post(new ProductListingsRequestedEvent(nextPage < 17));
        }
    }

    private void onClearAllUpScrollClick(View clearAllButton) {
        // The presenter clears the filters, then the grid scrolls back to its first row.
        presenter.onUpScrollClearAllClicked();
        productList.smoothScrollToPosition(0);
    }

    private void onShowFiltersUpScrollClick(View showFiltersButton) {
        // Both filter buttons open FiltersActivity, but each reports through its own presenter
        // method.
        showFilters();
        presenter.onUpScrollShowFiltersClicked();
    }

    private void onShowFiltersHeaderClick(View showFiltersButton) {
        showFilters();
        presenter.onShowFiltersClicked();
    }

    private void showFilters() {
        Intent intent = new Intent(this, FiltersActivity.class);
        startActivity(intent);
    }

    /**
     * Callbacks handed to ActiveFiltersAdapter as Kotlin functions; each forwards the tap to the
     * presenter.
     */
    private Unit onActiveFiltersClearAll() {
        presenter.onActiveFiltersClearAllClicked();
        return null;
    }

    Unit onClearActiveFilter(String facetPropertyName, String itemLabel) {
        presenter.clearActiveFilter(facetPropertyName, itemLabel);
        return null;
    }

    /**
     * Called by ProductListAdapter with the tapped product's code.
     */
    private Unit onProductClicked(String productCode) {
        presenter.onProductClicked(productCode);
        return Unit.INSTANCE;
    }

    private Unit onCampaignLinkSelected(FredHopperCampaignLink link) {
        presenter.onCampaignLinkClicked(link);
        return Unit.INSTANCE;
    }

    private boolean onCategoryPickerTouch(View view, MotionEvent motionEvent) {
        // performClick still opens the spinner's dropdown; returning true consumes the touch, and
        // the presenter hears of the opening only on ACTION_DOWN, once per touch.
        view.performClick();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            presenter.onCategoryPickerOpened();
        }

        return true;
    }

    private void onAlternativeGenderClick(DeprecatedDesignerBanner banner, View v) {
        // Only MENS maps to WOMENS; any other stored value maps to MENS. The stored gender is
        // updated before navigation, even when no link can be built.
        Gender alternativeGender = genderStateObserver.getValue() == Gender.MENS ? Gender.WOMENS : Gender.MENS;
        updateGender.execute(alternativeGender);

        Intent intent = FenleRa.navigationManager.createNavigationLink(this, banner.getAlternativeGenderUrl());
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // The listing is reloaded or re-shown on each resume, using the mode set in
        // configureActivity.
        super.onResume();

        // Analytics
        Bundle extras = getIntent().getExtras();

        // Empty defaults keep the later comparison and tracking working when extras are absent.
        String searchTerm = "";
        String searchGender = "";

        if (extras != null) {
            searchTerm = extras.getString("search-term", "");
            searchGender = extras.getString("search-gender", "");
        }

        if (activityType == TYPE_SEARCH) {
            // Set adapter as needed
            activeFiltersList.setAdapter(activeFiltersAdapter);

            // Init the categories header
            ProductListingResults results = searchManager.getResults();
            // The query built from the extras is compared with the cached results' search using
            // equals; a match re-shows the cached results through configureProducts, and otherwise
            // a new search starts.
            Search search = new Search();
            search.setQuery(searchTerm);
            presenter.trackSearchResultsScreenView(searchTerm);

            if (results == null || !results.getSearch().equals(search)) {
                searchManager.doSearch(search);
            } else {
                configureProducts(searchManager.getResults());
            }

            // Search results clear any designer code held in the store.
            if (dispatch != null) {
                dispatch.invoke(new SetDesignerCode(null));
            }
        } else {
            // extras is non-null here: the designer mode is chosen only when the extras held
            // "designer-code". The banner arrives later as a DesignerBannerLoadedEvent.
            if (activityType == TYPE_DLP) {
                FenleRa.designersManager.loadDesignerBanner(extras.getString("designer-code"));
            } else if (dispatch != null) {
                dispatch.invoke(new SetDesignerCode(null));
            }

            String currentUrl = fashionStore.getCurrentState().getUrl();
            // A null URL is logged and replaced with "", so the split below still yields one
            // element.
            if (currentUrl == null) {
                MLog.w("Null URL in ProductListActivity");
                currentUrl = "";
            }

            trackScreen(new ScreenEvent.ProductList(currentUrl));

            // Drops the query string: "/mens/shoes?page=2" gives "/mens/shoes", and a URL without
            // "?" is used whole.
            Pattern p = Pattern.compile("\\?");
            String[] split = p.split(currentUrl);
            String productListUrl = split[0];

            // The load uses the presenter's current page, which is then reset to 1 for later
            // loads.
            productListingManager
                    .loadProducts(new ProductListingRequest(productListUrl, presenter.getCurrentPage()), null);

            presenter.setCurrentPage(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before onResume, which calls into the presenter; the activity is passed as the
        // presenter's parameter.
        presenter = KoinJavaComponent.get(ProductListPresenter.class, null, this::startPresenterScope);
    }

    @Override
    public void onDestroy() {
        // The promo video's player goes back to the pool when the activity is left.
        if (player != null) {
            videoManager.pushPlayer(player);
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Any mode other than category listing or search falls through to the designer header.
     */
    private View createHeader() {
        if (activityType == TYPE_PLP) {
            return createPLPHeader();
        } else if (activityType == TYPE_SEARCH) {
            return createLegacySearchHeader();
        } else {
            return createDLPHeader();
        }
    }

    /**
     * The PLP header is built here. Only when a header already exists (a reconfigure from
     * onNewIntent) is the fragment in R.id.banner_private_sale removed at once
     * before the new header is inflated. On first creation, header is null and this step is
     * skipped.
     */
    private View createPLPHeader() {
        if (header != null) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.banner_private_sale);

            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }

        // Inflated with no parent; ProductListAdapter receives it as its header row when the
        // adapter is next built.
        View view = getLayoutInflater().inflate(R.layout.plp_header, null);

        sharedHeaderConfig(view);

        return view;
    }

    private View createDLPHeader() {
        View view = getLayoutInflater().inflate(R.layout.dlp_header, null);

        sharedHeaderConfig(view);

        return view;
    }

    /**
     * The search title is taken from searchManager when the header is inflated and is not
     * refreshed until the header is created again.
     */
    private View createLegacySearchHeader() {
        View view = getLayoutInflater().inflate(R.layout.search_header, null);

        TextView searchResults = (TextView) view.findViewById(R.id.plp_search_results_text);
        searchResults.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));
        searchResults.setText(searchManager.getSearchHeaderString());

        sharedHeaderConfig(view);

        return view;
    }

    /**
     * Points the filter button, active-filter list, result count, loading bar and sort spinner
     * fields at the views inside the given header, so after each header inflation they refer to
     * the new header. Every header layout must contain these ids, and the sort spinner starts in
     * legacy mode until showSortMethods replaces its adapter.
     */
    private void sharedHeaderConfig(View view) {
        showFiltersHeaderButton = (TextView) view.findViewById(R.id.plp_show_filters);
        showFiltersHeaderButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        showFiltersHeaderButton.setOnClickListener(this::onShowFiltersHeaderClick);

        activeFiltersList = (RecyclerView) view.findViewById(R.id.plp_active_filters);

        numberOfResults = (TextView) view.findViewById(R.id.plp_results);
        numberOfResultsLoading = (ProgressBar) view.findViewById(R.id.plp_results_loading);
        numberOfResults.setTypeface(Fonts.getFont(this, "Default-Bold"));

        sortSpinner = (Spinner) view.findViewById(R.id.plp_sort_picker);
        configureLegacySortSpinner();
    }

    /**
     * Callback from CampaignPromoManager that lays out a category banner: it resets the promo
     * views, sizes the container, picks video, image or colour, expands the container and adds
     * text labels once the image has a height.
     */
    private void setupBanner(CMSPromoMediaItem promo) {
        RelativeLayout promoBackground = (RelativeLayout) header.findViewById(R.id.banner_promo);
        FrameLayout promoLabels = (FrameLayout) header.findViewById(R.id.dynamic_labels_layout);
        ImageView promoImage = (ImageView) header.findViewById(R.id.sale_promo_view);
        PlayerView promoVideo = (PlayerView) header.findViewById(R.id.sale_promo_video_view);
        AspectRatioFrameLayout promoPlayerView = (AspectRatioFrameLayout) header.findViewById(R.id.sale_promo_video_frame);

        // Labels are hidden and the image and video cleared so that media from an earlier banner
        // does not show while the new one expands.
        promoLabels.setVisibility(View.INVISIBLE);

        promoImage.setImageDrawable(null);
        promoImage.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        promoPlayerView.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams background = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int screenWidth = getScreenWidth(this);
        // Ratio height example: a 1080 px wide screen and an aspect ratio of 1.5 give a 720 px
        // tall banner.
        int height = (int) (screenWidth / promo.getAspectRatio());
        background.height = height;

        // A fixed-height promo overrides the ratio height with its own height converted from dp.
        // this.height keeps that value for label placement; outside this branch it is 0.
        this.height = 0;
        if (promo.getPromoModel() != null &&
                promo.getPromoModel().getMobileProps() != null &&
                promo.getPromoModel().getMobileProps().getPromoFixedHeight() > 0) {
            this.height = HomePagePromoViewHolder.convertDpToPixel(promo.getPromoModel().getPromoHeight(this), this);
            height = Math.round(this.height);
            background.height = height;
        }

        background.width = screenWidth;

        // Not doing the width/height depending on gravity (matching the media view
        // to the background) means that we can set this change before starting the
        // expansion, which improves performance massively.
        promoBackground.setLayoutParams(background);
        promoImage.setLayoutParams(layoutParams);

        // Media is chosen in order: a non-empty video URL, else a non-empty first image URL, else
        // the promo's background colour string. With none of them the image stays transparent;
        // parseColor throws IllegalArgumentException for a string it cannot parse.
        if (promo.getVideoUrl() != null && !promo.getVideoUrl().equals("")) {
            handlePromoVideo(promo, promoVideo, promoPlayerView, promoImage);
            promoImage.setImageDrawable(null);
        } else if (promo.getFirstImageUrl() != null && !promo.getFirstImageUrl().equals("")) {
            String url = promo.getFirstImageUrl();
            if (url != null && !url.equals("")) {
                Picasso.get().load(url).into(promoImage, null);
            }
        } else if (promo.getPromoModel() != null && promo.getPromoModel().getBackgroundColor() != null) {
            promoImage.setBackgroundColor(Color.parseColor(promo.getPromoModel().getBackgroundColor()));
        }

        // Labels are only added from the end callback of the expansion, once the container has its
        // final size.
        ViewAnimations.expand(promoBackground, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (promo.getLabelsConfig() != null && !promo.getLabelsConfig().isEmpty()) {
                    promoLabels.setVisibility(View.VISIBLE);
                    promoLabels.requestLayout();
                    promoImage.requestLayout();
                    promoLabels.removeAllViews();
                    // Waits for a layout pass in which the image is taller than 20 px, because
                    // label positions are derived from that height.
                    promoLabels.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (promoImage.getHeight() > 20) {
                                //Remove the listener before proceeding
                                promoLabels.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // The listener is removed before labels are added, so the layouts
                                // they cause do not run displayLabels again.
                                displayLabels(promoLabels, promo.getLabelsConfig(), promoImage);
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
     * Builds one FocusedTextView per label config, placed vertically by a fraction of the banner
     * height, with an optional black strip behind it, then fades the whole card in.
     */
    private void displayLabels(ViewGroup card, List<LiveTextItem> labelConfig, ImageView promoImage) {
        card.setAlpha(0);

        ArrayList<View> zIndexedViewsArrayList = new ArrayList<>();

        for (LiveTextItem labelConfigData : labelConfig) {

            // Only the type string "marqueeLabel" makes a marquee label.
            boolean isMarquee = labelConfigData.getType() != null && labelConfigData.getType().equals("marqueeLabel");
            FocusedTextView label = new FocusedTextView(this, isMarquee);
            // Uses the fixed promo height when setupBanner set one, otherwise the measured image
            // height.
            float height = this.height > 0 ? this.height : promoImage.getHeight();

            // Labels default to the vertical middle; a non-zero vertical position is a fraction,
            // e.g. height 600 and position 0.25 give 150 px.
            double topPercentage = height * 0.5;
            if (labelConfigData.getStyling() != null && labelConfigData.getStyling().getVerticalPosition() != 0) {
                topPercentage = height * (double) labelConfigData.getStyling().getVerticalPosition();
            }

            HomePagePromoViewHolder.configureLabel(label, labelConfigData, topPercentage, this);

            card.addView(label);

            if (labelConfigData.getStyling() != null && labelConfigData.getStyling().isAddBlackStrip()) {
                TextView strip = new TextView(this);
                float labelHeight = label.getCalculatedHeight();
                // Strip height is the label's calculated height plus 10 dp converted to pixels.
                int margin = Math.round(labelHeight + HomePagePromoViewHolder.convertDpToPixel(10, this));

                FrameLayout.LayoutParams currentStripLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, margin);
                strip.setLayoutParams(currentStripLayoutParams);
                strip.setPadding(0, 0, 0, 0);
                strip.setBackgroundColor(Color.BLACK);
                // The strip is centred on the label's top position and moved up a further 3.5 dp.
                strip.setY((float) topPercentage - (label.getCalculatedHeight() / 2) -
                        Math.round(HomePagePromoViewHolder.convertDpToPixel(3.5f, this)));
                card.addView(strip);
                // Only labels that have a strip are collected, because their strip was added after
                // them and would otherwise be drawn over them.
                zIndexedViewsArrayList.add(label);
            }
        }

        // bringToFront runs after every view is added, so each collected label ends up above its
        // strip.
        for (View zIndexedView : zIndexedViewsArrayList) {
            zIndexedView.bringToFront();
        }

        // The card was set to alpha 0 above and fades in over 1000 ms.
        addView(card, 1000);
    }

    /**
     * Plays a promo video in the header from a pooled player. The image view stays visible until
     * the player reports READY, and it comes back on a playback error; the first image URL, when
     * present, also becomes the video's default artwork.
     */
    private void handlePromoVideo(HomePageMediaItem homePageMediaItem, PlayerView promoVideo, AspectRatioFrameLayout promoPlayerView, ImageView promoImage) {
        boolean shouldLoop = homePageMediaItem.isVideoLoop();
        // Any player already held is returned first, so the activity holds at most one pooled
        // player.
        if (player != null) {
            videoManager.pushPlayer(player);
        }
        player = videoManager.popPlayer();

        promoVideo.setVisibility(View.VISIBLE);
        // playVideo configures and prepares the player before it is attached to the view.
        playVideo(homePageMediaItem.getVideoUrl(), shouldLoop, promoVideo);
        promoVideo.setPlayer(player);
        promoVideo.setUseController(false);

        // Of all the callbacks, only onPlayerError and onPlaybackStateChanged act; the rest are
        // empty.
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {

            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }


            @Override
            public void onPlayerError(PlaybackException error) {
                // On a playback error the video frame is hidden and the image is shown again as
                // the fallback.
                promoPlayerView.setVisibility(View.INVISIBLE);
                promoImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // The image is hidden only once the player is READY, so the banner never shows an
                // empty video frame while buffering.
                if (state == Player.STATE_READY) {
                    promoPlayerView.setVisibility(View.VISIBLE);
                    promoImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands commands) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onCues(CueGroup cueGroup) {

            }

            @Override
            public void onCues(List<Cue> cues) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }
        };
        player.addListener(listener);
        promoVideo.setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_ONE);
        // The same image is loaded twice: into promoImage as the visible placeholder, and into
        // artworkTarget as a bitmap for the player view's default artwork.
        if (homePageMediaItem.getFirstImageUrl() != null && !homePageMediaItem.getFirstImageUrl().equals("")) {
            promoVideo.setUseArtwork(true);
            Picasso.get()
                    .load(homePageMediaItem.getFirstImageUrl())
                    .into(promoImage, null);

            artworkTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    promoVideo.setDefaultArtwork(new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            Picasso.get().load(homePageMediaItem.getFirstImageUrl()).into(artworkTarget);
        }
    }

    /**
     * Sets up the held player for the URL: the repeat mode follows the loop flag, the source comes
     * from VideoManager, and it is prepared, seeked to 1 ms and set to play as soon as it is
     * ready.
     */
    private void playVideo(String url, boolean shouldLoop, PlayerView promoVideo) {
        MediaSource videoSource = videoManager.getMediaSource(url);
        if (shouldLoop) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        player.setMediaSource(videoSource);
        player.prepare();
        player.seekTo(1L);
        // A fully transparent colour, so the banner behind shows through the shutter.
        promoVideo.setShutterBackgroundColor(Color.TRANSPARENT);
        player.setPlayWhenReady(true);
    }

    private static int getScreenWidth(Context context) {
        try {
            // Returns the width in pixels, or 0 after logging if the display metrics cannot be
            // read.
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            MLog.log(e);
        }

        return 0;
    }

    /**
     * duration is the fade duration in milliseconds; 0 shows the view at once.
     */
    private void addView(View view, long duration) {
        if (duration == 0) {
            view.setAlpha(1);
        } else {
            // The alpha is animated from 0 to 1 whatever the view's current alpha is.
            ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            animation.setDuration(duration);
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.play(animation);
            animationSet.start();
        }
    }

    private void setupView() {
        // Looks up the activity-level views and installs the scroll listener that slides the
        // floating filter bar, then creates the active-filters adapter that configureActivity
        // attaches.
        productList = (RecyclerView) findViewById(R.id.plp_product_list);
        // With no item animator, the notifyDataSetChanged in configureProducts redraws rows
        // without change animations.
        productList.setItemAnimator(null);
        linksListContainer = (LinearLayout) findViewById(R.id.plp_link_list_container);
        linksListHeaderText = (TextView) findViewById(R.id.plp_link_list_header_text);
        linksList = (RecyclerView) findViewById(R.id.plp_link_list);
        headerButtons = findViewById(R.id.plp_header_buttons);
        // The floating bar stays hidden until the user scrolls back up while the header is off
        // screen.
        headerButtons.setVisibility(View.INVISIBLE);
        productList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While the list header is on screen its own buttons are visible, so the floating
                // bar is hidden.
                if (ScrollUtil.isHeaderVisible(recyclerView)) {
                    headerButtons.setVisibility(View.INVISIBLE);
                } else {
                    if (dy < 0) {
                        if (headerButtons.getVisibility() == View.INVISIBLE) {
                            headerButtons.setVisibility(View.VISIBLE);
                            // Scrolling up (dy < 0) reveals the hidden bar from above: with a 120
                            // px bar and dy = -30, the translation is -120 + 30 = -90, so 30 px
                            // show.
                            float headerButtonTop = Math.min(0 - headerButtons.getHeight() - dy, 0);
                            headerButtons.setTranslationY(headerButtonTop);
                        } else {
                            // While visible, each upward scroll moves the bar down by |dy|, capped
                            // at 0 so it never drops below its resting place.
                            float headerButtonTop = Math.min(headerButtons.getTranslationY() - dy, 0);
                            headerButtons.setTranslationY(headerButtonTop);
                        }
                    } else if (dy > 0) {
                        if (headerButtons.getVisibility() == View.VISIBLE) {
                            // Scrolling down moves the bar up by dy, and it is hidden once it has
                            // moved further than the header height minus the bar height.
                            float targetTranslation = headerButtons.getTranslationY() - dy;
                            headerButtons.setTranslationY(targetTranslation);

                            if (Math.abs(targetTranslation) > header.getHeight() - headerButtons.getHeight()) {
                                headerButtons.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        });

        clearAllUpScrollButton = (TextView) findViewById(R.id.plp_header_clear_all);
        clearAllUpScrollButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        clearAllUpScrollButton.setOnClickListener(this::onClearAllUpScrollClick);

        showFiltersUpScrollButton = (TextView) findViewById(R.id.plp_header_show_filters);
        showFiltersUpScrollButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        showFiltersUpScrollButton.setOnClickListener(this::onShowFiltersUpScrollClick);

        activeFiltersAdapter = new ActiveFiltersAdapter(this::onActiveFiltersClearAll, this::onClearActiveFilter);
    }

    @Override
    public void showProducts(ProductListingResults results) {
        configureProducts(results);
    }

    @Override
    public void showFilterText(int numFilters) {
        // Zero filters disable clear-all and use the zero-filters text on both buttons; otherwise
        // both show the plural string with the count.
        if (numFilters == 0) {
            clearAllUpScrollButton.setEnabled(false);
            showFiltersUpScrollButton.setText(R.string.plp_show_filters_zero);
            showFiltersHeaderButton.setText(R.string.plp_show_filters_zero);
        } else {
            clearAllUpScrollButton.setEnabled(true);
            showFiltersUpScrollButton.setText(getResources().getQuantityString(R.plurals.plp_show_filters,
                    numFilters, numFilters));
            showFiltersHeaderButton.setText(getResources().getQuantityString(R.plurals.plp_show_filters,
                    numFilters, numFilters));
        }
    }

    @Override
    public void showSortMethods(List<SortMethod> sortMethods, int selectedPosition) {
        // The listener is removed before the adapter and selection change, so showing the
        // presenter's methods does not send a sort update back to it.
        sortSpinner.setOnItemSelectedListener(null);
        sortSpinner.setAdapter(new SortMethodAdapter(sortMethods));
        sortSpinner.setSelection(selectedPosition, false);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Object object = adapterView.getItemAtPosition(position);

                if (object instanceof SortMethod) {
                    presenter.updateSortMethod((SortMethod) object);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void showActiveFilters(List<ActiveFilterListItem> filters) {
        // The list is always updated, but it animates only on a change of state: GONE to non-empty
        // expands and VISIBLE to empty collapses; any other case keeps its current visibility.
        activeFiltersAdapter.submitList(filters);

        int activeFiltersVisibility = activeFiltersList.getVisibility();

        if (activeFiltersVisibility == View.GONE && !filters.isEmpty()) {
            expandActiveFilters(filters);
        } else if (activeFiltersVisibility == View.VISIBLE && filters.isEmpty()) {
            collapseActiveFilters();
        }
    }

    @Override
    public void showCampaignHeader(Spannable spannableTitle) {
        linksHeaderSetup(spannableTitle);
    }

    @Override
    public void showCampaignLinks(FredHopperCampaignStyle style, List<FredHopperCampaignLink> campaignLinks) {
        // Campaign links take the place of the product grid; configureProducts switches back when
        // results are shown.
        showLinksList();

        // The adapter is created once, so the style from the first call is kept for later lists.
        if (searchCampaignLinkAdapter == null) {
            searchCampaignLinkAdapter = new SearchCampaignLinkAdapter(style, this::onCampaignLinkSelected);
            linksList.setAdapter(searchCampaignLinkAdapter);
        }

        searchCampaignLinkAdapter.submitList(campaignLinks);
    }

    @Override
    public void showCategories(List<CategoryFacetDisplay> categories, int defaultIndex) {
        // The picker is looked up in the current header, so it must contain
        // R.id.plp_category_picker when the presenter calls this.
        Spinner spinner = (Spinner) header.findViewById(R.id.plp_category_picker);
        spinner.setAdapter(new CategoryPickerAdapter(categories, this));

        // The listener is cleared before the default selection, so selecting the default index
        // does not run its onSelect; a negative index leaves the adapter's default row.
        spinner.setOnItemSelectedListener(null);

        if (defaultIndex >= 0) {
            spinner.setSelection(defaultIndex, false);
        }

        spinner.setOnTouchListener(this::onCategoryPickerTouch);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each pick runs the onSelect callback supplied with that category.
                categories.get(position).getOnSelect().invoke();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void showGenericError() {
        Toast.makeText(this, R.string.CHGenericError, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResults(boolean loading, int numResults) {
        // While loading, the count is hidden and the loading bar faded in.
        if (loading) {
            VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResultsLoading, View.VISIBLE);
            VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResults, View.GONE);
        } else {
            // A final count of zero hides the text instead of showing "0".
            if (numResults == 0) {
                VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResults, View.GONE);
            } else {
                String total = localisationHelper.localise(this, R.string.plp_number_of_results, numResults);
                numberOfResults.setText(total);
                VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResults, View.VISIBLE);
            }

            // use INVISIBLE here instead of the normal 'GONE' so that the header
            // doesn't move every time the loading bar disappears (and thus
            // we don't need to set a specific height for the text views)
            VisibilityAnimationExtensionsKt.setVisibilityWithFade(numberOfResultsLoading, View.INVISIBLE);
        }
    }

    @Override
    public void navToUrl(String url, String designerCode) {
        Intent intent = FenleRa.navigationManager.createNavigationLink(this, url);
        // With no link nothing happens, and the designer code is not written to the store either.
        if (intent == null) {
            return;
        }
        // The designer code goes both in the extras, where the next screen's configureActivity
        // picks the designer mode, and in the store.
        intent.putExtra("designer-code", designerCode);

        if (dispatch != null) {
            dispatch.invoke(new SetDesignerCode(designerCode));
        }

        startActivity(intent);
    }

    @Override
    public void navToUrl(String url) {
        Intent intent = FenleRa.navigationManager.createNavigationLink(this, url);

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public String getDesignerCode() {
        Bundle extras = getIntent().getExtras();

        // Null when there are no extras or no "designer-code" key.
        return extras == null ? null : extras.getString("designer-code");
    }

    @Override
    public int getType() {
        return activityType;
    }

    @Override
    public CategoryFacetDisplay getSelectedCategory() {
        // Returns null when the header has no category picker or its selected item is not a
        // CategoryFacetDisplay, in which case the ClassCastException is logged.
        Spinner categoryPicker = (Spinner) header.findViewById(R.id.plp_category_picker);
        if (categoryPicker != null) {
            try {
                return (CategoryFacetDisplay) categoryPicker.getSelectedItem();
            } catch (ClassCastException e) {
                MLog.log(e);
                return null;
            }
        }
        return null;
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        // Re-declared with @Subscribe so that this class has an annotated handler; it only
        // delegates to the superclass.
        super.onOverlayRequest(event);
    }

    @Subscribe
    public void onProductListingsRequested(ProductListingsRequestedEvent event) {
        // Handles the page requests posted by loadNextPage, using the manager for the current
        // mode.
        if (activityType == TYPE_SEARCH) {
            searchManager.loadMore();
        } else {
            productListingManager.loadMore();
        }
    }

    @Subscribe
    public void onProductSelectedEvent(ProductSelectedEvent event) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product-code", event.getProductCode());
        // The product page sent along is resultsPage, set by the last loaded listings.
        intent.putExtra("product-page", resultsPage);
        startActivity(intent);
    }

    @Subscribe
    public void onProductListingsLoaded(ProductListingsLoadedEvent event) {

        Pagination pagination = event.getResults().getPagination();
        if (pagination != null) {
            // Example: results reporting current page 2 set resultsPage to 3; without pagination
            // data the previous value is kept.
            resultsPage = pagination.getCurrentPage() + 1;
        }

        configureProducts(event.getResults());

        // Covers a designer banner that loaded before the listings: the header is filled from the
        // manager's cached banner, while a banner that arrives later comes through
        // onDesignerBannerLoaded.
        if (activityType == TYPE_DLP && FenleRa.designersManager.getBanner() != null) {
            updateDesignerHeader(FenleRa.designersManager.getBanner());
        }
    }

    @Subscribe
    public void onDesignerBannerLoaded(DesignerBannerLoadedEvent event) {
        updateDesignerHeader(event.getDesignerBanner());
    }

    /**
     * Fills the designer header from a banner: image, name in the user's language, description,
     * coming-soon text, sign-up button and an optional link to the other gender's page.
     */
    private void updateDesignerHeader(DeprecatedDesignerBanner result) {
        ImageView designerBanner = (ImageView) header.findViewById(R.id.dlp_banner);
        // Headers without the banner view (category and search headers) are left untouched.
        if (designerBanner == null) {
            return;
        }
        String bannerUrl = result.getImageUrl();

        if (bannerUrl != null && bannerUrl.length() > 0) {
            Picasso.get()
                    .load(bannerUrl)
                    .into(designerBanner, null);
        }

        TextView designerName = (TextView) header.findViewById(R.id.dlp_designer_name);
        designerName.setTypeface(Fonts.getFontStyle(this, "H1"));

        // The name is upper-cased; a null name gives an empty string.
        String designerNameString = result.getDesignerName() != null ? result.getDesignerName().toUpperCase() : "";

        TextView secondDesignerName = (TextView) header.findViewById(R.id.dlp_second_designer_name);
        secondDesignerName.setVisibility(View.GONE);

        secondDesignerName.setTypeface(Fonts.getFontStyle(this, "H3"));
        // For "ko" a non-empty translated name is put on its own line above the upper-cased name
        // in the same view, e.g. a translation T and name "acme" give "T\nACME"; for "ja" it goes
        // in the second view instead, and in other languages that view stays hidden.
        if (fashionStore.getCurrentState().getUserState().getLanguageParameter().equals("ko") && result.getDesignerNameTranslated() != null && !result.getDesignerNameTranslated().isEmpty()) {
            designerNameString = result.getDesignerNameTranslated() + "\n" + designerNameString;
        } else if (fashionStore.getCurrentState().getUserState().getLanguageParameter().equals("ja") && result.getDesignerNameTranslated() != null && !result.getDesignerNameTranslated().isEmpty()) {
            secondDesignerName.setVisibility(View.VISIBLE);
            secondDesignerName.setText(result.getDesignerNameTranslated());
        }

        designerName.setText(designerNameString);

        TextView designerDescription = (TextView) header.findViewById(R.id.dlp_designer_description);
        designerDescription.setTypeface(Fonts.getFont(this, "Serif"));
        designerDescription.setText(result.getDesignerDescription());

        final TextView comingSoon = (TextView) header.findViewById(R.id.dlp_coming_soon_text);

        ProductListingResults productListings = productListingManager.getProductListings();

        // Coming-soon text shows only when a season name exists and the loaded listings are
        // present with zero results; if no listings have loaded yet it is hidden.
        if (result.getComingSoonSeasonName() != null && result.getComingSoonSeasonName().length() > 0
                && productListings != null && productListings.getResults() != null
                && productListings.getResults().size() <= 0) {
            comingSoon.setVisibility(View.VISIBLE);
            comingSoon.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));
            comingSoon.setText(String.format(getString(R.string.dlp_coming_soon), result.getComingSoonSeasonName()));
        } else {
            comingSoon.setVisibility(View.GONE);
        }

        TextView signupText = (TextView) header.findViewById(R.id.dlp_designer_signup_text);
        signupText.setTypeface(Fonts.getFont(this, "Default-Bold"));

        // With no designer name the sign-up text keeps its layout default.
        if (result.getDesignerName() != null) {
            signupText.setText(String.format(getString(R.string.dlp_signup), result.getDesignerName().toUpperCase()));
        }

        View signupButton = header.findViewById(R.id.dlp_designer_signup_button);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping sign-up posts a designer sign-up overlay request on the shared bus.
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_DESIGNER_SIGNUP, MatchesBus.getInstance());
            }
        });

        // Checking if the banner includes alternative gender info.
        // If it does, display an option to swap between the genders.
        if (result.getAlternativeGenderUrl() != null && result.getAlternativeGenderUrl().length() > 0) {
            TextView alternativeGenderText = (TextView) header.findViewById(R.id.dlp_alternative_gender_text);
            alternativeGenderText.setVisibility(View.VISIBLE);
            alternativeGenderText.setTypeface(Fonts.getFont(this, "Default-Bold"));
            // The label offers the gender opposite to the current one; if the banner has no such
            // URL this view's visibility is left as it was.
            if (genderStateObserver.getValue() == Gender.MENS) {
                alternativeGenderText.setText(getString(R.string.core_res_shop_womens) + " ▸");
            } else {
                alternativeGenderText.setText(getString(R.string.core_res_shop_mens) + " ▸");
            }

            alternativeGenderText.setOnClickListener(v -> onAlternativeGenderClick(result, v));
        }
    }

    private void showLinksList() {
        // The product grid and the campaign links list replace each other; only one is visible at
        // a time.
        productList.setVisibility(View.GONE);
        linksListContainer.setVisibility(View.VISIBLE);
    }

    private void showProductList() {
        productList.setVisibility(View.VISIBLE);
        linksListContainer.setVisibility(View.GONE);
    }

    private void linksHeaderSetup(Spannable spannableTitle) {
        linksListHeaderText.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));
        linksListHeaderText.setText(spannableTitle);
    }

    @Override
    public void launchInAppFeedbackFlow() {

        InAppFeedbackParentDialogFragment inAppFeedbackParentDialogFragment = new InAppFeedbackParentDialogFragment();
        inAppFeedbackParentDialogFragment.show(getSupportFragmentManager(), "InAppFeedbackParentDialog");
        FragmentManager fm = getSupportFragmentManager();
        // Runs the dialog's pending show transaction at once rather than on a later frame.
        fm.executePendingTransactions();
    }

    /**
     * Koin parameters for the presenter, used both at onStart and onNewIntent; each passes this
     * activity.
     */
    private ParametersHolder startPresenterScope() {
        return ParametersHolderKt.parametersOf(this);
    }

    private ParametersHolder newIntentPresenterScope() {
        return ParametersHolderKt.parametersOf(this);
    }

    private void collapseActiveFilters() {
        // The height at the start of the collapse is captured once, because the layout params are
        // overwritten on every animation frame.
        final int initialHeight = activeFiltersList.getMeasuredHeight();

        activeFiltersList
                .animate()
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .alpha(0.2f)
                .setUpdateListener(animation -> {
                    // Height shrinks in line with the animation fraction: from 120 px, fraction
                    // 0.5 gives 60 px and fraction 1 gives 0.
                    activeFiltersList.getLayoutParams().height = initialHeight - (int) (initialHeight * animation.getAnimatedFraction());
                    activeFiltersList.requestLayout();
                })
                .withEndAction(this::onCollapseEnd)
                .start();
    }

    private void expandActiveFilters(List<ActiveFilterListItem> filters) {
        activeFiltersList.setVisibility(View.VISIBLE);

        // With more than 7 filters the list first jumps to position 7 after layout, so the delayed
        // smooth scroll back to 0 runs over several items.
        if (filters.size() > 7) {
            activeFiltersList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    activeFiltersList.scrollToPosition(7);
                    activeFiltersList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // After 200 ms the list smooth-scrolls to its first item using activeFiltersScroller's
        // speed.
        activeFiltersList
                .postDelayed(this::scrollActiveFiltersToStart, 200);
    }

    private void scrollActiveFiltersToStart() {
        activeFiltersScroller.setTargetPosition(0);
        activeFiltersList.getLayoutManager().startSmoothScroll(activeFiltersScroller);
    }

    private void onCollapseEnd() {
        // Restores full alpha and a WRAP_CONTENT height after the collapse animation, so the next
        // expand measures the list at its natural height.
        activeFiltersList.setVisibility(View.GONE);
        activeFiltersList.setAlpha(1);
        activeFiltersList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
