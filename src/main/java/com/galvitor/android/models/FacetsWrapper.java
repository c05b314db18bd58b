/*
 * Wrapper that Gson fills from a response's facets array of FacetGroup.
 */
package com.galvitor.android.models;

import com.galvitor.data.models.FacetGroup;

import java.util.List;

public class FacetsWrapper {

    private List<FacetGroup> facets;

    public List<FacetGroup> getFacets() {
        return facets;
    }

}
