package com.galvitor.android.managers;

import com.galvitor.android.config.Constants;
import com.galvitor.android.models.FacetGroup;
import com.galvitor.android.models.ProductListingResults;

import java.util.ArrayList;
import java.util.List;

/** This class provides filter management service.
 */
public class FilterManager {

    /**
     * Constructor
     */
    public FilterManager() {
    }

    /** Returns the facets to show as filters on a product listing page, category facets first
     * @param results Product listing results holding the facets
     * @param url URL of the listing page
     * @param isDLP Boolean indicating if the listing is a designer listing page
     * @return List of facets to show as filters
     */
    public static List<FacetGroup> getPLPFilterFacets(ProductListingResults results, String url, boolean isDLP) {

        // Never null: missing results or facets give an empty list.
        List<FacetGroup> facets = new ArrayList<FacetGroup>();

        if(results != null
                && results.getFacets() != null) {
            for(FacetGroup facet : results.getFacets()) {
                // Only codes listed in Constants.FACETS become filters.
                if(isFilter(facet.getCode())) {

                    //HACK: Remove the designer filter
                    if(facet.getCode().equals("designer") && isDLP) {
                        // On a designer listing page the designer filter is dropped.
                        continue;
                    }

                    //HACK: Remove the CL1 filter if it has a single value or the category has been selected
                    if(facet.getCode().equals("catLevel1") && (facet.getValues().size() <= 1 || url.contains("/sale/") || url.contains("/shop/") || (url.contains("/just-in") && url.split("/").length > 4))) {
                        // "/womens/just-in/this-week/shoes" splits into 5 parts (leading ""), more
                        // than 4, so catLevel1 is hidden.
                        continue;
                    }
                    //HACK TO REMOVE CL2 NESTED SUB CATEGORY REMOVE
                    if(facet.getCode().equals("catLevel2") && (url.contains("/shop/") && url.split("/").length > 4)) {
                        // "/womens/shop/clothing/dresses" splits into 5 parts, so the nested
                        // catLevel2 filter is hidden.
                        continue;
                    }

                    // All category levels get the same display name, and setName changes the facet
                    // inside results itself.
                    if(facet.getCode().equals("catLevel1")) {
                        facet.setName("Category");
                    }
                    if(facet.getCode().equals("catLevel2")) {
                        facet.setName("Category");
                    }
                    if(facet.getCode().equals("catLevel3")) {
                        facet.setName("Category");
                    }


                    // Each category facet is inserted at index 0, so category facets come first in
                    // the reverse of their arrival order.
                    if(facet.getCode().equals("catLevel1") || facet.getCode().equals("catLevel2") || facet.getCode().equals("catLevel3")) {
                        facets.add(0, facet); // add to start
                    } else {
                        facets.add(facet);
                    }
                }
            }
        }

        return facets;
    }

    /** Returns a boolean indicating if the Facet is one we want to support in our filters
     * @param code Code for the facet to validate
     * @return Boolean indicating if the Facet is one we want to support in our filters
     */
    private static boolean isFilter(String code) {

        for(String filter : Constants.FACETS) {
            if(code.equals(filter)) {
                return true;
            }
        }

        return false;
    }

}
