/*
 * Shows one product's detail screen. onCreate fills in a first version of the screen from a
 * listing cached by the product listing manager. onStart has a presenter load the details, and
 * onResume asks FenleRa.productManager to load the product for the current screen width. When
 * ProductDetailsLoadedEvent arrives on the bus, onProductLoaded rebinds the texts, price, tax
 * message and an enabled gallery, and shows the video button if the product has a video. Other bus
 * events open video, designer, product or category screens, collapse sibling sections, or are
 * passed to the base class. The zoom gallery returns its page through onActivityResult into the
 * shared position field, and both binding paths read that field.
 */
package com.galvitor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.CollapsibleFragmentExpandedEvent;
import com.galvitor.android.events.DesignerSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductCategorySelectedEvent;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.managers.ProductListingManager;
import com.galvitor.android.presenters.ProductDetailPresenter;
import com.galvitor.android.views.common.CollapsibleFragment;
import com.galvitor.android.views.productdetail.ProductGalleryPagerAdapter;
import com.galvitor.android.views.productdetail.ZoomGalleryAdapter;
import com.galvitor.android.views.products.ProductDetailView;
import com.galvitor.android.views.widget.CirclePageIndicator;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Designer;
import com.galvitor.core.models.ProductListing;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.listing.SetCurrentResultsPage;
import com.galvitor.redux.listing.SetDesignerCode;
import com.galvitor.tracking.ScreenEvent;
import com.galvitor.tracking.featuretrackers.ProductTracker;
import com.squareup.otto.Subscribe;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public class ProductDetailActivity extends MFAbstractActivity implements ProductDetailView {

    /**
     * Request code that onActivityResult matches; for this code the returned result code is used
     * as the gallery page to show, not as a success flag.
     */
    public static final int ZOOM_GALLERY_ID = 543;
    /**
     * Extra key read in onStart with default false; the value is passed to the presenter as a
     * construction parameter.
     */
    protected static final String IS_FROM_SEARCH_EXTRA = "isFromSearch";
    /**
     * Resolved lazily through Koin; getValue is first called in onCreate to look up the cached
     * listing.
     */
    private final Lazy<ProductListingManager> productListingManager = KoinJavaComponent.inject(ProductListingManager.class);
    private final FashionStore fashionStore = (FashionStore) KoinJavaComponent.get(FashionStore.class);
    /**
     * Taken from the "product-page" extra, default 1, and sent back to the store when the user
     * presses back.
     */
    private int resultsPage;
    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    private TextView videoButton;
    /**
     * Gallery page last chosen in the zoom gallery; zero until setPosition runs, and added to the
     * pager offset whenever an adapter is bound.
     */
    private int position;
    private int galleryCount;
    private ProductDetailPresenter presenter;
    private final ProductTracker productTracker = (ProductTracker) KoinJavaComponent.get(ProductTracker.class);

    @Override
    public void onBackPressed() {
        // Dispatches before the base class finishes the activity, so the store's current results
        // page is again the one recorded when this screen was opened.
        fashionStore.dispatch(new SetCurrentResultsPage(this.resultsPage));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_detail);

        // rootView is inherited; it is set to the scroll view that wraps the whole detail layout.
        rootView = ((NestedScrollView) findViewById(R.id.scroll_view));

        this.pager = (ViewPager) findViewById(R.id.image_gallery_pager);
        this.pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);

        this.videoButton = (TextView) findViewById(R.id.video_button);
        this.videoButton.setTypeface(Fonts.getFontStyle(this, "INLINE"));
        // INVISIBLE rather than GONE keeps the button's layout space; onProductLoaded shows it
        // only when the loaded product has a video.
        this.videoButton.setVisibility(View.INVISIBLE);

        this.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overlay type 6 is the product video
                MatchesBus.getInstance().post(new OverlayRequestEvent(6));
            }
        });

        // Assumes the launching intent carries extras with "product-code"; getExtras() returns
        // null without extras, and this call would then throw.
        productTracker.trackView(getIntent().getExtras().getString("product-code"));
        this.resultsPage = getIntent().getExtras().getInt("product-page", 1);

        // A listing is found only if it is already cached; without one, the views stay empty until
        // the presenter or the loaded event supplies data.
        ProductListing listing = productListingManager.getValue().getProductListing(getIntent().getExtras().getString("product-code"));

        if (listing != null) {
            bindProduct(listing.getSlugTitle(), listing.getDesigner(), listing.getName(), listing.getCode(), listing.getGalleryImageMapSize());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        boolean isFromSearch = getIntent().getExtras().getBoolean(IS_FROM_SEARCH_EXTRA, false);
        // A new presenter is resolved on every onStart, with this activity as its view and the
        // search flag as parameters.
        this.presenter = (ProductDetailPresenter) KoinJavaComponent.get(ProductDetailPresenter.class, null,
                () -> ParametersHolderKt.parametersOf(this, isFromSearch));

        // Defaults to an empty code here, while onCreate and onResume read the same extra with no
        // default.
        String productCode = getIntent().getExtras().getString("product-code", "");
        presenter.loadProductDetails(productCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String productCode = getIntent().getExtras().getString("product-code");

        // Passes the display width in pixels to the product manager together with the code; the
        // load is repeated on each resume.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        FenleRa.productManager.loadProduct(productCode, metrics.widthPixels);

        trackScreen(new ScreenEvent.ProductDetail(productCode));
    }

    @Override
    public void showProductDetails(ProductListing listing) {
        bindProduct(listing.getSlugTitle(), listing.getDesigner(), listing.getName(), listing.getCode(), listing.getGalleryImageMapSize());
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        // Only a type-6 request is handled here, and only while no overlay is showing; any other
        // type, or type 6 during an active overlay, goes to the base class.
        if (event.getOverlayType() == 6 && !getIsOverlayActive()) {
            presentVideo();
        } else {
            super.onOverlayRequest(event);
        }
    }

    /**
     * Walks the fragments in the order the manager returns them and expands the first
     * CollapsibleFragment whose view exists and is VISIBLE, then stops; if none qualifies, nothing
     * changes.
     */
    private void expandFirstSection() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollapsibleFragment) {
                if (fragment.getView() != null && fragment.getView().getVisibility() == View.VISIBLE) {
                    ((CollapsibleFragment) fragment).setCollapsed(false);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onProductLoaded(final ProductDetailsLoadedEvent event) {
        View pdpDescriptionContainer = findViewById(R.id.fragment_pdp_description);
        // Shows the description section only when the product has a description or shown-with
        // items; GONE also removes its layout space.
        pdpDescriptionContainer.setVisibility((event.getProduct().getHasDescription() ||
                        event.getProduct().getHasShownWith()) ?
                View.VISIBLE :
                View.GONE);

        TextView slugTxt = ((TextView) this.findViewById(R.id.pdp_slug_text));
        // An empty slug hides the badge but keeps its space; the text is upper-cased before
        // display.
        if (event.getProduct().getSlug().isEmpty()) {
            slugTxt.setVisibility(View.INVISIBLE);
        } else {
            slugTxt.setVisibility(View.VISIBLE);
            slugTxt.setTypeface(Fonts.getFontStyle(this, "BADGE"));
            slugTxt.setText(event.getProduct().getSlug().toUpperCase());
        }

        TextView designerTxt = ((TextView) this.findViewById(R.id.pdp_designer_text));
        designerTxt.setTypeface(Fonts.getFontStyle(this, "H1"));
        designerTxt.setText(event.getProduct().getDesignerName().toUpperCase());
        // Replaces the listener set in bindProduct, building the Designer from the loaded
        // product's name, code and url at click time.
        designerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Product p = event.getProduct();
                MatchesBus.getInstance().post(new DesignerSelectedEvent(new Designer(p.getDesignerName(), p.getDesignerCode(), p.getDesignerUrl())));
            }
        });

        TextView productTxt = ((TextView) this.findViewById(R.id.pdp_product_name_text));
        productTxt.setTypeface(Fonts.getFontStyle(this, "H3"));
        productTxt.setText(event.getProduct().getName());

        TextView priceTxt = ((TextView) this.findViewById(R.id.pdp_product_price_text));
        priceTxt.setTypeface(Fonts.getFontStyle(this, "PARAGRAPH_TITLE"));
        priceTxt.setText(FenleRa.spannableStringManager.productPriceSpannable(event.getProduct()));

        String taxAndDutyMessage = event.getProduct().getTaxAndDutyMessage();
        TextView taxAndDutyMessageView = ((TextView) this.findViewById(R.id.pdp_taxes_and_duty_message));
        // A null or empty message hides the view entirely.
        if (taxAndDutyMessage != null && !taxAndDutyMessage.isEmpty()) {
            taxAndDutyMessageView.setVisibility(View.VISIBLE);
            taxAndDutyMessageView.setTypeface(Fonts.getFontStyle(this, "PARAGRAPH"));
            taxAndDutyMessageView.setText(taxAndDutyMessage);
        } else {
            taxAndDutyMessageView.setVisibility(View.GONE);
        }

        // The gallery is sized by the number of image urls and enabled here, unlike the disabled
        // preview adapter from bindProduct.
        ProductGalleryPagerAdapter adapter = new ProductGalleryPagerAdapter(event.getProduct().getImage().getUrls().size(), this, ZoomGalleryAdapter.GalleryType.product);
        adapter.setProductCode(event.getProduct().getCode());
        adapter.setIsEnabled(true);

        this.pager.setAdapter(adapter);
        this.pageIndicator.setViewPager(this.pager);

        // Starts ten display-counts into the adapter plus the saved page; for example, with
        // position 2 and a display count of 5 the pager jumps to 52 without animation.
        int totalPosition = position + ((adapter.getDisplayCount()) * 10);

        this.pager.setCurrentItem(totalPosition, false);

        this.videoButton.setVisibility(event.getProduct().getHasVideo() ? View.VISIBLE : View.INVISIBLE);

        findViewById(R.id.pdp_arrow_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps by adapter count, not display count: with a count of 100, pressing right
                // on item 99 jumps to 0 without animation; otherwise it animates one step.
                if (pager.getCurrentItem() < (pager.getAdapter().getCount() - 1)) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    pager.setCurrentItem(0, false);
                }
            }
        });
        findViewById(R.id.pdp_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At item 0 the left arrow jumps without animation to the last adapter item, count
                // minus one.
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                } else {
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                }
            }
        });

        // Runs after the description container's visibility is set, so a hidden description view
        // is skipped.
        expandFirstSection();
    }

    /**
     * Fills in a first version of the screen from a listing, either the cached one or one from the
     * presenter. designer must be non-null because its name is read. The gallery adapter is
     * installed disabled, and onProductLoaded later replaces it with an enabled one.
     */
    private void bindProduct(String slugTitle, final Designer designer, String name, String code, int imageCount) {
        TextView slugTxt = ((TextView) this.findViewById(R.id.pdp_slug_text));
        if (slugTitle == null || slugTitle.isEmpty()) {
            slugTxt.setVisibility(View.INVISIBLE);
        } else {
            slugTxt.setVisibility(View.VISIBLE);
            slugTxt.setTypeface(Fonts.getFontStyle(this, "BADGE"));
            slugTxt.setText(slugTitle.toUpperCase());
        }

        TextView designerTxt = ((TextView) this.findViewById(R.id.pdp_designer_text));
        designerTxt.setTypeface(Fonts.getFontStyle(this, "H1"));
        designerTxt.setText(designer.getName().toUpperCase());

        designerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchesBus.getInstance().post(new DesignerSelectedEvent(designer));
            }
        });

        TextView productTxt = ((TextView) this.findViewById(R.id.pdp_product_name_text));
        productTxt.setTypeface(Fonts.getFontStyle(this, "H3"));
        productTxt.setText(name);

        ProductGalleryPagerAdapter adapter = new ProductGalleryPagerAdapter(imageCount, this, ZoomGalleryAdapter.GalleryType.product);
        adapter.setProductCode(code);

        this.galleryCount = imageCount;

        // Disabled until onProductLoaded installs an adapter built from the loaded product's image
        // urls.
        adapter.setIsEnabled(false);

        this.pager.setAdapter(adapter);
        this.pageIndicator.setViewPager(this.pager);

        int totalPosition = position + ((adapter.getDisplayCount()) * 10);

        this.pager.setCurrentItem(totalPosition, false);

        findViewById(R.id.pdp_arrow_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() < (pager.getAdapter().getCount() - 1)) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    pager.setCurrentItem(0, false);
                }
            }
        });
        findViewById(R.id.pdp_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                } else {
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                }
            }
        });
    }

    @Subscribe
    public void onProductSelected(ProductSelectedEvent event) {
        // Opens a new product screen only when no product is selected or the event names a
        // different code, so selecting the shown product does nothing.
        if (
                FenleRa.productManager.getSelectedProduct() == null || !event.getProductCode().equals(FenleRa.productManager.getSelectedProduct().getCode())) {
            startActivity(FenleRa.navigationManager.createProductLink(this, event.getProductCode()));
        }
    }

    @Subscribe
    public void onDesignerSelected(DesignerSelectedEvent event) {
        String designerUrl = event.getDesigner().getUrl();
        String designerCode = null;

        // This link from the event's url is kept only if no designer with that name is cached; a
        // cached designer's url replaces it, and if that url yields no link nothing is started.
        Intent navigationLink = FenleRa.navigationManager.createNavigationLink(this, designerUrl);

        Designer cachedDesigner = FenleRa.designersManager.getDesignerForName(event.getDesigner().getName());

        if (cachedDesigner != null) {
            designerCode = cachedDesigner.getCode();

            navigationLink = FenleRa.navigationManager.createNavigationLink(this, cachedDesigner.getUrl());
            if (navigationLink != null) {
                navigationLink.putExtra("designer-code", designerCode);
            }
        }

        // dispatch is inherited and may be null; when no cached designer is found the store
        // receives a null designer code.
        if (dispatch != null) {
            dispatch.invoke(new SetDesignerCode(designerCode));
        }

        // No activity is started when no link can be built for the designer's url.
        if (navigationLink != null) {
            startActivity(navigationLink);
        }
    }

    @Subscribe
    public void onProductCategorySelected(ProductCategorySelectedEvent event) {
        // A null category is ignored; the link built from a non-null category is started without a
        // null check.
        if (event.getCategory() != null) {
            startActivity(FenleRa.navigationManager.createNavigationLink(this, event.getCategory().getUrl()));
        }
    }

    @Subscribe
    public void onCollapsibleFragmentExpanded(CollapsibleFragmentExpandedEvent event) {
        // Collapses each of the three detail sections except the one that sent the event, so among
        // them only the just-expanded section stays open.
        CollapsibleFragment fragment = (CollapsibleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pdp_description);

        if (fragment != event.getFragment()) {
            fragment.setCollapsed(true);
        }

        fragment = (CollapsibleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pdp_details);

        if (fragment != event.getFragment()) {
            fragment.setCollapsed(true);
        }

        fragment = (CollapsibleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pdp_size_and_fit);

        if (fragment != event.getFragment()) {
            fragment.setCollapsed(true);
        }
    }

    private void presentVideo() {
        // With no video url for the selected product, the request is dropped and no activity
        // starts.
        String videoUrl = FenleRa.productManager.getSelectedProductVideoUrl();

        if (videoUrl != null) {
            Intent intent = new Intent(this, FullscreenVideoActivity.class);
            intent.putExtra("video-url", videoUrl);

            startActivity(intent);
        }
    }

    /**
     * Moves the current adapter to the raw page index; the stored value is added to the
     * ten-display-count offset only when an adapter is bound later.
     */
    public void setPosition(int position) {
        this.position = position;

        this.pager.setCurrentItem(position, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the base class unchanged.
        if (requestCode == ZOOM_GALLERY_ID) {
            setPosition(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
