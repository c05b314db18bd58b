/*
 * Facet link holding a url and a nested query value, set through the setters or by parsing into
 * the inner Query object.
 */
package com.galvitor.android.models;

public class FacetQuery {
    private class Query {
        private String value;
    }

    private String url;
    private Query query;

    public String getUrl() {
        return this.url;
    }

    /**
     * Requires query to be present, either parsed or set by setQueryValue; otherwise this throws
     * NullPointerException.
     */
    public String getQueryValue() {
        return query.value;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each call replaces the Query object instead of editing the old one.
     */
    public void setQueryValue(String queryValue) {
        query = new Query();
        query.value = queryValue;
    }
}
