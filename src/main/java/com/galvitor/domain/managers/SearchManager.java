/*
 * Runs a product text search and keeps its paged results. doSearch records the search, resets
 * paging and results, then loadSearchProducts builds a URL with generateURL and fetches listings
 * asynchronously. Each successful response either replaces the held results (first page or
 * filtered reload) or is appended to them (later pages from loadMore). After that, the store's
 * filter facets are refreshed, earlier selections are marked again, and a loaded event is posted
 * on the bus. The search field and currentPage are shared by the loading, URL and paging methods,
 * so doSearch must run before any of them.
 */
package com.galvitor.domain.managers;

import org.koin.java.KoinJavaComponent;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.SetSearchTerm;
import com.galvitor.android.modules.redux.filters.action.FilterAction;
import com.galvitor.android.modules.redux.listing.SetNumberOfProductResults;
import com.galvitor.android.modules.redux.listing.SetProductSort;
import com.galvitor.android.modules.redux.listing.SetProductsError;
import com.galvitor.android.modules.redux.listing.SetProductsLoading;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.Facet;
import com.galvitor.data.models.FacetGroup;
import com.galvitor.data.models.Product;
import com.galvitor.data.models.ProductListing;
import com.galvitor.data.models.ProductListingResults;
import com.galvitor.data.models.Search;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductListingsLoadedEvent;
import com.galvitor.domain.usecases.UpdateGender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Pair;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

public class SearchManager extends ListingManager implements SearchManagerInterface {

    /**
     * These three collaborators are resolved from Koin when the manager is constructed, not passed
     * in.
     */
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);
    private final GenderStateObserver genderStateObserver = KoinJavaComponent.get(GenderStateObserver.class);
    private final UpdateGender updateGender = KoinJavaComponent.get(UpdateGender.class);


    private final Context context;

    /**
     * The request in flight, kept so that a new load can cancel it before its response reaches the
     * results.
     */
    private Call<ProductListingResults> loadProductsCall;
    /**
     * Page to request, counted from 1 here: doSearch and reloadProductListings reset it to 1,
     * loadMore raises it, and generateURL adds a page parameter only above 1.
     */
    private int currentPage;
    /**
     * Set only by doSearch; loadSearchProducts and generateURL read its query and gender, so
     * calling them before any search fails with a null reference.
     */
    private Search search;

    public SearchManager(Context context) {
        this.context = context;
    }

    /**
     * Clears the store's search term and drops the held results; currentPage and the held search
     * are left as they are.
     */
    @Override
    public void clearSearch() {
        fashionStore.dispatch(new SetSearchTerm(null));
        setResults(null);
    }

    /**
     * Results are cleared and currentPage is set to 1 before loading, so the first response takes
     * the replace branch and the URL carries no page parameter.
     */
    @Override
    public void doSearch(Search search) {
        // The gender use case runs only when the observed gender is known, the search names a
        // gender, and the two differ; a search without a gender keeps the current one.
        if ((genderStateObserver.getValue() != null) && (!genderStateObserver.getValue().getValue().equals(search.getGender())) && search.getGender() != null) {
            updateGender.execute(search.getGender());
        }

        fashionStore.dispatch(new SetSearchTerm(search.getQuery()));
        addToSearchHistory(search);

        this.search = search;
        setResults(null);
        currentPage = 1;
        // Dispatched before loading because generateURL reads the sort code from the store at the
        // moment it builds the URL.
        fashionStore.dispatch(new SetProductSort());
        loadSearchProducts(false, 0, null);
        FenleRa.analyticsManager.track("view_search_results");

        // Both analytics calls get the same event name, but only the tracker call receives the
        // query, under the key search_term.
        HashMap<String, String> map = new HashMap<>();
        map.put("search_term", search.getQuery());
        tracker.trackAction("view_search_results", map);
    }

    /**
     * Passing filtered as true clears the held results, so the first page replaces everything,
     * keeping the current facets and sort.
     */
    @Override
    public void reloadProductListings() {
        currentPage = 1;
        loadSearchProducts(true, 0, null);
    }

    /**
     * A null job means nothing is waiting and is ignored; any other job is cast to CompletableJob,
     * so callers must pass one.
     */
    private static void completeJob(Job job) {
        if (job != null) {
            ((CompletableJob) job).complete();
        }
    }

    /**
     * filtered forces the held results to be replaced; retryCount is 0 on the first attempt and 1
     * on the single retry; job, when given, is completed once the request settles, except when
     * results arrive after the job stopped being active.
     */
    @Override
    public void loadSearchProducts(boolean filtered, final int retryCount, final Job job) {
        // Without a job the request is always made. With a job, a null or empty query skips the
        // request and calls complete() on the job straight away.
        if (search.getQuery() != null && !search.getQuery().isEmpty() || job == null) {
            String url = generateURL(retryCount > 0);

            // Clearing here sends the response down the replace branch below; a later page with
            // filtered false keeps the list, so its response is appended.
            if (filtered || currentPage <= 1) {
                setResults(null);
            }

            fashionStore.dispatch(new SetProductsLoading(true));

            // The superseded call is cancelled; its onFailure then skips the flag updates but
            // still completes that call's job.
            if (loadProductsCall != null) {
                loadProductsCall.cancel();
            }

            loadProductsCall = MFServiceProvider.getService().getProductListings(url);
            loadProductsCall.enqueue(new Callback<ProductListingResults>() {
                @Override
                public void onResponse(Call<ProductListingResults> call, Response<ProductListingResults> response) {
                    // Loading and error flags are reset on every response, including ones that go
                    // on to retry or report an error.
                    fashionStore.dispatch(new SetProductsLoading(false));
                    fashionStore.dispatch(new SetProductsError(false));

                    if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                        // Results are dropped when the waiting job is no longer active
                        if (job != null && !job.isActive()) {
                            return;
                        }

                        // Replace branch: the response body itself becomes the held results and is
                        // tagged with the current search, which getSearchHeaderString reads later.
                        // The result-count action is dispatched only in the append branch.
                        if (getResults() == null || getResults().getResults() == null) {
                            setResults(response.body());
                            getResults().setSearch(search);
                        }
                        else {
                            // Append branch: with filtered the list is emptied first, then the
                            // page is added and its pagination adopted. Example: 60 held plus a
                            // 60-listing page gives 120; the count dispatched is the pagination
                            // total, or 0 without pagination.
                            if (filtered) {
                                getResults().getResults().clear();
                            }
                            getResults().getResults().addAll(response.body().getResults());
                            getResults().setPagination(response.body().getPagination());
                            int number = (getResults().getPagination() != null) ? getResults().getPagination().getTotalNumberOfResults() : 0;
                            fashionStore.dispatch(new SetNumberOfProductResults(number));
                        }

                        // Selections are read from the filter state before SetFacets puts the
                        // response's facets there, then each group and value pair is dispatched as
                        // selected again on top of the new facets.
                        List<Pair<String, String>> selectedFacets = getSelectedFacets();

                        fashionStore.dispatch(new FilterAction.SetFacets(getResults().getFacets()));

                        for (Pair<String, String> item : selectedFacets) {
                            fashionStore.dispatch(new FilterAction.SetFacetSelected(item.getFirst(), item.getSecond(), true));
                        }

                        MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));

                        completeJob(job);
                    }
                    else if (response.isSuccessful() && response.body() != null && response.body().getRedirectUrl() != null) {
                        setResults(response.body());
                        MatchesBus.getInstance().post(new ProductListingsLoadedEvent(getResults()));
                        completeJob(job);
                    }
                    else if (retryCount == 0) {
                        // Retry once; the retry URL carries "&noattraqt=true"
                        loadSearchProducts(filtered, 1, job);
                    }
                    else {
                        // Reached only on the retry's own bad response, so the error shows after
                        // both attempts fail.
                        fashionStore.dispatch(new SetProductsError(true));
                        completeJob(job);
                    }
                }

                @Override
                public void onFailure(Call<ProductListingResults> call, Throwable t) {
                    // A cancelled call was replaced by a newer request that owns the flags, so
                    // only real failures update them; the job is completed and the throwable
                    // logged in both cases.
                    if (!call.isCanceled()) {
                        fashionStore.dispatch(new SetProductsLoading(false));
                        fashionStore.dispatch(new SetProductsError(true));
                    }
                    completeJob(job);
                    MLog.log(t);
                }
            });
        }
        else {
            ((CompletableJob) job).complete();
        }
    }

    /**
     * end counts the listings covered through the page after the pagination's current one. Example
     * with page size 60 and 150 total: current page 1 gives 120 < 150, so a page loads; current
     * page 2 gives 180, capped to 150, so nothing loads.
     */
    @Override
    public void loadMore() {
        if (getResults() == null || getResults().getPagination() == null) {
            return;
        }

        int end = (getResults().getPagination().getCurrentPage() + 1) * getResults().getPagination().getPageSize();

        if (Math.min(end, getResults().getPagination().getTotalNumberOfResults()) < getResults().getPagination().getTotalNumberOfResults()) {
            // This advances the manager's own counter that generateURL uses, not the pagination
            // read above.
            currentPage++;
            loadSearchProducts(false, 0, null);
        }
    }

    /**
     * Returns an empty span until results tagged with a search exist. A non-empty corrected term
     * that differs from the query gets the corrected-results span; otherwise the string resource
     * is filled with the uppercased query, e.g. red dress shows RED DRESS.
     */
    @Override
    public Spannable getSearchHeaderString() {
        if (getResults() == null || getResults().getSearch() == null) {
            return new SpannableString("");
        }

        if (getResults().getSearchData() != null && getResults().getSearchData().getCorrectedTerm().length() > 0 && !getResults().getSearchData().getCorrectedTerm().equals(getResults().getSearch().getQuery())) {
            return FenleRa.spannableStringManager.correctedSearchResultsSpannable(getResults().getSearch().getQuery(), getResults().getSearchData().getCorrectedTerm());
        }
        else {
            return new SpannableString(context.getString(R.string.plp_search_results, getResults().getSearch().getQuery().toUpperCase()));
        }
    }

    /**
     * Returns an empty string without a query. Facets and sort are read at call time, from the
     * inherited facet use case and the store's listing state; includeNoAttraqt is true only on the
     * retry.
     */
    @Override
    public String generateURL(boolean includeNoAttraqt) {
        String url = "";

        if (search.getQuery() == null) {
            return url;
        }

        // Spaces are replaced by '+'; other reserved characters are percent-encoded. Example: "red dress"
        // gives "q=red+dress::allCategories:" followed by the gender. Facets, page (only from page
        // 2), sort and the retry flag are then appended in that order.
        url = "/search?format=json&noOfRecordsPerPage=60&q=" + Uri.encode(search.getQuery(), " ").replace(" ", "+");
        url += "::allCategories:" + search.getGender();

        // The facet string is appended exactly as returned, with no separator added here.
        String facetsParameter = getFacetUrlParameter.execute();
        if (facetsParameter.length() > 0) {
            url += facetsParameter;
        }

        // currentPage 3 adds &page=3; page 1 sends no page parameter.
        if (currentPage > 1) {
            url += "&page=" + currentPage;
        }

        if (fashionStore.getCurrentState().getListingState().getProductSort() != null) {
            url += "&sort=" + fashionStore.getCurrentState().getListingState().getProductSort().getCode();
        }

        if (includeNoAttraqt) {
            url += "&noattraqt=true";
        }

        return url;
    }

    /**
     * Collects products in listing order and stops at ten, since the size check follows the add
     * and the tenth add makes it 10. Always returns a new list, empty when there are no results.
     */
    @Override
    public List<Product> getRecommendations() {
        List<Product> recommendations = new ArrayList<>();
        if (getResults() == null || getResults().getResults() == null) {
            return recommendations;
        }

        for (ProductListing productListing : getResults().getResults()) {
            recommendations.add(productListing.getProduct());

            if (recommendations.size() > 9) {
                break;
            }
        }
        return recommendations;
    }

    /**
     * Pairs each facet marked selected in the store's filter state with its group code, in group
     * then value order.
     */
    private List<Pair<String, String>> getSelectedFacets() {
        List<Pair<String, String>> facets = new ArrayList<>();
        for (FacetGroup group : fashionStore.getCurrentState().getFiltersState().getFacets()) {
            for (Facet selected : group.getValues()) {
                if (selected.getSelected()) {
                    facets.add(new Pair<>(group.getCode(), selected.getCode()));
                }
            }
        }
        return facets;
    }

    @Override
    public List<FacetGroup> getPLPFilterFacets() {
        // Uses the store's current facets with the /search path, run through the inherited use
        // case and formatting helper.
        return formatPlpFilterFacets(getPLPFilterFacets.execute(fashionStore.getCurrentState().getFiltersState().getFacets(), "/search", false), false);
    }

    @Override
    public List<Search> getSearchHistory() {
        LocalDataManager localDataManager = FenleRa.localDataManager;
        if (localDataManager == null) {
            // Empty and unmodifiable when the shared local data manager is not set yet.
            return Collections.emptyList();
        }

        return localDataManager.getSearchHistory();
    }

    @Override
    public void addToSearchHistory(Search search) {
        FenleRa.localDataManager.addSearch(search);
    }

    /**
     * Not declared in the interface, so callers need the concrete type.
     */
    public void removeFromHistory(Search search) {
        FenleRa.localDataManager.removeSearch(search);
    }
}
