/*
 * Gson model holding the outfit's products, read from the "productList" key through a lenient list
 * adapter factory.
 */
package com.galvitor.core.models;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOutfit {

    @SerializedName("productList")
    @JsonAdapter(LenientListTypeAdapterFactory.class)
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
