/*
 * Tracks a listing URL and a page counter that starts at 1. The counter goes up one per
 * incrementCurrentPage call and returns to 1 on resetCurrentPage.
 */
package com.galvitor.android.models;

public class ProductListingRequest
{
    private String url;
    private int currentPage = 1;

    public ProductListingRequest(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public void incrementCurrentPage()
    {
        currentPage++;
    }

    public void resetCurrentPage()
    {
        currentPage = 1;
    }
}
