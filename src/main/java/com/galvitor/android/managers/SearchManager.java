/*
 * Runs product searches and keeps their paged results: doSearch resets state and loads page 1,
 * loadMore and reloadProductListings load further or refiltered pages, and each load goes through
 * loadSearchProducts, which builds its URL with generateURL from the current search, page, facets
 * and sort. Responses go into the results through setResults and getResults, are mirrored into the
 * store as loading, error, count and facet actions, and are announced with a
 * ProductListingsLoadedEvent on MatchesBus. Each new load cancels the previous call. Search
 * history, header text and a short recommendation list are served here too.
 */
package com.galvitor.android.managers;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductListingsLoadedEvent;
import com.galvitor.android.networking.MFService;
import com.galvitor.core.models.Facet;
import com.galvitor.core.models.FacetGroup;
import com.galvitor.core.models.Product;
import com.galvitor.core.models.ProductListing;
import com.galvitor.core.models.ProductListingResults;
import com.galvitor.core.models.Search;
import com.galvitor.managers.SearchManagerInterface;
import com.galvitor.redux.SetSearchTerm;
import com.galvitor.redux.filters.action.FilterAction;
import com.galvitor.redux.listing.SetNumberOfProductResults;
import com.galvitor.redux.listing.SetProductSort;
import com.galvitor.redux.listing.SetProductsError;
import com.galvitor.redux.listing.SetProductsLoading;
import com.galvitor.redux.user.SetGenderString;
import com.galvitor.tracking.trackers.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlinx.coroutines.CompletableJob;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SearchManager extends ListingManager implements SearchManagerInterface {

    /**
     * Resolved from Koin when the manager is constructed.
     */
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);

    /**
     * Page number sent to the server; 1 is the first page, which generateURL sends without a page
     * parameter.
     */
    private int currentPage;
    private Search search;
    /**
     * The latest listing request, kept so that a newer load can cancel it.
     */
    private Call<ProductListingResults> loadProductsCall;
    private final Context context;

    public SearchManager(Context context) {
        this.context = context;
    }

    public void doSearch(Search search) {
        // A null search gender never changes the stored gender: equals(null) is false, and the
        // null check then stops the dispatch.
        if (!fashionStore.getCurrentState().getUserState().getGenderString().equals(search.getGender()) && search.getGender() != null) {
            fashionStore.dispatch(new SetGenderString(search.getGender()));
        }
        fashionStore.dispatch(new SetSearchTerm(search.getQuery()));
        addToSearchHistory(search);
        this.search = search;
        // Clearing results and resetting the page and the sort before loading makes
        // loadSearchProducts start a fresh list and makes generateURL leave out the page and sort
        // parameters.
        setResults(null);
        currentPage = 1;
        fashionStore.dispatch(new SetProductSort(null));
        loadSearchProducts(false, 0, null);
        FenleRa.analyticsManager.track("view_search_results");
        Map<String, String> eventTrackMap = new HashMap<>();
        eventTrackMap.put("search_term", search.getQuery());
        tracker.trackAction("view_search_results", eventTrackMap);
    }

    public void clearSearch() {
        fashionStore.dispatch(new SetSearchTerm(null));
        setResults(null);
    }

    public void loadMore() {
        if (getResults() != null && getResults().getPagination() != null) {

            // Items covered so far are taken as the response's page plus one, times the page size;
            // e.g. page 0, size 60, total 150 gives 60 < 150, so the next page loads, while page 2
            // gives min(180, 150) = 150 and nothing more is requested.
            int totalLoaded = (getResults().getPagination().getCurrentPage() + 1) * getResults().getPagination().getPageSize();
            int total = getResults().getPagination().getTotalNumberOfResults();

            if (Math.min(totalLoaded, total) < total) {
                currentPage += 1;
                loadSearchProducts(false, 0, null);
            }
        }
    }

    /**
     * retryCount above 0 adds noattraqt to the URL. The job, when given, is completed once the
     * request ends, except when a retry follows.
     */
    public void loadSearchProducts(boolean filtered, int retryCount, CompletableJob job) {
        String url = generateURL(retryCount > 0);

        // Filtered loads and first pages start from no results, so the response is stored whole
        // instead of appended.
        if (filtered || currentPage == 1) {
            setResults(null);
        }

        fashionStore.dispatch(new SetProductsLoading(true));
        // Cancelling the earlier call makes its onFailure see isCanceled and skip the loading and
        // error updates.
        if (loadProductsCall != null) {
            loadProductsCall.cancel();
        }
        loadProductsCall = MFService.getService().getProductListings(url);
        loadProductsCall.enqueue(new Callback<ProductListingResults>() {
            @Override
            public void onResponse(Call<ProductListingResults> call, Response<ProductListingResults> response) {
                fashionStore.dispatch(new SetProductsLoading(false));
                fashionStore.dispatch(new SetProductsError(false));
                if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                    // A job that is no longer active discards this response; the loading and error
                    // flags were already cleared above.
                    if (job != null && !job.isActive()) {
                        return;
                    }
                    // With no list yet, the response becomes the results and keeps the search it
                    // answers, which the header text reads. Otherwise its page is appended, or
                    // replaces the list on a filtered load, and the new total is dispatched.
                    if (getResults() == null || getResults().getResults() == null) {
                        setResults(response.body());
                        getResults().setSearch(search);
                    } else {
                        if (filtered) {
                            getResults().getResults().clear();
                        }
                        getResults().getResults().addAll(response.body().getResults());
                        getResults().setPagination(response.body().getPagination());

                        int totalResults = 0;
                        if (getResults().getPagination() != null) {
                            totalResults = getResults().getPagination().getTotalNumberOfResults();
                        }
                        fashionStore.dispatch(new SetNumberOfProductResults(totalResults));
                    }

                    // replace the facets with the response's and re-select the previously selected ones
                    List<Pair<String, String>> selectedFacets = getSelectedFacets();
                    // Must come after getSelectedFacets, which reads the selection from the
                    // store's facets before this action swaps them.
                    fashionStore.dispatch(new FilterAction.SetFacets(getResults().getFacets()));
                    for (Pair<String, String> p : selectedFacets) {
                        fashionStore.dispatch(new FilterAction.SetFacetSelected(p.getFirst(), p.getSecond(), true));
                    }

                    MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
                    if (job != null) {
                        job.complete();
                    }
                } else if (response.isSuccessful() && response.body() != null && response.body().getRedirectUrl() != null) {
                    setResults(response.body());
                    MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
                    if (job != null) {
                        job.complete();
                    }
                } else {
                    // An unusable response is retried once with retryCount 1, which adds
                    // noattraqt; the job is passed on rather than completed, and only the second
                    // failure sets the error flag.
                    if (retryCount == 0) {
                        loadSearchProducts(filtered, 1, job);
                    } else {
                        fashionStore.dispatch(new SetProductsError(true));
                        if (job != null) {
                            job.complete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductListingResults> call, Throwable t) {
                // A cancelled call, such as one replaced by a newer load, leaves the store alone,
                // but the job is still completed so nothing waiting on it is left pending.
                if (!call.isCanceled()) {
                    fashionStore.dispatch(new SetProductsLoading(false));
                    fashionStore.dispatch(new SetProductsError(true));
                    Timber.e(t);
                }
                if (job != null) {
                    job.complete();
                }
            }
        });
    }

    /**
     * Collects (group code, facet code) pairs for each facet marked selected in the store, in
     * group then value order; the list is empty when none are selected.
     */
    private List<Pair<String, String>> getSelectedFacets() {
        List<Pair<String, String>> selectedFacets = new ArrayList<>();
        for (FacetGroup facetGroup : fashionStore.getCurrentState().getFiltersState().getFacets()) {
            for (Facet facet : facetGroup.getValues()) {
                if (facet.getSelected()) {
                    selectedFacets.add(new Pair<>(facetGroup.getCode(), facet.getCode()));
                }
            }
        }
        return selectedFacets;
    }

    @Override
    protected String generateURL(boolean noAttraqt) {

        // The query is URL-encoded with spaces as '+'. For example, query "red dress" with gender
        // "womens" gives q=red+dress::allCategories:womens.
        String searchTerm = Uri.encode(search.getQuery(), " ").replace(" ", "+");
        String originalSearchTerm = searchTerm + "::allCategories:" + search.getGender();
        String url = "/search?format=json&noOfRecordsPerPage=60&q=" + originalSearchTerm;
        
        String facetToUrl = getFacetUrlParameter.execute();
        if (facetToUrl.length() > 0) {
            url += facetToUrl;
        }

        // From page 2 on the page number is sent; e.g. currentPage 3 appends &page=3.
        if (currentPage > 1) {
            url += "&page=" + currentPage;
        }

        // The sort code comes from the store; doSearch resets it to null, so a new search starts
        // unsorted.
        if (fashionStore.getCurrentState().getListingState().getProductSort() != null) {
            url += "&sort=" + fashionStore.getCurrentState().getListingState().getProductSort().getCode();
        }

        if(noAttraqt) {
            url += "&noattraqt=true";
        }

        return url;
    }

    public void addToSearchHistory(Search search) {
        FenleRa.localDataManager.addSearch(search);
    }

    public List<Search> getSearchHistory() {
        // localDataManager may be null here, which gives an empty history; addToSearchHistory and
        // removeFromHistory use it without this check.
        if (FenleRa.localDataManager == null) {
            return Collections.emptyList();
        } else {
            return FenleRa.localDataManager.getSearchHistory();
        }
    }

    public void removeFromHistory(Search search) {
        FenleRa.localDataManager.removeSearch(search);
    }

    public Spannable getSearchHeaderString() {
        if (getResults() == null || getResults().getSearch() == null) {
            return new SpannableString("");
        }
        // A corrected term is shown only when it is non-empty and differs from the query;
        // otherwise the header shows the query in upper case.
        if (getResults().getSearchData() != null && getResults().getSearchData().getCorrectedTerm().length() > 0 && !getResults().getSearchData().getCorrectedTerm().equals(getResults().getSearch().getQuery())) {
            return FenleRa.spannableStringManager.correctedSearchResultsSpannable(getResults().getSearch().getQuery(), getResults().getSearchData().getCorrectedTerm());
        } else {
            return new SpannableString(context.getString(R.string.plp_search_results, getResults().getSearch().getQuery().toUpperCase()));
        }
    }

    public List<Product> getRecommendations() {
        List<Product> products = new ArrayList<>();
        if (getResults() == null || getResults().getResults() == null) {
            return products;
        }
        for (ProductListing productListing : getResults().getResults()) {
            products.add(productListing.getProduct());
            // Breaks after the tenth product, so at most 10 are returned.
            if (products.size() > 9) {
                break;
            }
        }
        return products;
    }

    @Override
    public List<FacetGroup> getPLPFilterFacets() {
        List<FacetGroup> parentCategories = getPLPFilterFacets.execute(
                fashionStore.getCurrentState().getFiltersState().getFacets(),
                "/search",
                false
        );
        return formatPlpFilterFacets(parentCategories, false);
    }

    /**
     * Restarts at page 1 with filtered true, so the current results are replaced by the newly
     * filtered list.
     */
    public void reloadProductListings() {
        currentPage = 1;
        loadSearchProducts(true, 0, null);
    }
}
