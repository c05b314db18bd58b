/*
 * Holds one page of product search results with facets, category data, sort methods, pagination,
 * search data and a campaign. Two getters choose between sources: getFacets returns dynamicFacets
 * when set, else facets, and getRedirectUrl takes the first zone's target URL before the
 * constructor's redirectUrl. The constructor fills results, facets, sortMethods, pagination,
 * searchData, searchCampaign and redirectUrl. search, zones and the category lists keep their
 * initial values unless they are set when read in or through a setter.
 */
package com.galvitor.data.models;

import com.galvitor.data.models.listings.SearchData;

import java.util.ArrayList;
import java.util.List;

public class ProductListingResults {

    private Search search;

    private List<ProductListing> results = new ArrayList<>();

    @SuppressWarnings("CanBeFinal")
    private List<FacetGroup> facets = new ArrayList<>();

    private List<CategoryFacet> categorySubTreeData = new ArrayList<>();

    private List<CategoryFacet> categoryNavData = new ArrayList<>();

    private List<CategoryFacet> categoryPathData = new ArrayList<>();

    /**
     * Has no initializer, so it stays null until setDynamicFacets is called. Until then, getFacets
     * returns facets.
     */
    private List<FacetGroup> dynamicFacets;

    private List<SortMethod> sortMethods = new ArrayList<>();

    private List<Zone> zones = new ArrayList<>();

    private Pagination pagination;

    private SearchData searchData;

    /**
     * Final and assigned only in the constructor; neither this field nor redirectUrl has a setter.
     */
    private final SearchCampaign searchCampaign;

    private final String redirectUrl;

    public ProductListingResults(List<ProductListing> results, List<FacetGroup> facets, List<SortMethod> sortMethods, Pagination pagination, SearchData searchData, SearchCampaign searchCampaign, String redirectUrl) {
        this.results = results;
        this.facets = facets;
        this.sortMethods = sortMethods;
        this.pagination = pagination;
        this.searchData = searchData;
        this.searchCampaign = searchCampaign;
        this.redirectUrl = redirectUrl;
    }

    public List<CategoryFacet> getCategoryPathData() {
        return categoryPathData;
    }

    public List<CategoryFacet> getCategorySubTreeData() {
        return categorySubTreeData;
    }

    public List<FacetGroup> getFacets() {
        return dynamicFacets != null ? dynamicFacets : facets;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public List<ProductListing> getResults() {
        return results;
    }

    public Search getSearch() {
        return search;
    }

    public SearchCampaign getSearchCampaign() {
        return searchCampaign;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public List<SortMethod> getSortMethods() {
        return sortMethods;
    }

    /**
     * True when pagination is null. Otherwise it compares the current page with 16: page 15 gives
     * false and page 16 gives true.
     */
    public boolean isInfiniteScrollLimitExceeded() {
        return pagination == null || pagination.getCurrentPage() >= 16;
    }

    public void setDynamicFacets(List<FacetGroup> dynamicFacets) {
        this.dynamicFacets = dynamicFacets;
    }

    public void setFacets(List<FacetGroup> facets) {
        this.facets = facets;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public void setResults(List<ProductListing> results) {
        this.results = results;
    }

    public void setSearch(Search search) {
        this.search = search;
    }
    /**
     * Its constructor is private, so instances come only from reflection. getRedirectUrl uses only
     * its data field.
     */
    public class Zone {
        String ruleType;
        Data data;

        private Zone() {}
    }

    public class Data {
        String targetUrl;

        private Data() {}
    }

    /**
     * Zones take priority over the constructor value only when the list is non-empty and its first
     * entry has data. In that case, that entry's targetUrl is returned even if it is null.
     */
    public String getRedirectUrl() {
        if (zones != null && !zones.isEmpty() && zones.get(0).data != null) {
            return zones.get(0).data.targetUrl;
        }
        return redirectUrl;
    }

}
