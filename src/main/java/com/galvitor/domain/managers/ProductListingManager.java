/*
 * Loads paged product listings over HTTP and mirrors each outcome into a redux-style store, then
 * posts a loaded event on the bus. The public entry points loadProducts(request, job),
 * reloadProductListings and loadMore all lead into the private loadProducts. It builds a URL from
 * the held request, facet query and sort, and skips the network when that URL matches the store's
 * last listing input, unless a reload forces it. Otherwise it enqueues one call and cancels any
 * call still in flight. On success it stores or appends the results, derives category options from
 * the response's category tree, and dispatches facets, selections and categories. The request
 * field must be set by loadProducts(request, job) before reload, loadMore or generateURL is
 * called.
 */
package com.galvitor.domain.managers;

import com.galvitor.android.modules.redux.CategoryOption;
import com.galvitor.android.modules.redux.SetCategoryOptions;
import com.galvitor.android.modules.redux.SetCurrentActiveCategoryOption;
import com.galvitor.android.modules.redux.filters.action.FilterAction;
import com.galvitor.android.modules.redux.listing.LastProductListingInput;
import com.galvitor.android.modules.redux.listing.ProductSort;
import com.galvitor.android.modules.redux.listing.SetLastProductListingInput;
import com.galvitor.android.modules.redux.listing.SetNumberOfProductResults;
import com.galvitor.android.modules.redux.listing.SetProductsError;
import com.galvitor.android.modules.redux.listing.SetProductsLoading;
import com.galvitor.android.modules.redux.listing.SetRestrictedDesigner;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.common.Url;
import com.galvitor.data.models.CategoryFacet;
import com.galvitor.data.models.Facet;
import com.galvitor.data.models.FacetGroup;
import com.galvitor.data.models.ProductListingRequest;
import com.galvitor.data.models.ProductListingResults;
import com.galvitor.data.models.listings.ProductSummary;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductListingsLoadedEvent;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.net.HttpURLConnection;
import java.util.List;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListingManager extends ListingManager implements ProductListingManagerInterface {

    /**
     * The single in-flight listing call; each new load cancels it, so an older page cannot land
     * after a newer request.
     */
    private Call<ProductListingResults> loadProductsCall;
    /**
     * Set only by loadProducts(request, job) and null before that; URL building, paging and the
     * category lookups all read it.
     */
    private ProductListingRequest request;
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    /**
     * The last non-empty category list; a response that yields no categories keeps the previous
     * list for active flags and category options.
     */
    private List<CategoryFacet> level1Categories = new ArrayList<CategoryFacet>();
    private ProductSummary summary;
    /**
     * Captured from the store subscription callback; it is nulled after a successful response has
     * dispatched, so every use is null-guarded.
     */
    private Function1 dispatch = null;
    /**
     * Undo handle for the current store subscription; each load drops the previous one first, so
     * at most one subscription is kept here.
     */
    private Function0 storeUnsubscribe = null;


    // region Abstract implementation
    @Override
    public String generateURL(boolean noAttraqt) {
        // Base web URL of the current API environment, with the request's path appended.
        Url url = MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl().withPath(request.getUrl());

        url.setArg("format", "json");
        url.setArg("noOfRecordsPerPage", numberOfProductsPerPage());
        url.setArg("page", request.getCurrentPage());

        // An empty facet string adds no q argument; otherwise it is sent with a leading colon.
        String q = getFacetUrlParameter.execute();
        if (q.length() > 0) {
            url.setArg("q", ":" + q);
        }

        ProductSort sort = fashionStore.getCurrentState().getListingState().getProductSort();
        if (sort != null) {
            url.setArg("sort", sort.getCode());
        }

        // The private loadProducts passes true only on its retry (attempt 1); the public repeat
        // check passes false to match a first attempt.
        if (noAttraqt) {
            url.setArg("noattraqt", Boolean.TRUE);
        }

        url.sortQueryArgsAlphabetically();
        return url.toString();
    }

    @Override
    public List<FacetGroup> getPLPFilterFacets() {
        // Designer-only facets are used whenever the listing state holds a designer code.
        return getPLPFilterFacets(fashionStore.getCurrentState().getListingState().getDesignerCode() != null);
    }

    @Override
    public ProductListingResults getProductListings() {
        return getResults();
    }

    @Override
    public void reloadProductListings() {
        // Going back to the first page and forcing nukePreviousResultsWhenAppending bypasses the
        // repeat check and replaces the held results in place; no job is passed, so nothing is
        // completed.
        request.resetCurrentPage();
        loadProducts(true, 0, null);
    }

    @Override
    public void loadProducts(ProductListingRequest request, Job job) {
        this.request = request;

        // A listing identical to the last input is not refetched: the held results are re-posted,
        // and if none are held nothing happens at all.
        if (isRepeatProductListing(generateURL(false))) {
            if (getResults() != null) {
                MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
            }
            return;
        }

        // With results cleared, the coming response becomes the whole result set instead of being
        // appended.
        setResults(null);
        loadProducts(false, 0, job);
    }

    @Override
    public void loadMore() {
        if (getResults() != null && getResults().getPagination() != null) {
            // Example: current page 0, page size 60, total 150 gives items 60 and min(60,150) <
            // 150, so page 1 loads; at current page 2, items is 180, min is 150, and loading
            // stops.
            int currentPage = getResults().getPagination().getCurrentPage() + 1;
            int items = currentPage * getResults().getPagination().getPageSize();

            if (Math.min(items, getResults().getPagination().getTotalNumberOfResults()) < getResults().getPagination().getTotalNumberOfResults()) {
                // Advancing the request page changes the URL, so the repeat check passes, and with
                // results held the response is appended.
                request.incrementCurrentPage();
                loadProducts(false, 0, null);
            }
        }
    }

    @Override
    public ProductSummary getSummary() {
        return summary;
    }

    @Override
    public void setSummary(ProductSummary summary) {
        this.summary = summary;
    }

    @Override
    public List<FacetGroup> getPLPFilterFacets(boolean designerOnly) {
        return formatPlpFilterFacets(getPLPFilterFacets.execute(), designerOnly);
    }

	/**
	 * Shared load path: attempt is 0 or 1, job is completed only when a successful response is
	 * applied while it is active, and nukePreviousResultsWhenAppending clears held results before
	 * appending.
	 */
	private void loadProducts(final boolean nukePreviousResultsWhenAppending, final int attempt, final Job job) {
		// Dropping the earlier subscription before making a new one keeps the listener from piling
		// up across loads.
		if (storeUnsubscribe != null) {
			storeUnsubscribe.invoke();
		}
		final Function0 unsubscribe = fashionStore.subscribe((state, dispatch) -> {
			this.dispatch = dispatch;
			return null;
		});
		storeUnsubscribe = unsubscribe;

		// The second attempt builds the URL with the noattraqt argument.
		final String url = generateURL(attempt > 0);

		// Unless forced, a URL matching the last input ends the load with the held results
		// re-posted.
		if (!nukePreviousResultsWhenAppending && isRepeatProductListing(url)) {
            MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
            return;
		}

		// The URL stored here is what isRepeatProductListing later compares against, so it is
		// recorded before the call starts.
		if (dispatch != null) {
            dispatch.invoke(new SetProductsLoading(true));
			dispatch.invoke(new SetLastProductListingInput(url));
			dispatch.invoke(new SetProductsError(false));
        }

        // The cancelled call reaches onFailure with isCanceled true, which keeps it from
        // dispatching loading or error state.
        if (loadProductsCall != null) {
            loadProductsCall.cancel();
        }

        loadProductsCall = MFServiceProvider.getService().getProductListings(url);

        loadProductsCall.enqueue(new Callback<ProductListingResults>() {
            @Override
            public void onFailure(Call<ProductListingResults> call, Throwable t) {
                // A superseded call must not turn off loading or raise an error for the newer one;
                // the throwable is logged in every case.
                if (!call.isCanceled() && dispatch != null) {
		            dispatch.invoke(new SetProductsLoading(false));
	                dispatch.invoke(new SetProductsError(true));
                }
                MLog.log(t);
            }

            @Override
            public void onResponse(Call<ProductListingResults> call, Response<ProductListingResults> response) {
                if (dispatch != null) {
                    dispatch.invoke(new SetProductsLoading(false));
                }

                // A failed status, missing body or missing results list gets one retry with
                // attempt 1; a second failure dispatches the error, and marks the designer
                // restricted only when the status is 403.
                if (response.isSuccessful() == false || response.body() == null || response.body().getResults() == null) {
                    if (attempt == 0) {
                        loadProducts(nukePreviousResultsWhenAppending, 1, job);
                    } else if (dispatch != null) {
                        okhttp3.Response rawResponse = response.raw();
                        dispatch.invoke(new SetRestrictedDesigner(rawResponse.code() == HttpURLConnection.HTTP_FORBIDDEN));
                        dispatch.invoke(new SetProductsLoading(false));
                        dispatch.invoke(new SetProductsError(true));
                    }
                } else {
                    // Results are only applied while the job is still active
                    if (job == null || job.isActive()) {
                        // A prior response means the call was redirected; the category path then
                        // comes from the request that was redirected rather than from the held
                        // request's URL.
                        boolean preview = response.raw().priorResponse() != null;
                        String categoryPath;

                        if (preview) {
                            categoryPath = response.raw().priorResponse().request().url().encodedPath();
                        } else {
                            categoryPath = request.getUrl();
                        }

                        // With no results held, the body becomes the result set. Otherwise the
                        // page is appended and pagination replaced. Both paths dispatch the total
                        // count.
                        if (getResults() == null) {
                            setResults(response.body());
                        } else {
                            // On reload the same list object is emptied and refilled, so anything
                            // holding the results keeps seeing the current list.
                            if (nukePreviousResultsWhenAppending) {
                                getResults().getResults().clear();
                            }

                            getResults().getResults().addAll(response.body().getResults());
                            getResults().setPagination(response.body().getPagination());
                        }

                        // Without pagination the dispatched total is 0.
                        int numberOfResults = (getResults().getPagination() != null) ? getResults().getPagination().getTotalNumberOfResults() : 0;

                        if (dispatch != null) {
                            dispatch.invoke(new SetNumberOfProductResults(numberOfResults));
                        }

                        List<CategoryFacet> categoryFacetList = getCategoryFacets();
                        if (!categoryFacetList.isEmpty()) {
                            level1Categories = categoryFacetList;
                        }

                        String currentActiveCategoryCode = "";
                        // Matching is by suffix: a facet URL "/shoes" matches a path
                        // "/womens/shop/shoes". The code of the last matching facet wins, while
                        // every facet's active flag is set on its own.
                        for (CategoryFacet categoryFacet : level1Categories) {
                            if (categoryPath.endsWith(categoryFacet.getUrl())) {
                                currentActiveCategoryCode = categoryFacet.getCode();
                            }

                            categoryFacet.setActive(categoryPath.endsWith(categoryFacet.getUrl()));
                        }

                        if (dispatch != null) {
                            List<CategoryOption> categoryOptions = new ArrayList<>();
                            for (CategoryFacet categoryFacet : level1Categories) {
                                categoryOptions.add(new CategoryOption(categoryFacet.getName(), categoryFacet.getCode(), categoryFacet.getUrl(), categoryFacet.getSaleLink()));
                            }

                            // Selections are read from the store before SetFacets replaces the
                            // facets, then re-applied one by one so they survive the new facet
                            // list.
                            List<Pair<String, String>> facetSelections = getSelectedFacets();

                            // Set the facets - retaining selections
                            dispatch.invoke(new FilterAction.SetFacets(getResults().getFacets()));

                            for(Pair<String, String> facetSelection : facetSelections) {
			                    dispatch.invoke(new FilterAction.SetFacetSelected(facetSelection.getFirst(), facetSelection.getSecond(), true));
                            }

                            dispatch.invoke(new SetCategoryOptions(categoryOptions));
			                dispatch.invoke(new SetCurrentActiveCategoryOption(currentActiveCategoryCode));
                            dispatch.invoke(new SetRestrictedDesigner(false));

                            // The subscription ends after one successful dispatch pass;
                            // storeUnsubscribe is cleared only if no newer load has already
                            // replaced it.
                            unsubscribe.invoke();
                            if (storeUnsubscribe == unsubscribe) {
                                storeUnsubscribe = null;
                            }
                            dispatch = null;
                        }

                        MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));

                        // A non-null job must be a CompletableJob; completing it tells the caller
                        // the results were applied.
                        if (job != null) {
                            ((CompletableJob) job).complete();
                        }
                    }
                }
            }
        });
    }

    // endregion
    // region Utilities

    private CategoryFacet categoryForCode() {
        // Takes the code of the last entry in categoryPathData and searches categorySubTreeData up
        // to three levels deep, linking a match found below the top to its parent. It falls back
        // to matching by URL.
        if (this.getResults().getCategoryPathData() != null && !getResults().getCategoryPathData().isEmpty()) {
            CategoryFacet child = getResults().getCategoryPathData().get(getResults().getCategoryPathData().size() - 1);
            String code = child.getCode();

            for (CategoryFacet li : getResults().getCategorySubTreeData()) {
                if (li.getCode().equals(code)) {
                    return li;
                }

                if (li.getCategories() != null) {
                    for (CategoryFacet lii : li.getCategories()) {
                        if (lii.getCode().equals(code)) {
                            lii.setParent(li);
                            return lii;
                        }

                        if (lii.getCategories() != null) {
                            for (CategoryFacet liii : lii.getCategories()) {
                                if (liii.getCode().equals(code)) {
                                    liii.setParent(lii);
                                    return liii;
                                }
                            }
                        }
                    }
                }
            }
        }

        return categoryForUrl();
    }

    /**
     * Runs the same three-level search, matching facet URLs against the request URL and setting
     * the parent link; it returns null when nothing matches.
     */
    private CategoryFacet categoryForUrl() {
        for (CategoryFacet li : getResults().getCategorySubTreeData()) {
            if (li.getUrl().equals(request.getUrl())) {
                return li;
            }

            if (li.getCategories() != null) {
                for (CategoryFacet lii : li.getCategories()) {
                    if (lii.getUrl().equals(request.getUrl())) {
                        lii.setParent(li);
                        return lii;
                    }

                    if (lii.getCategories() != null) {
                        for (CategoryFacet liii : lii.getCategories()) {
                            if (liii.getUrl().equals(request.getUrl())) {
                                liii.setParent(lii);
                                return liii;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    private List<CategoryFacet> getCategoryFacets() {
        List<CategoryFacet> categoryFacetList = new ArrayList<>();

        CategoryFacet categoryFacet = categoryForCode();

        if (categoryFacet != null) {
            // Splitting "/womens/shop/clothing" gives 4 parts (the first one empty), so the facet
            // and its children are listed. "/womens/shop/clothing/dresses" gives 5, so the parent
            // and its children (the siblings) are used, and the list stays empty if no parent is
            // set.
            if (request.getUrl().split("/").length <= 4) { // Level third or less
                categoryFacetList.add(categoryFacet);

                if (categoryFacet.getCategories() != null) {
                    sortAndDeDupe(categoryFacet.getCategories());
                    categoryFacetList.addAll(categoryFacet.getCategories());
                }
            } else {
                if (categoryFacet.getParent() != null) {
                    categoryFacetList.add(categoryFacet.getParent());

                    if (categoryFacet.getParent().getCategories() != null) {
                        sortAndDeDupe(categoryFacet.getParent().getCategories());
                        categoryFacetList.addAll(categoryFacet.getParent().getCategories());
                    }
                }
            }
        } else if (!getResults().getCategoryPathData().isEmpty()) {
            categoryFacetList.add(getResults().getCategoryPathData().get(getResults().getCategoryPathData().size() - 1));

            sortAndDeDupe(getResults().getCategorySubTreeData());
            categoryFacetList.addAll(getResults().getCategorySubTreeData());
        }

        return categoryFacetList;
    }

    /**
     * Changes the list in place: entries without a name are dropped, the rest are sorted by name,
     * and adjacent entries with equal URLs are removed. Only duplicates that end up next to each
     * other after the name sort are removed.
     */
    private void sortAndDeDupe(List<CategoryFacet> categoryFacetList) {
        Iterator<CategoryFacet> iter = categoryFacetList.iterator();
        while (iter.hasNext()) {
            if (iter.next().getName() == null) {
                iter.remove();
            }
        }

        Collections.sort(categoryFacetList, new Comparator<CategoryFacet>() {
            @Override
            public int compare(CategoryFacet o1, CategoryFacet o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        for (int i = 0; i < categoryFacetList.size(); i++) {
            int next = i + 1;

            if (next >= categoryFacetList.size()) {
                break;
            }

            if (categoryFacetList.get(i).getUrl().equals(categoryFacetList.get(next).getUrl())) {
                categoryFacetList.remove(next);
                // Stepping back re-checks the same index against its new neighbour, so a run of
                // three equal URLs collapses to one.
                i--;
            }
        }
    }

    private int numberOfProductsPerPage() {
        // "Just in" paths for either department get 120 products per page, all others 60.
        return (request.getUrl().contains("/mens/just-in") || request.getUrl().contains("/womens/just-in")) ? 120 : 60;
    }

    /**
     * Compares the store's last input with the one built from this URL by hash code; when no last
     * input is stored, it counts as a repeat only if the new input is also null.
     */
    private boolean isRepeatProductListing(String url) {
        LastProductListingInput lastProductListingInput = fashionStore.getCurrentState().getListingState().getLastProductListingInput();
        LastProductListingInput nextProductListingInput = LastProductListingInput.Companion.withUrl(fashionStore.getCurrentState(), url);

        if (lastProductListingInput == null) {
            return nextProductListingInput == null;
        } else {
            return lastProductListingInput.hashCode() == nextProductListingInput.hashCode();
        }
    }

    /**
     * Collects (group code, facet code) pairs for every selected facet in the store's filter
     * state.
     */
    private List<Pair<String, String>> getSelectedFacets() {
        List<Pair<String, String>> selectedFacets = new ArrayList<>();
        List<FacetGroup> facetGroups = fashionStore.getCurrentState().getFiltersState().getFacets();

        for (FacetGroup facetGroup : facetGroups) {
            for (Facet facet : facetGroup.getValues()) {
                if (facet.getSelected()) {
                    selectedFacets.add(new Pair<>(facetGroup.getCode(), facet.getCode()));
                }
            }
        }

        return selectedFacets;
    }

    // endregion
}
