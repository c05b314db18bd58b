/*
 * Collects one page of listing results: products, facets, category facet trees, sort methods,
 * pagination, search data and an optional search campaign. Built through its constructor and later
 * adjusted by setters. Two getters resolve overrides: getFacets prefers dynamicFacets once set,
 * and getRedirectUrl prefers the first zone's target URL over the redirectUrl given to the
 * constructor. The zones and category facet lists have no setters and start as empty lists.
 */
package com.galvitor.core.models;

import com.galvitor.core.models.listings.SearchData;
import com.galvitor.core.models.listings.SortMethod;
import com.galvitor.search.models.SearchCampaign;

import java.util.ArrayList;
import java.util.List;

public class ProductListingResults {

    /**
     * Field initializers run before the constructor body, so results, facets and sortMethods are
     * replaced by the constructor arguments, null included.
     */
    private List<ProductListing> results = new ArrayList<>();
    private Pagination pagination;
    private List<FacetGroup> facets = new ArrayList<>();
    private List<CategoryFacet> categorySubTreeData = new ArrayList<>();
    private List<CategoryFacet> categoryNavData = new ArrayList<>();
    private List<CategoryFacet> categoryPathData = new ArrayList<>();
    private List<SortMethod> sortMethods = new ArrayList<>();
    private List<Zone> zones = new ArrayList<>();
    private final String redirectUrl;
    private SearchData searchData;
    private List<FacetGroup> dynamicFacets;
    private final SearchCampaign searchCampaign;
    private Search search;

    public ProductListingResults(List<ProductListing> results, List<FacetGroup> facets,
            List<SortMethod> sortMethods, Pagination pagination,
            SearchData searchData, SearchCampaign searchCampaign, final String redirectUrl) {
        this.results = results;
        this.facets = facets;
        this.sortMethods = sortMethods;
        this.pagination = pagination;
        this.searchData = searchData;
        this.searchCampaign = searchCampaign;
        this.redirectUrl = redirectUrl;
    }

    public List<ProductListing> getResults() {
        return results;
    }

    public void setResults(List<ProductListing> results) {
        this.results = results;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public List<FacetGroup> getFacets() {
        // Once setDynamicFacets supplies a non-null list, the facets from the constructor or
        // setFacets are hidden; setting dynamicFacets back to null shows them again.
        return (dynamicFacets != null) ? dynamicFacets : facets;
    }

    public void setFacets(List<FacetGroup> facets) {
        this.facets = facets;
    }

    public List<CategoryFacet> getCategorySubTreeData() {
        return categorySubTreeData;
    }

    public List<CategoryFacet> getCategoryPathData() {
        return categoryPathData;
    }

    public void setDynamicFacets(List<FacetGroup> dynamicFacets) {
        this.dynamicFacets = dynamicFacets;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    // Infinite scrolling stops without pagination or from page 16 on.
    public boolean isInfiniteScrollLimitExceeded() {
        // For example, a current page of 15 returns false and a current page of 16 returns true.
        return pagination == null || pagination.getCurrentPage() >= 16;
    }

    public String getRedirectUrl() {
        // Only the first zone is consulted, and it must have data. A first zone whose data has a
        // null targetUrl still wins and returns null.
        if (zones != null && !zones.isEmpty() && zones.get(0).data != null) {
            return zones.get(0).data.targetUrl;
        }

        return redirectUrl;
    }

    public List<SortMethod> getSortMethods() {
        return sortMethods;
    }

    public SearchCampaign getSearchCampaign() {
        return searchCampaign;
    }

    /**
     * Zone and Data are inner classes that hold only the nested redirect target read by
     * getRedirectUrl.
     */
    private class Zone {

        String ruleType;
        Data data;
    }

    private class Data {

        String targetUrl;
    }

}
