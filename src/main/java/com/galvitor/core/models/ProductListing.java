/*
 * Lightweight product entry in a listing, holding code, name, designer, prices and a gallery size
 * whose JSON type is left open as Object. getProduct copies code, designer, name and price into a
 * new Product for code that needs that type, and leaves every other Product field at its default.
 */
package com.galvitor.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductListing {

    private String code;
    private String name;
    private Designer designer;
    private Price price;
    private Price indicativePrice;
    private Object galleryImageMaps;
    /**
     * Declared as Object so it can hold either a parsed JSON number or the Integer that the
     * constructor boxes from its int argument.
     */
    private Object galleryImageMapSize;

    @SerializedName("slug")
    private String slugTitle;

    public String getCode() {
        return code;
    }

    public Designer getDesigner() {
        return designer;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public ProductListing(String code, String name, Designer designer, Price price,
            Price indicativePrice, int numberOfGalleryImages) {
        this.code = code;
        this.name = name;
        this.designer = designer;
        this.price = price;
        this.indicativePrice = indicativePrice;
        this.galleryImageMapSize = numberOfGalleryImages;
    }

    public String getSlugTitle() {
        return slugTitle;
    }

    public Price getIndicativePrice() {
        return indicativePrice;
    }

    /**
     * The copy leaves out slugTitle, indicativePrice and the gallery size, so the Product's
     * gallery count falls back to 0.
     */
    public Product getProduct() {
        Product product = new Product();
        product.setCode(code);
        product.setDesigner(designer);
        product.setName(name);
        product.setPrice(price);

        return product;
    }

    /**
     * Always returns null; gallery images are only counted, through getGalleryImageMapSize.
     */
    public List<GalleryImageMap> getGalleryImages() {
        return null;
    }

    /**
     * Chooses by runtime type. An Integer from the constructor is returned as it is, and a Double
     * is rounded, so 4.0 gives 4. Anything else falls back to the size of galleryImageMaps, which
     * must then be an ArrayList.
     */
    public int getGalleryImageMapSize() {
        if (galleryImageMapSize instanceof Integer) {
            return (Integer) galleryImageMapSize;
        }
        // Parsed JSON numbers arrive as floating point values
        else if (galleryImageMapSize instanceof Double || galleryImageMapSize instanceof Float) {
            return (int) Math.round((Double) galleryImageMapSize);
        } else {
            return ((ArrayList<GalleryImageMap>) galleryImageMaps).size();
        }
    }
}
