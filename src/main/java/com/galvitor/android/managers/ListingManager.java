package com.galvitor.android.managers;

import com.galvitor.core.models.FacetGroup;
import com.galvitor.core.models.ProductListingResults;
import com.galvitor.filters.domain.usecase.FormatPLPFilterFacets;
import com.galvitor.filters.domain.usecase.GetFacetUrlParameter;
import com.galvitor.filters.domain.usecase.GetPLPFilterFacets;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.listing.SetNumberOfProductResults;

import java.util.Collections;
import java.util.List;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Base class for managers that load products for the Product List Page
 */
public abstract class ListingManager {

    protected final FashionStore fashionStore = get(FashionStore.class);
    protected final GetPLPFilterFacets getPLPFilterFacets = get(GetPLPFilterFacets.class);
    protected final GetFacetUrlParameter getFacetUrlParameter = get(GetFacetUrlParameter.class);
    private final FormatPLPFilterFacets formatPLPFilterFacets = get(FormatPLPFilterFacets.class);

    private ProductListingResults results;

    /**
     * @return the cached results if any
     */
    public ProductListingResults getResults() {
        return results;
    }

    /**
     * Once we have the results we update our store
     *
     * @param results the latest product listing results
     */
    protected void setResults(final ProductListingResults results) {
        this.results = results;

        // The result count is dispatched only when pagination is present. Otherwise the store
        // keeps the previous count, while getResults still returns the new value (possibly null).
        if (results != null && results.getPagination() != null) {
            int numberOfResults = results.getPagination().getTotalNumberOfResults();
            FashionStore.getInstance().dispatch(new SetNumberOfProductResults(numberOfResults));
        }
    }


    /**
     * Uses an empty category path when there are no results yet or they carry no path data.
     */
    protected List<FacetGroup> formatPlpFilterFacets(List<FacetGroup> incomingFacetGroups, boolean isExcludeSelected) {
        List categoryPathData = Collections.emptyList();
        if ((getResults() != null) && (getResults().getCategoryPathData() != null)) {
            categoryPathData = getResults().getCategoryPathData();
        }

        // The selected facet URL parameter is read fresh on each call, not cached.
        final String selectedPathUrl = getFacetUrlParameter.execute();

        return formatPLPFilterFacets.execute(selectedPathUrl, categoryPathData, incomingFacetGroups, isExcludeSelected);
    }

    /**
     * Generates the url to fetch results from
     *
     * @param extraRequest whether this is an extra request
     * @return the url to fetch results from
     */
    protected abstract String generateURL(boolean extraRequest);
}
