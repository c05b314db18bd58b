/*
 * Shows the product-detail carousel of related items from three sources: the selected product's
 * outfit ("match it with"), recently viewed products, and recommendations fetched by the
 * presenter. A product-loaded bus event records the outfit and the recent list, clears the
 * recommendations and asks the presenter to load new ones, whose result arrives through
 * showRecommendations. Both entry points call configureTabs, which hides the whole view when no
 * source has items, shows one heading and no tabs when exactly one source does, and otherwise
 * shows a tab row and selects a tab through setState. Whichever source is shown is wrapped in a
 * pager adapter by setupPager, and tab clicks and arrow buttons drive that same pager.
 */
package com.galvitor.android.views.productdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlera.listings.models.RecommendedProduct;
import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.presenters.ProductMatchesGalleryPresenter;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.widget.CirclePageIndicator;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.listings.MatchesGalleryProduct;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.models.listings.ProductKt;
import com.galvitor.core.models.listings.outfit.Outfit;
import com.galvitor.core.models.listings.outfit.OutfitKt;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public class ProductMatchesGalleryFragment extends MatchesFragment implements ProductMatchesGalleryView {
	/**
	 * Obtained from Koin in onViewCreated with this fragment as its parameter, so it is null until
	 * the view exists; onProductLoaded and the recommendation tap handler both rely on it.
	 */
	private ProductMatchesGalleryPresenter presenter;
    /**
     * Selected tab, one of the STATE_ constants, or -1 when no tab has been chosen;
     * onProductLoaded resets it to -1, and configureTabs uses -1 in the single-source case to
     * decide whether the pager still needs filling.
     */
    private int currentState = -1;
    private TextView matchesText;
    private TextView recentText;
    private TextView recommendationText;
    private static final int STATE_MATCHES = 0;
    private static final int STATE_RECOMMENDATIONS = 1;
    private static final int STATE_RECENT = 2;
    private ViewPager pager;
    private View leftArrow;
    private View rightArrow;
    private TextView matchesHeading;
    /**
     * Outfit of the product selected at the last product-loaded event; left unchanged if no
     * product was selected at that moment.
     */
    private Outfit matchItWithOutfit;
    private List<Product> recentProducts;
    /**
     * Replaced with an empty list on each product load, so recommendations from the previous
     * product do not count as a tab; later set to the presenter's result.
     */
    private List<RecommendedProduct> recommendationProducts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_matches_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda supplies this fragment as the Koin parameter, giving the presenter a view to
        // call back through showRecommendations.
        presenter = (ProductMatchesGalleryPresenter) KoinJavaComponent.get(ProductMatchesGalleryPresenter.class, null,
                () -> ParametersHolderKt.parametersOf(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView; every view field below stays null
        // if the fragment has no view.
        View view = getView();

        if (view != null) {
            matchesHeading = view.findViewById(R.id.pdp_matches_heading);
            matchesHeading.setTypeface(Fonts.getFontStyle(getActivity(), "H1"));

            matchesText = view.findViewById(R.id.pdp_matches_text);
            matchesText.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            recentText = view.findViewById(R.id.pdp_recent_text);
            recentText.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            recommendationText = view.findViewById(R.id.pdp_recommendation_text);
            recommendationText.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            pager = view.findViewById(R.id.matches_gallery_pager);

            // Each tab listener ignores a click on the tab that is already selected, so setState
            // does not rebuild the pager when nothing changes.
            recentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentState != STATE_RECENT) {
                        setState(STATE_RECENT);
                    }
                }
            });

            matchesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentState != STATE_MATCHES) {
                        setState(STATE_MATCHES);
                    }
                }
            });

            recommendationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentState != STATE_RECOMMENDATIONS) {
                        setState(STATE_RECOMMENDATIONS);
                    }
                }
            });

            rightArrow = view.findViewById(R.id.matches_arrow_right);
            rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves one page right only while a next page exists; with an adapter of 3
                    // pages, item 2 is the last and the click does nothing.
                    if (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            });

            leftArrow = view.findViewById(R.id.matches_arrow_left);
            leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No adapter check is needed because an empty pager reports item 0, which
                    // fails this test.
                    if (pager.getCurrentItem() > 0) {
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent event) {
        // The outfit comes from the product manager's current selection, while the recommendation
        // request below uses the code carried by the event.
        Product selectedProduct = FenleRa.productManager.getSelectedProduct();
        if (selectedProduct != null) {
            matchItWithOutfit = selectedProduct.getOutfit();
        }

        recentProducts = FenleRa.productManager.getRecentProducts();
        recommendationProducts = new ArrayList<>();
        // Resetting before configureTabs makes this first configuration behave as if no tab had
        // been picked yet.
        currentState = -1;
        configureTabs();

        // The result comes back later through showRecommendations, which configures the tabs a
        // second time.
        presenter.loadRecommendations(event.getProduct().getCode());
    }

    @Override
    public void showRecommendations(List<RecommendedProduct> products) {
        recommendationProducts = products;
        configureTabs();
    }

    /**
     * Resets all three tabs to the default background and dark gray text before highlighting the
     * chosen one, so the previously selected tab loses its black highlight; then loads the
     * matching source into the pager. A state outside the three constants leaves every tab
     * unhighlighted and the pager as it was.
     */
    private void setState(int state) {
        currentState = state;

        matchesText.setBackgroundResource(R.drawable.background_button_pdp_matches);
        matchesText.setTextColor(getResources().getColor(R.color.dark_gray));

        recentText.setBackgroundResource(R.drawable.background_button_pdp_matches);
        recentText.setTextColor(getResources().getColor(R.color.dark_gray));

        recommendationText.setBackgroundResource(R.drawable.background_button_pdp_matches);
        recommendationText.setTextColor(getResources().getColor(R.color.dark_gray));

        if (state == STATE_MATCHES) {
            matchesText.setBackgroundColor(Color.BLACK);
            matchesText.setTextColor(Color.WHITE);
            setMatchItWithProducts();
        } else if (state == STATE_RECENT) {
            recentText.setBackgroundColor(Color.BLACK);
            recentText.setTextColor(Color.WHITE);
            setRecentProducts();
        } else if (state == STATE_RECOMMENDATIONS) {
            recommendationText.setBackgroundColor(Color.BLACK);
            recommendationText.setTextColor(Color.WHITE);
            setRecommendedProducts(recommendationProducts);
        }
    }

    private void setMatchItWithProducts() {
        // Unlike matchItWithNotEmpty, this checks only for null, so an outfit with no products
        // still yields an adapter with zero pages.
        if (matchItWithOutfit != null) {
            setCurrentProducts(OutfitKt.toGalleryModels(matchItWithOutfit));
        }
    }

    private void setRecentProducts() {
        // Converts each recent product to a gallery model in list order; a null list leaves the
        // pager as it was.
        if (recentProducts != null) {
            List<MatchesGalleryProduct> matchesGalleryModels = new ArrayList<>();
            for (Product product : recentProducts) {
                matchesGalleryModels.add(ProductKt.toGalleryModel(product));
            }
            setCurrentProducts(matchesGalleryModels);
        }
    }

    private void setCurrentProducts(List<MatchesGalleryProduct> products) {
        // numItems is the product count, not the page count: this adapter puts two products on a
        // page, so 3 products give 2 pages while setupPager receives 3.
        setupPager(new ProductMatchesGalleryPagerAdapter(products, getActivity()), products.size());
    }

    private void setRecommendedProducts(List<RecommendedProduct> products) {
        if (products != null) {
            // Taps on a recommendation go to the presenter; the lambda returns Unit because the
            // callback is a Kotlin function type.
            setupPager(new MatchesGalleryPagerAdapter(products, product -> {
                presenter.onProductSelected(product);
                return Unit.INSTANCE;
            }), products.size());
        }
    }

    private void setupPager(PagerAdapter adapter, int numItems) {
        // The indicator is bound again after every adapter change so its dots follow the new page
        // count, with infinite scrolling turned off.
        CirclePageIndicator indicator = (CirclePageIndicator)getView().findViewById(R.id.matches_gallery_page_indicator);
        indicator.setInfiniteScrollingEnabled(false);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

        // With 2 items or fewer, the arrows and indicator are hidden; INVISIBLE rather than GONE
        // keeps their space in the layout. For example, numItems 2 hides them and numItems 3 shows
        // them.
        int visibility = numItems <= 2 ? View.INVISIBLE : View.VISIBLE;
        rightArrow.setVisibility(visibility);
        leftArrow.setVisibility(visibility);
        indicator.setVisibility(visibility);
    }

    /**
     * Chooses a layout from how many sources have items: none hides the fragment view, one shows a
     * heading for that source and no tab row, and two or three show the tab row with only the
     * non-empty tabs.
     */
    private void configureTabs() {
        View view = getView();
        int numTabs = numberOfTabs();
        // With no items in any source, the view is hidden.
        if (numTabs == 0) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }

        if (view != null) {
            view.setVisibility(View.VISIBLE);

            // Precedence matches the multi-tab default: recommendations, then outfit matches, then
            // recently viewed. The pager is filled only when currentState is -1, and setState is
            // not called here, so currentState stays -1 and a later call fills the pager again.
            if (numTabs == 1) {
                view.findViewById(R.id.matches_gallery_tabs).setVisibility(View.GONE);
                if (recommendationProducts != null && recommendationProducts.size() > 0) {
                    matchesHeading.setText(FenleRa.configDataManager.localize(getContext(), "pdp_recommendations"));
                    if (currentState == -1) {
                        setRecommendedProducts(recommendationProducts);
                    }
                } else if (matchItWithNotEmpty()) {
                    matchesHeading.setText(FenleRa.configDataManager.localize(getContext(), "pdp_match_it_with"));
                    if (currentState == -1) {
                        setMatchItWithProducts();
                    }
                } else {
                    matchesHeading.setText(FenleRa.configDataManager.localize(getContext(), "pdp_recently_viewed"));
                    if (currentState == -1) {
                        setRecentProducts();
                    }
                }
                return;
            }

            // From here on at least two sources have items.
            matchesHeading.setText(FenleRa.configDataManager.localize(getContext(), "pdp_your_matches"));

            view.findViewById(R.id.matches_gallery_tabs).setVisibility(View.VISIBLE);

            // Each tab is shown only when its source has items; the selection below runs setState
            // even when a tab was already chosen, so every reconfiguration, including the one from
            // showRecommendations, resets the selection to the default.
            matchesText.setVisibility((matchItWithNotEmpty()) ? View.VISIBLE : View.GONE);
            recentText.setVisibility(recentProducts != null && recentProducts.size() > 0 ? View.VISIBLE : View.GONE);
            recommendationText.setVisibility((recommendationProducts != null && recommendationProducts.size() > 0) ? View.VISIBLE : View.GONE);

            // Defaults to showing recommendations over all other tabs
            if (recommendationProducts != null && recommendationProducts.size() > 0) {
                setState(STATE_RECOMMENDATIONS);
            } else if (matchItWithNotEmpty()) {
                setState(STATE_MATCHES);
            } else {
                setState(STATE_RECENT);
            }

            // Read after the visibilities are set above; three visible tabs get 9 sp text and
            // fewer get 10 sp.
            if (matchesText.getVisibility() == View.VISIBLE && recentText.getVisibility() == View.VISIBLE && recommendationText.getVisibility() == View.VISIBLE) {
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

    /**
     * Counts the non-empty sources, from 0 to 3; a null list and an empty list both count as
     * absent.
     */
    private int numberOfTabs() {
        int numTabs = 0;
        if (matchItWithNotEmpty()) {
            numTabs++;
        }
        if (recentProducts != null && recentProducts.size() > 0) {
            numTabs++;
        }
        if (recommendationProducts != null && recommendationProducts.size() > 0) {
            numTabs++;
        }

        return numTabs;
    }

    private boolean matchItWithNotEmpty() {
        // An outfit whose product list is empty counts as having no matches.
        return matchItWithOutfit != null && !matchItWithOutfit.getProducts().isEmpty();
    }
}
