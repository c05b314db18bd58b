/*
 * Groups products shown together. Its list is read from the "productList" key through
 * LenientListTypeAdapterFactory and has no initializer.
 */
package com.galvitor.data.models;

import java.util.List;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class ProductOutfit {

    @JsonAdapter(LenientListTypeAdapterFactory.class)
    @SerializedName("productList")
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

}
