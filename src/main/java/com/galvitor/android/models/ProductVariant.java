/*
 * Describes one purchasable variant with its code, size, stock and coming-soon flag. The size is
 * read from the JSON key "sizeData".
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

public class ProductVariant
{
    private String code;
    @SerializedName("sizeData")
    private ProductSize size;
    private boolean comingSoon;
    private ProductStock stock;

    public boolean isComingSoon()
    {
        return comingSoon;
    }

    public String getCode()
    {
        return code;
    }

    public ProductSize getSize()
    {
        return size;
    }

    public ProductStock getStock()
    {
        return stock;
    }
}
