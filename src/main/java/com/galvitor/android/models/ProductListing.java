/*
 * Holds the short form of a product shown in a listing, with the slug read from the JSON key
 * "slug". getProduct turns it into a Product for code that works with full products.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

public class ProductListing
{
    private String code;
    private Designer designer;
    private String name;
    private Price price;
    private Price indicativePrice;
    @SerializedName("slug")
    private String slugTitle;

    public String getCode()
    {
        return code;
    }

    public Designer getDesigner()
    {
        return designer;
    }

    public String getName()
    {
        return name;
    }

    public Price getPrice()
    {
        return price;
    }

    public String getSlugTitle()
    {
        return slugTitle;
    }

    public Price getIndicativePrice()
    {
        return indicativePrice;
    }

    /**
     * Builds a new Product on each call from the code, designer, name and price. Its designerData
     * and priceData stay null, so these values are the ones its getters return. The indicative
     * price and slug are not copied.
     */
    public Product getProduct()
    {
        Product product = new Product();
        product.setCode(code);
        product.setDesigner(designer);
        product.setName(name);
        product.setPrice(price);
        return product;
    }
}
