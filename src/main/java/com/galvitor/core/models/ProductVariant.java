/*
 * Deprecated Gson model for one variant: its code, coming-soon flag, stock and size, with the size
 * read from the "sizeData" key.
 */
package com.galvitor.core.models;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ProductVariant {

    @SerializedName("sizeData")
    private ProductSize size;
    private ProductStock stock;
    private String code;
    private boolean comingSoon;

    public boolean isComingSoon() {
        return comingSoon;
    }

    public String getCode() {
        return code;
    }

    public ProductSize getSize() {
        return size;
    }

    public ProductStock getStock() {
        return stock;
    }

}
