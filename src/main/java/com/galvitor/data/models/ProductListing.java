/*
 * Lightweight entry in a search result list; getProduct converts it into a Product that carries
 * only code, designer, name and price. galleryImageMapSize and galleryImageMaps are typed Object
 * because the size can come from the constructor as an int or from JSON as a number. When no size
 * is present, the maps are counted instead.
 */
package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductListing {
    private String code;
    private String name;
    private Designer designer;
    private Price price;
    private Price indicativePrice;
    private Object galleryImageMaps;
    @SerializedName("slug")
    private String slugTitle;
    private Object galleryImageMapSize;

    public ProductListing(final String code, final String name, final Designer designer, final Price price, final Price indicativePrice, final int galleryImageMapSize) {
        this.code = code;
        this.name = name;
        this.designer = designer;
        this.price = price;
        this.indicativePrice = indicativePrice;
        this.galleryImageMapSize = galleryImageMapSize;
    }

    public String getCode() {
        return code;
    }

    public Designer getDesigner() {
        return designer;
    }

    /**
     * The constructor boxes the size to Integer, while Gson reads a JSON number into an Object
     * field as Double. That is why the second branch rounds: 4.6 gives 5. Any other value,
     * including null, falls through to counting galleryImageMaps, which Gson builds as an
     * ArrayList from a JSON array.
     */
    public int getGalleryImageMapSize() {
        if(galleryImageMapSize instanceof  Integer){
            return (int) galleryImageMapSize;
        }else if (galleryImageMapSize instanceof  Double || galleryImageMapSize instanceof  Float) {
            return (int) Math.round(((Double)galleryImageMapSize).doubleValue());
        }else{
            ArrayList<Object> galleryImageMapList = (ArrayList<Object>) galleryImageMaps;
            return galleryImageMapList.size();
        }
    }

    public List<GalleryImageMap> getGalleryImages() {
        return null;
    }

    public Price getIndicativePrice() {
        return indicativePrice;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    /**
     * Fields that are not copied here, such as slugTitle and indicativePrice, stay at Product's
     * own defaults.
     */
    public Product getProduct() {
        Product product = new Product();
        product.setCode(code);
        product.setDesigner(designer);
        product.setName(name);
        product.setPrice(price);
        return product;
    }

    public String getSlugTitle() {
        return slugTitle;
    }
}
