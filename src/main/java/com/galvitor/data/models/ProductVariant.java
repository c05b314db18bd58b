/*
 * Variant of a product that joins a code, a ProductSize read from "sizeData", a ProductStock and a
 * coming-soon flag. All of its fields are read-only.
 */
package com.galvitor.data.models;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ProductVariant {

    private String code;

    @SerializedName(value = "sizeData")
    private ProductSize size;

    private ProductStock stock;

    private boolean comingSoon;

    public String getCode() {
        return code;
    }

    public ProductSize getSize() {
        return size;
    }

    public ProductStock getStock() {
        return stock;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }
}
