/*
 * Holds the products of one outfit, read from the JSON key "productList".
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOutfit
{
    @SerializedName("productList")
    private List<Product> products;

    public List<Product> getProducts()
    {
        return products;
    }
}
