/*
 * Loads paginated product listings over Retrofit, merges each page into the results held by
 * ListingManager, and mirrors loading, error, count, facet and category state into the store. It
 * does the mirroring through a dispatcher captured by a short-lived store subscription.
 * loadProducts(request, job) starts a fresh load, loadMore fetches the next page and appends it,
 * and reloadProductListings refetches from page one while replacing the items. Each attempt builds
 * a URL from the request, the facet query, the sort and config flags. It skips the network when
 * that URL matches the store's last input, and retries once with noattraqt after an unsuccessful
 * response. Successful responses also derive a category list from the result's path and subtree
 * data so the active category can be marked.
 */
package com.galvitor.android.managers;

import android.net.Uri;

import com.galvitor.android.FenleRa;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductListingsLoadedEvent;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.utils.ExtensionsKt;
import com.galvitor.core.models.CategoryFacet;
import com.galvitor.core.models.Facet;
import com.galvitor.core.models.FacetGroup;
import com.galvitor.core.models.ProductListing;
import com.galvitor.core.models.ProductListingRequest;
import com.galvitor.core.models.ProductListingResults;
import com.galvitor.managers.ProductListingManagerInterface;
import com.galvitor.redux.Action;
import com.galvitor.redux.CategoryOption;
import com.galvitor.redux.SetCategoryOptions;
import com.galvitor.redux.SetCurrentActiveCategoryOption;
import com.galvitor.redux.filters.action.FilterAction;
import com.galvitor.redux.listing.LastProductListingInput;
import com.galvitor.redux.listing.ProductSort;
import com.galvitor.redux.listing.SetLastProductListingInput;
import com.galvitor.redux.listing.SetNumberOfProductResults;
import com.galvitor.redux.listing.SetProductsError;
import com.galvitor.redux.listing.SetProductsLoading;
import com.galvitor.redux.listing.SetRestrictedDesigner;
import com.galvitor.tracking.trackers.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableJob;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ProductListingManager extends ListingManager implements ProductListingManagerInterface {

    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);

    /**
     * Set only by loadProducts(request, job); loadMore, reloadProductListings, generateURL and the
     * category helpers all read it, so that call must come first.
     */
    private ProductListingRequest request;
    /**
     * Only the latest call is kept; starting a new attempt cancels the previous one, whose
     * onFailure then sees isCanceled and returns without touching the store.
     */
    private Call<ProductListingResults> loadProductsCall;
    /**
     * Keeps the last non-empty category list, so a response from which no categories can be
     * derived still marks and dispatches the previous ones.
     */
    private List<CategoryFacet> level1Categories = new ArrayList<>();
    /**
     * Filled in by the store subscriber in loadProducts; while it is null, every store update in
     * this class is skipped but the bus event is still posted.
     */
    private Function1<? super Action, Unit> dispatch = null;

    @Override
    public void loadProducts(ProductListingRequest request, CompletableJob job) {
        this.request = request;
        // If the URL for the new request equals the last input recorded in the store, the existing
        // results are reposted instead of fetched; the null check avoids posting an event that
        // carries no results.
        if(isRepeatProductListing(generateURL(false))) {
            if(getResults() != null) MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
            return;
        }

        // Clearing the results makes the response replace them rather than be appended to the old
        // pages.
        setResults(null);
        loadProducts(false, 0, job);
    }

    @Override
    public void loadMore() {
        // Stops when nothing is loaded, pagination is absent, or every result is already loaded.
        // Example: current page 2 (zero-based), page size 60, total 150 gives min(3*60, 150) = 150
        // >= 150, so it returns; at page 1, min(120, 150) = 120 < 150, so page 2 is fetched.
        if(getResults() == null ||
                getResults().getPagination() == null ||

               Math.min((getResults().getPagination().getCurrentPage() + 1) * getResults().getPagination().getPageSize(),
                getResults().getPagination().getTotalNumberOfResults()) >=
                getResults().getPagination().getTotalNumberOfResults()) return;

        // The incremented page changes the generated URL, so the repeat check cannot match, and
        // filtered=false makes the response append to the current items.
        request.incrementCurrentPage();
        loadProducts(false, 0, null);
    }

    @Override
    public ProductListing getProductListing(String productCode) {
        if(getResults() == null) return null;

        // A linear scan by product code over the loaded pages; it returns null when nothing
        // matches.
        for(ProductListing result : getResults().getResults()) {
            if(result.getCode().equals(productCode)) return result;
        }

        return null;
    }

    /**
     * filtered=true means the response replaces the current items and the repeat check is skipped.
     * retryCount is 0 on the first attempt and 1 on the single retry, which also adds noattraqt to
     * the URL.
     */
    private void loadProducts(boolean filtered, int retryCount, CompletableJob job) {
        // A job that is no longer active when a successful response arrives makes that response be
        // dropped before the results are changed.
        CompletableJob jobCopy = job;

        // The dispatcher is captured in the subscriber. The subscription is released when this
        // attempt ends; the dispatcher is cleared only after a successful response that had one.
        Function0<?> unsubscribe =  fashionStore.subscribe((state, dispatch) -> {
            this.dispatch = dispatch;
            return null;
        });

        String formattedURL = generateURL(retryCount > 0);
        // Only unfiltered loads may be short-circuited; the subscription is released here because
        // no response will come to release it.
        if(!filtered && isRepeatProductListing(formattedURL)) {
            MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
            unsubscribe.invoke();
            return;
        }

        // Recording this URL as the last input is what lets isRepeatProductListing recognise the
        // same listing on the next request.
        if(dispatch != null) {
            dispatch.invoke(new SetProductsLoading(true));
            dispatch.invoke(new SetLastProductListingInput(formattedURL));
            dispatch.invoke(new SetProductsError(false));
        }

        if(loadProductsCall != null) loadProductsCall.cancel();
        loadProductsCall = MFService.getService().getProductListings(formattedURL);
        loadProductsCall.enqueue(new Callback<ProductListingResults>() {
            @Override
            public void onResponse(Call<ProductListingResults> call, Response<ProductListingResults> response) {
                if(dispatch != null) dispatch.invoke(new SetProductsLoading(false));
                // A successful HTTP status with a null body or null results list is treated as a
                // failure and goes to the retry branch.
                if(response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                    if(jobCopy != null && !jobCopy.isActive()) {
                        unsubscribe.invoke();
                        return;
                    }

                    // If OkHttp followed a redirect, use the path that was originally requested
                    String productListingPath = response.raw()
                            .priorResponse() != null ? response.raw().priorResponse().request().url().encodedPath() : ProductListingManager.this.request.getUrl();

                    // The first page becomes the results as a whole. Later pages append their
                    // items and replace the pagination, so the page arithmetic in loadMore sees
                    // the newest page. Reloads clear the old items first because
                    // reloadProductListings keeps the previous results object.
                    if (getResults() == null) {
                        setResults(response.body());
                    } else {
                        if(filtered) getResults().getResults().clear();

                        getResults().getResults().addAll(response.body().getResults());
                        getResults().setPagination(response.body().getPagination());
                    }

                    int numberOfResults = getResults().getPagination() != null ? getResults().getPagination().getTotalNumberOfResults() : 0;

                    if (dispatch != null) {
                        dispatch.invoke(new SetNumberOfProductResults(numberOfResults));
                    }

                    List<CategoryFacet> categoriesToDisplay = getCategoryFacets();
                    if (!categoriesToDisplay.isEmpty()) {
                        level1Categories = categoriesToDisplay;
                    }

                    // Each level-1 facet whose URL is a suffix of the requested path is flagged
                    // active. If several match, the last in list order supplies the code; if none
                    // match, the dispatched code stays empty.
                    String currentActiveCategory = "";
                    for (CategoryFacet categoryFacet : level1Categories) {
                        if (productListingPath.endsWith(categoryFacet.getUrl())) {
                            currentActiveCategory = categoryFacet.getCode();
                        }

                        categoryFacet.setActive(productListingPath.endsWith(categoryFacet.getUrl()));
                    }

                    if (dispatch != null) {

                        List<CategoryOption> categoryOptions = new ArrayList<>();

                        for (CategoryFacet categoryFacet : level1Categories) {
                            categoryOptions.add(new CategoryOption(categoryFacet.getName(), categoryFacet.getCode(), categoryFacet.getUrl(), categoryFacet.getSaleLink()));
                        }

                        // Selected facets are read from filter state before SetFacets is
                        // dispatched, then re-applied to the new facet set one by one.
                        List<Pair<String, String>> selectedFacets = getSelectedFacets();

                        dispatch.invoke(new FilterAction.SetFacets(getResults().getFacets()));
                        for(Pair<String, String> selectedFacet : selectedFacets) {
                            dispatch.invoke(new FilterAction.SetFacetSelected(selectedFacet.getFirst(), selectedFacet.getSecond(), true));
                        }
                        dispatch.invoke(new SetCategoryOptions(categoryOptions));
                        dispatch.invoke(new SetCurrentActiveCategoryOption(currentActiveCategory));
                        dispatch.invoke(new SetRestrictedDesigner(false));

                        // The subscription is released and the dispatcher cleared only on this
                        // path, once the store has received every update for the attempt.
                        unsubscribe.invoke();
                        dispatch = null;
                    }

                    // Posted whether or not a dispatcher was captured; the job is completed only
                    // after the results have been merged.
                    MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
                    if(jobCopy != null) jobCopy.complete();
                } else {
                    // After the first unsuccessful response the same load is retried once with
                    // retryCount 1. A second one reports the error, flagging a restricted designer
                    // when the status is 403.
                    unsubscribe.invoke();
                    if (retryCount == 0) {
                        loadProducts(filtered, 1, jobCopy);
                    } else {
                        if(dispatch != null) {
                            dispatch.invoke(new SetRestrictedDesigner(response.code() == 403));
                            dispatch.invoke(new SetProductsLoading(false));
                            dispatch.invoke(new SetProductsError(true));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductListingResults> call, Throwable t) {
                // Network failures are not retried. A cancelled call returns silently because a
                // newer attempt has taken over the loading state.
                unsubscribe.invoke();
                if(call.isCanceled()) return;

                if(dispatch != null) {
                    dispatch.invoke(new SetProductsLoading(false));
                    dispatch.invoke(new SetProductsError(true));
                }

                Timber.e(t);
            }
        });
    }

    @Override
    protected String generateURL(boolean noAttraqt) {
        // Builds base URL plus request path with format=json, the page size and the current page.
        // Example: a request path of /womens/just-in on page 0 gets noOfRecordsPerPage=120 and
        // page=0.
        Uri uri = ExtensionsKt.setQueryParameter(
                ExtensionsKt.setQueryParameter(
                        ExtensionsKt.setQueryParameter(Uri.parse(Constants.BASE_URL + request.getUrl()), "format", "json"),
                        "noOfRecordsPerPage", String.valueOf(numberOfProductsPerPage())),
                "page", String.valueOf(request.getCurrentPage()));

        // A non-empty facet query is sent as q with a leading colon.
        String facetQuery = getFacetUrlParameter.execute();
        if (facetQuery != null && facetQuery.length() > 0) {
            uri = ExtensionsKt.setQueryParameter(uri, "q", ":" + facetQuery);
        }

        ProductSort productSort = fashionStore.getCurrentState().getListingState().getProductSort();
        if (productSort != null) {
            uri = ExtensionsKt.setQueryParameter(uri, "sort", productSort.getCode());
        }

        if (noAttraqt) {
            uri = ExtensionsKt.setQueryParameter(uri, "noattraqt", "true");
        }

        // Request the optimised listing when enabled in config
        Uri optimisedUrl = FenleRa.configDataManager.isOptimised()
                ? ExtensionsKt.setQueryParameter(uri, "optimised", "true")
                : uri;

        return optimisedUrl.toString();
    }

    /**
     * Paths containing the mens or womens just-in segment get 120 products per page; every other
     * path gets 60.
     */
    private int numberOfProductsPerPage() {
        if (request.getUrl().contains("/mens/just-in") || request.getUrl().contains("/womens/just-in")) {
            return 120;
        } else {
            return 60;
        }
    }

    /**
     * Returns group code and facet code pairs for every facet marked selected in the store's
     * filter state, in group order.
     */
    private List<Pair<String, String>> getSelectedFacets() {
        List<FacetGroup> facetGroups = fashionStore.getCurrentState().getFiltersState().getFacets();

        List<Pair<String, String>> selectedFacets = new ArrayList<>();
        for(FacetGroup facetGroup : facetGroups) {
            for(Facet facet : facetGroup.getValues()) {
                if(facet.getSelected()) selectedFacets.add(new Pair<>(facetGroup.getCode(), facet.getCode()));
            }
        }

        return selectedFacets;
    }

    @Override
    public ProductListingResults getProductListings() {
        return getResults();
    }

    /**
     * Runs only after results are set. With a resolved category and a request path of at most four
     * slash-split parts, the list is that category followed by its sorted children. Example:
     * /womens/clothing splits into three parts. Deeper paths, such as
     * /womens/clothing/dresses/midi with five parts, show the parent followed by the parent's
     * children. Without a resolved category, the last path entry is followed by the sorted
     * subtree.
     */
    private List<CategoryFacet> getCategoryFacets() {
        List<CategoryFacet> categories = new ArrayList<>();

        CategoryFacet currentCategory = categoryForCode();

        if (currentCategory != null) {
            if (request.getUrl().split("/").length <= 4) {
                categories.add(currentCategory);
                if (currentCategory.getCategories() != null) {
                    sortAndDeDupe(currentCategory.getCategories());
                    categories.addAll(currentCategory.getCategories());
                }
            } else {
                if (currentCategory.getParent() != null) {
                    categories.add(currentCategory.getParent());
                    if (currentCategory.getParent().getCategories() != null) {
                        sortAndDeDupe(currentCategory.getParent().getCategories());
                        categories.addAll(currentCategory.getParent().getCategories());
                    }
                }
            }
        } else {
            if (getResults().getCategoryPathData() != null && !getResults().getCategoryPathData().isEmpty()) {
                categories.add(getResults().getCategoryPathData().get(getResults().getCategoryPathData().size() - 1));
                sortAndDeDupe(getResults().getCategorySubTreeData());
                categories.addAll(getResults().getCategorySubTreeData());
            }
        }

        return categories;
    }

    /**
     * Sorts and filters the list in place, so it changes the facet lists stored inside the
     * results. Nameless entries are removed first because the name comparator would throw on them.
     */
    private void sortAndDeDupe(List<CategoryFacet> categories) {
        Iterator<CategoryFacet> iterator = categories.iterator();
        while (iterator.hasNext()) {
            CategoryFacet next = iterator.next();
            if (next.getName() == null) {
                iterator.remove();
            }
        }

        Collections.sort(categories, new Comparator<CategoryFacet>() {
            @Override
            public int compare(CategoryFacet o1, CategoryFacet o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        // Entries are compared with their next neighbour only, so same-URL entries are collapsed
        // when the name sort places them side by side. Not advancing after a removal lets a run of
        // three collapse to one.
        int index = 0;
        while (index < categories.size()) {
            if (index + 1 < categories.size()) {
                if (categories.get(index).getUrl().equals(categories.get(index + 1).getUrl())) {
                    categories.remove(index + 1);
                    continue;
                }
            } else {
                break;
            }

            index++;
        }
    }

    /**
     * Searches up to three levels for an exact match with the request URL. Level-2 and level-3
     * matches get their parent set, which getCategoryFacets relies on for deep paths; a level-1
     * match is returned without a parent.
     */
    private CategoryFacet categoryForUrl() {
        for (CategoryFacet level1 : getResults().getCategorySubTreeData()) {
            if (level1.getUrl().equals(request.getUrl())) {
                return level1;
            }

            if (level1.getCategories() != null) {
                for (CategoryFacet level2 : level1.getCategories()) {
                    if (level2.getUrl().equals(request.getUrl())) {
                        level2.setParent(level1);
                        return level2;
                    }

                    if (level2.getCategories() != null) {
                        for (CategoryFacet level3 : level2.getCategories()) {
                            if (level3.getUrl().equals(request.getUrl())) {
                                level3.setParent(level2);
                                return level3;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matches the code of the last category path entry against the same three-level tree. It falls
     * back to the URL search when path data is empty or no code matches.
     */
    private CategoryFacet categoryForCode() {
        if (getResults().getCategoryPathData() != null && !getResults().getCategoryPathData().isEmpty()) {
            String categoryCode = getResults().getCategoryPathData().get(getResults().getCategoryPathData().size() - 1).getCode();

            for (CategoryFacet level1 : getResults().getCategorySubTreeData()) {
                if (level1.getCode().equals(categoryCode)) {
                    return level1;
                }

                if (level1.getCategories() != null) {
                    for (CategoryFacet level2 : level1.getCategories()) {
                        if (level2.getCode().equals(categoryCode)) {
                            level2.setParent(level1);
                            return level2;
                        }

                        if (level2.getCategories() != null) {
                            for (CategoryFacet level3 : level2.getCategories()) {
                                if (level3.getCode().equals(categoryCode)) {
                                    level3.setParent(level2);
                                    return level3;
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
     * Compares only the hash codes of the stored input and one built from the current state and
     * the URL; when neither exists it reports a repeat.
     */
    private boolean isRepeatProductListing(String url) {
        LastProductListingInput previousInput = fashionStore.getCurrentState().getListingState().getLastProductListingInput();
        LastProductListingInput hash = LastProductListingInput.Companion.withUrl(fashionStore.getCurrentState(), url);
        if(previousInput == null) return hash == null;

        return hash != null && previousInput.hashCode() == hash.hashCode();
    }

    @Override
    public List<FacetGroup> getPLPFilterFacets() {
        // The designer variant is chosen when the listing state holds a designer code.
        return getPLPFilterFacets(fashionStore.getCurrentState().getListingState().getDesignerCode() != null);
    }

    @Override
    public List<FacetGroup> getPLPFilterFacets(boolean isDesigner) {
        List<FacetGroup> plpFilterFacets = getPLPFilterFacets.execute();
        return formatPlpFilterFacets(plpFilterFacets, isDesigner);
    }

    /**
     * Restarts at the first page; filtered=true bypasses the repeat check and makes the response
     * replace the current items.
     */
    @Override
    public void reloadProductListings() {
        request.resetCurrentPage();
        loadProducts(true, 0, null);
    }
}
