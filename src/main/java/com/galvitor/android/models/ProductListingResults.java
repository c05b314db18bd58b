/*
 * Holds one page of listing results with pagination, search, facets, category trees and search
 * data. Facets come from two lists: getFacets returns dynamicFacets whenever it is non-null,
 * otherwise the plain facets, and setDynamicFacets lets callers replace the list that wins.
 */
package com.galvitor.android.models;

import java.util.List;

public class ProductListingResults
{
    private List<ProductListing> results;
    private Pagination pagination;
    private Search search;
    private List<FacetGroup> facets;
    private List<FacetGroup> dynamicFacets;
    private List<CategoryFacet> categorySubTreeData;
    private List<CategoryFacet> categoryPathData;
    private SearchData searchData;

    public List<ProductListing> getResults()
    {
        return results;
    }

    public Pagination getPagination()
    {
        return pagination;
    }

    public void setPagination(Pagination pagination)
    {
        this.pagination = pagination;
    }

    public Search getSearch()
    {
        return search;
    }

    public void setSearch(Search search)
    {
        this.search = search;
    }

    /**
     * A non-null dynamicFacets wins even when it is empty, so an empty dynamic list hides the
     * plain facets.
     */
    public List<FacetGroup> getFacets()
    {
        return dynamicFacets != null ? dynamicFacets : facets;
    }

    public List<CategoryFacet> getCategorySubTreeData()
    {
        return categorySubTreeData;
    }

    public List<CategoryFacet> getCategoryPathData()
    {
        return categoryPathData;
    }

	/**
	 * Setting this to null makes getFacets fall back to the plain facets list.
	 */
	public void setDynamicFacets(List<FacetGroup> dynamicFacets)
	{
		this.dynamicFacets = dynamicFacets;
	}

	public SearchData getSearchData() {
		return searchData;
	}
}
