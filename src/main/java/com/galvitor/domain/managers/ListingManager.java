/*
 * Abstract base for product listing managers. Subclasses build the listing URL, while this class
 * holds the latest ProductListingResults. It formats raw filter facet groups from the results'
 * category path, the facet URL parameter and the formatting use case. Storing results that carry
 * pagination also publishes the total result count to the store.
 */
package com.galvitor.domain.managers;

import org.koin.java.KoinJavaComponent;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.listing.SetNumberOfProductResults;
import com.galvitor.data.models.FacetGroup;
import com.galvitor.data.models.ProductListingResults;
import com.galvitor.domain.usecases.FormatPLPFilterFacets;
import com.galvitor.domain.usecases.GetFacetUrlParameter;
import com.galvitor.domain.usecases.GetPLPFilterFacets;

import java.util.Collections;
import java.util.List;

public abstract class ListingManager {

    protected final FashionStore fashionStore = KoinJavaComponent.get(FashionStore.class);
    protected final GetPLPFilterFacets getPLPFilterFacets = KoinJavaComponent.get(GetPLPFilterFacets.class);
    protected final GetFacetUrlParameter getFacetUrlParameter = KoinJavaComponent.get(GetFacetUrlParameter.class);

    private final FormatPLPFilterFacets formatPLPFilterFacets = KoinJavaComponent.get(FormatPLPFilterFacets.class);

    private ProductListingResults results;

    public abstract String generateURL(boolean noAttraqt);

    /**
     * Falls back to an empty category path while no results or no category path data are set, so
     * formatting can run before any page arrives.
     */
    public List<FacetGroup> formatPlpFilterFacets(List<FacetGroup> rawFacets, boolean isDlp) {
        List categoryPathList = Collections.emptyList();
        if (getResults() != null && getResults().getCategoryPathData() != null) {
            categoryPathList = getResults().getCategoryPathData();
        }
        String urlParam = getFacetUrlParameter.execute();

        return formatPLPFilterFacets.execute(urlParam, categoryPathList, rawFacets, isDlp);
    }

    public ProductListingResults getResults() {
        return results;
    }

    /**
     * The count is dispatched only when results and their pagination are non-null. Setting null
     * stores null but leaves the previously dispatched count in the store.
     */
    public void setResults(ProductListingResults results) {
        this.results = results;

        if (results != null && results.getPagination() != null) {
            int total = results.getPagination().getTotalNumberOfResults();
            FashionStore.getInstance().dispatch(new SetNumberOfProductResults(total));
        }
    }
}
