/*
 * Shows a strip of related products in a ViewPager, drawn from three sources: the selected
 * product's outfit, recently viewed products and recommendations. onProductLoaded takes the outfit
 * and recent list from ProductManager, clears recommendations and asks the presenter to load them.
 * showRecommendations stores the result. After each of these, configureTabs counts the non-empty
 * sources: at zero it hides the view, at one it shows a single gallery with its heading, and at
 * two or more it shows tabs. setState highlights one tab and builds a fresh adapter, and
 * setupPager attaches it to the pager together with its arrows and page indicator.
 */
package com.galvitor.ui.views.productdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.RecommendedProduct;
import com.galvitor.data.models.listings.MatchesGalleryProduct;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.listings.ProductKt;
import com.galvitor.data.models.listings.outfit.Outfit;
import com.galvitor.data.models.listings.outfit.OutfitKt;
import com.galvitor.domain.managers.ProductManager;
import com.galvitor.ui.activities.ProductSubFragmentInterface;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.presenters.ProductMatchesGalleryPresenter;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.ui.views.widget.CirclePageIndicator;

import org.koin.core.parameter.ParametersHolderKt;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

public class ProductMatchesGalleryFragment extends MatchesFragment
        implements ProductMatchesGalleryView, ProductSubFragmentInterface {

    /**
     * Values stored in currentState decide which tab setState highlights and which gallery it
     * builds. A value of -1 in currentState means no gallery has been chosen yet.
     */
    private static final int STATE_MATCHES = 0;
    private static final int STATE_RECENT = 2;
    private static final int STATE_RECOMMENDATIONS = 1;

    /**
     * The single tab path in configureTabs never changes this, so it stays -1 there and every call
     * in that path rebuilds the pager. onProductLoaded sets it back to -1.
     */
    private int currentState = -1;
    /**
     * The products of this outfit fill the match it with gallery. When ProductManager has no
     * selected product, the outfit from the previous product is kept.
     */
    private Outfit matchItWithOutfit;
    /**
     * Taken from ProductManager on each onProductLoaded call.
     */
    private List<Product> recentProducts;
    /**
     * Null or empty means there is no recommendations tab. It is reset to an empty list on each
     * product load and replaced wholesale by showRecommendations.
     */
    private List<RecommendedProduct> recommendationProducts;
    /**
     * The heading and three tab labels are bound in onActivityCreated. configureTabs and setState
     * dereference them, so they must be bound before either method runs.
     */
    private TextView matchesHeading;
    private TextView matchesText;
    private TextView recentText;
    private TextView recommendationText;
    /**
     * One pager is reused by every gallery; setupPager swaps its adapter instead of creating a new
     * pager.
     */
    private ViewPager pager;
    /**
     * The arrows step the pager one page at a time and are hidden together with the indicator for
     * small galleries.
     */
    private View rightArrow;
    private View leftArrow;

    /**
     * Created in onViewCreated. onProductLoaded calls it, so a product must not be loaded before
     * the view has been created.
     */
    private ProductMatchesGalleryPresenter presenter;

    /**
     * Resolved from Koin when the fragment is constructed; it supplies the selected product and
     * the recent list.
     */
    ProductManager productManager = KoinJavaComponent.get(ProductManager.class);

    /**
     * Chooses the heading and the first gallery, in the order recommendations, then match it with,
     * then recently viewed. With no items at all it hides the view and returns.
     */
    private void configureTabs() {
        // getView is null before onCreateView returns or after the view is destroyed. In that case
        // all visibility and tab work is skipped, although the zero-item check still returns
        // early.
        View view = getView();

        // Example: an outfit with products, no recent items and three recommendations give two
        // tabs.
        int numberOfTabs = this.numberOfTabs();

        if (numberOfTabs == 0) {
            // Do not show the gallery
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }

        if(view != null) {
            view.setVisibility(View.VISIBLE);

            if (numberOfTabs == 1) {
                // Only display the one category (no need to show the tabs)
                view.findViewById(R.id.matches_gallery_tabs).setVisibility(View.GONE);
                // Uses the same priority as the tab path below: recommendations first, then the
                // outfit, then recent items.
                if(recommendationProducts != null && recommendationProducts.size() > 0){
                    matchesHeading.setText(FenleRa.configDataManager.localize(getContext(), "pdp_recommendations"));
                    if(currentState == -1) {
                        setRecommendedProducts(recommendationProducts);
                    }
                } else {
                    if(matchItWithNotEmpty()){
                        matchesHeading.setText(FenleRa.configDataManager.localize(getContext(), "pdp_match_it_with"));
                        if(currentState == -1) {
                            setMatchItWithProducts();
                        }
                    } else {
                        matchesHeading.setText(FenleRa.configDataManager.localize(getContext(), "pdp_recently_viewed"));
                        if(currentState == -1) {
                            setRecentProducts();
                        }
                    }
                }
            } else {
                // With two or three sources the general heading is shown, and each tab label
                // appears only when its source has items.
                matchesHeading
                        .setText(FenleRa.configDataManager.localize(getContext(), "pdp_your_matches"));

                View tabs = view.findViewById(R.id.matches_gallery_tabs);
                tabs.setVisibility(View.VISIBLE);

                matchesText.setVisibility(this.matchItWithNotEmpty() ? View.VISIBLE : View.GONE);
                recentText.setVisibility(recentProducts != null && recentProducts.size() > 0 ? View.VISIBLE : View.GONE);
                recommendationText.setVisibility(recommendationProducts != null && recommendationProducts.size() > 0 ? View.VISIBLE : View.GONE);

                // setState runs on every pass through this branch, so each configureTabs call here
                // attaches a new adapter, even when the same tab was already selected.
                if(recommendationProducts != null && recommendationProducts.size() > 0){
                    setState(STATE_RECOMMENDATIONS);
                } else if(this.matchItWithNotEmpty()) {
                    this.setState(STATE_MATCHES);
                } else {
                    setState(STATE_RECENT);
                }
                // All three labels share the row at size 9; when only two are visible they get
                // size 10.
                if (matchesText.getVisibility() == View.VISIBLE && recentText.getVisibility() == View.VISIBLE
                        && recommendationText.getVisibility() == View.VISIBLE) {
                    matchesText.setTextSize(9);
                    recentText.setTextSize(9);
                    recommendationText.setTextSize(9);
                } else {
                    matchesText.setTextSize(10);
                    recentText.setTextSize(10);
                    recommendationText.setTextSize(10);
                }

        }
           }
    }

    /**
     * Binds views and click handlers. This must happen before configureTabs or setState run,
     * because both use these fields without null checks.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = this.getView();

        if(view != null) {
            this.matchesHeading = (TextView) view.findViewById(R.id.pdp_matches_heading);
            this.matchesHeading.setTypeface(Fonts.getFontStyle(this.getActivity(), "H1"));

            this.matchesText = (TextView) view.findViewById(R.id.pdp_matches_text);
            this.matchesText.setTypeface(Fonts.getFont(this.getActivity(), "Default-Bold"));
            this.recentText = (TextView) view.findViewById(R.id.pdp_recent_text);
            this.recentText.setTypeface(Fonts.getFont(this.getActivity(), "Default-Bold"));
            this.recommendationText = (TextView) view.findViewById(R.id.pdp_recommendation_text);
            this.recommendationText.setTypeface(Fonts.getFont(this.getActivity(), "Default-Bold"));
            this.pager = (ViewPager) view.findViewById(R.id.matches_gallery_pager);

            // Each tab ignores taps on the state that is already selected, so tapping it again
            // does not replace the adapter.
            this.matchesText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (currentState != STATE_MATCHES) {
                        setState(STATE_MATCHES);
                    }
                }
            });

            this.recentText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (currentState != STATE_RECENT) {
                        setState(STATE_RECENT);
                    }
                }
            });

            this.recommendationText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (currentState != STATE_RECOMMENDATIONS){
                        setState(STATE_RECOMMENDATIONS);
                    }
                }
            });

            this.rightArrow = view.findViewById(R.id.matches_arrow_right);
            this.rightArrow.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                // The right arrow moves forward only while a later page exists, and the adapter
                // check covers the time before any gallery has been set. Example: with 3 pages,
                // tapping on page index 2 does nothing, because 2 < 2 is false.
                if (pager.getAdapter() != null) {
                    if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            }
            });

            this.leftArrow = view.findViewById(R.id.matches_arrow_left);
            this.leftArrow.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // Only a lower bound is needed here, since page 0 is the first page for any
                    // adapter.
                    if (pager.getCurrentItem() > 0) {
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                    }
                }
            });


        }



    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pdp_matches_gallery, container, false);
    }

    private boolean matchItWithNotEmpty(){
        // Treats a null outfit and an outfit with no products the same way. getProducts must
        // return a non-null list.
        return matchItWithOutfit != null && !matchItWithOutfit.getProducts().isEmpty();
    }

    /**
     * Returns a count from 0 to 3, which configureTabs uses to choose between hiding the view,
     * showing a single gallery or showing tabs.
     */
    private int numberOfTabs() {
        int count = 0;

        if (matchItWithNotEmpty()) {
            count++;
        }

        if (recentProducts != null && recentProducts.size() > 0) {
            count++;
        }

        if (recommendationProducts != null && recommendationProducts.size() > 0) {
            count++;
        }

        return count;
    }

    /**
     * Called when the fragment has been presented with the product detail data. It determines if any
     * items should be displayed and updates the UI accordingly
     */
    @Override public void onProductLoaded(final Product product) {
        Product selectedProduct = productManager.getSelectedProduct();
        // A null selection leaves the earlier outfit in place.
        if(selectedProduct != null) matchItWithOutfit = selectedProduct.getOutfit();
        recentProducts = productManager.getRecentProducts();
        // Clearing recommendations before configureTabs keeps the previous product's
        // recommendations from being counted. Resetting currentState lets the single-gallery path
        // build its pager again.
        recommendationProducts = new ArrayList<>();
        currentState = -1;

        this.configureTabs();
        // The layout is first built from the outfit and recent items alone; showRecommendations
        // reruns configureTabs when it receives recommendations.
        presenter.loadRecommendations(product.getCode());
    }

    /**
     * Sets up the pager UI elements and adds the data to the adapter
     *
     * @param adapter the Adapter for the products
     * @param productsSize the size of the products used in the adapter
     */
    private void setupPager(PagerAdapter adapter, int productsSize) {
        View view = this.getView();
        // Needs a live view, because the indicator is looked up from it.
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.matches_gallery_page_indicator);
        circlePageIndicator.setInfiniteScrollingEnabled(false);
        // The adapter is attached before setViewPager, so the indicator is linked to a pager that
        // already holds the new adapter.
        this.pager.setAdapter(adapter);
        circlePageIndicator.setViewPager(this.pager);
        // The check uses the item count, not the page count: with 2 items the pair adapter has a
        // single page, so the arrows and indicator are hidden. INVISIBLE keeps their layout space,
        // so the pager does not shift.
        int visibility = productsSize <= 2 ? View.INVISIBLE : View.VISIBLE;
        this.rightArrow.setVisibility(visibility);
        this.leftArrow.setVisibility(visibility);
        circlePageIndicator.setVisibility(visibility);
    }

    /**
     * Sets the current state of the Gallery functionality, max 3 states are currently in use (matches,
     * recent and recommendations)
     * @param state The desired state
     */
    private void setState(int state) {
        // The state is stored first, so the tab listeners see the new value. Every label is reset
        // to the default look before one is highlighted. A value other than the three constants
        // leaves no tab highlighted and the pager unchanged.
        currentState = state;
        matchesText.setBackgroundResource(R.drawable.background_button_pdp_matches);
        matchesText.setTextColor(this.getResources().getColor(R.color.dark_gray));
        recentText.setBackgroundResource(R.drawable.background_button_pdp_matches);
        recentText.setTextColor(this.getResources().getColor(R.color.dark_gray));
        recommendationText.setBackgroundResource(R.drawable.background_button_pdp_matches);
        recommendationText.setTextColor(this.getResources().getColor(R.color.dark_gray));

        if (state == STATE_MATCHES) {
            matchesText.setBackgroundColor(Color.BLACK);
            matchesText.setTextColor(Color.WHITE);
            this.setMatchItWithProducts();
        } else if (state == STATE_RECENT) {
            recentText.setBackgroundColor(Color.BLACK);
            recentText.setTextColor(Color.WHITE);
            this.setRecentProducts();
        } else if (state == STATE_RECOMMENDATIONS){
            recommendationText.setBackgroundColor(Color.BLACK);
            recommendationText.setTextColor(Color.WHITE);
            this.setRecommendedProducts(recommendationProducts);
        }
    }

    /**
     * Displays the products of the outfit that match this product, converted into gallery product models.
     */
    private void setMatchItWithProducts() {
        // A null outfit leaves whatever gallery the pager already shows.
        if (this.matchItWithOutfit != null) {
            List<MatchesGalleryProduct> galleryProducts = OutfitKt.toGalleryModels(this.matchItWithOutfit);
            this.setCurrentProducts(galleryProducts);
        }
    }

    private void setRecentProducts() {
        // Converts each recent product to a gallery model, keeping the list order. A null list
        // leaves the pager unchanged, while an empty list gives an adapter with no pages.
        if(recentProducts != null) {
            List<MatchesGalleryProduct> recentGalleryProducts = new ArrayList<>();

            for (Product product : recentProducts){
                recentGalleryProducts.add(ProductKt.toGalleryModel(product));
            }

            this.setCurrentProducts(recentGalleryProducts);
        }
    }

    private void setRecommendedProducts(List<RecommendedProduct> recommendations){
        if(recommendations != null) {
            // Recommendations use MatchesGalleryPagerAdapter, whose taps go to
            // presenter.onProductSelected; the outfit and recent galleries post to MatchesBus
            // instead. The lambda returns Unit.INSTANCE because it implements a Kotlin function
            // type from Java.
            PagerAdapter adapter = new MatchesGalleryPagerAdapter(recommendations, productCode -> {
                presenter.onProductSelected(productCode);
                return Unit.INSTANCE;
            });
            this.setupPager(adapter, recommendations.size());
        }
    }

    /**
     * Formats that list of MatchesGeneral products so the display adapter can show it correctly in the view pager
     * @param matchesGeneralProducts the list of MatchesGeneral products
     */
    private void setCurrentProducts(List<MatchesGalleryProduct> matchesGeneralProducts) {
        // Set the current page and the content
        PagerAdapter adapter = new ProductMatchesGalleryPagerAdapter(matchesGeneralProducts, getActivity());

        // Setup the pager with the newly create adapter
        this.setupPager(adapter, matchesGeneralProducts.size());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the Koin parameter, so the presenter is bound to this instance.
        // A recreated view gets a new presenter.
        presenter = KoinJavaComponent.get(ProductMatchesGalleryPresenter.class, null,
                () -> ParametersHolderKt.parametersOf(this));

    }

    @Override public void showRecommendations(List<RecommendedProduct> recommendations) {
        // Replaces recommendations wholesale. In the tab path, recommendations become the selected
        // tab whenever the list is non-empty.
        recommendationProducts = recommendations;
        this.configureTabs();
    }

}
