/*
 * Deprecated product model read from JSON, covering identity, designer, prices, description text,
 * bullet lists, variants, outfits, categories and gallery size. Several getters choose between
 * alternative fields: code falls back to baseCode, designerData wins over designer, priceData wins
 * over price, and an explicit gallery size wins over a count of gallery maps. Text getters replace
 * "&nbsp;" entities with spaces. Three list fields go through LenientListTypeAdapterFactory, so a
 * string sent in place of an array becomes an empty list.
 */
package com.galvitor.core.models;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Product {

    private String code;
    private String baseCode;
    private String name;
    @SerializedName("description")
    private String pdpDescription;
    @SerializedName("slug")
    private String slugTitle;

    private Designer designer;
    private Designer designerData;
    private Price price;
    private Price priceData;
    private String designerName;
    private boolean hasVideo;
    private boolean videoIs360;
    private boolean cities;
    @SerializedName("sellableInCurrentCountry")
    private boolean isSellable;
    private boolean myStylistOnly;
    /**
     * Colour options are full Product objects, so they can nest and are parsed with the same
     * lenient rule.
     */
    @JsonAdapter(LenientListTypeAdapterFactory.class)
    @SerializedName("colourProducts")
    private List<Product> colorOptions = new ArrayList<>();

    private List<String> detailBullets = new ArrayList<>();
    private List<String> sizeAndFitBullets = new ArrayList<>();

    private Price indicativePrice;

    private String thumbnail;
    private String taxAndDutyMessage;

    /**
     * Read from JSON or set through setGalleryImageMapSize. A value of 0 makes
     * getGalleryImageMapSize count galleryImageMaps instead.
     */
    private int galleryImageMapSize;

    private String url;

    @SerializedName("variantOptions")
    private List<ProductVariant> variants;

    private List<ProductOutfit> outfits = new ArrayList<>();

    /**
     * A string where the category array should be yields an empty list; a missing key leaves the
     * field null.
     */
    @JsonAdapter(LenientListTypeAdapterFactory.class)
    private List<ProductCategory> categories;

    /**
     * Only used to determine the number of images in the gallery.
     */
    @JsonAdapter(LenientListTypeAdapterFactory.class)
    private List<Object> galleryImageMaps;

    /**
     * Prefers code and falls back to baseCode; returns null when both are null.
     */
    public String getCode() {
        if (code != null) {
            return code;
        }
        return baseCode;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public String getName() {
        // name must be set before this call: a null name throws NullPointerException from replace.
        return name.replace("&nbsp;", " ");
    }

    public Designer getDesigner() {
        if (designerData != null) {
            return designerData;
        }
        return designer;
    }

    /**
     * Uses whichever designer getDesigner resolves, and falls back to the plain designerName
     * string only when both designer objects are null. A resolved designer with a null name
     * throws.
     */
    public String getDesignerName() {
        if (getDesigner() != null) {
            return getDesigner().getName().replace("&nbsp;", " ");
        }
        return designerName;
    }

    public Price getPrice() {
        if (priceData != null) {
            return priceData;
        }
        return price;
    }

    public Price getIndicativePrice() {
        return indicativePrice;
    }

    public String getTaxAndDutyMessage() {
        return (taxAndDutyMessage != null) ? taxAndDutyMessage.replace("&nbsp;", " ") : null;
    }

    public String getSlugTitle() {
        return (slugTitle != null) ? slugTitle.replace("&nbsp;", " ") : null;
    }

    /**
     * The boxed result is never null: it is false for a null or empty description.
     */
    public Boolean hasDescription() {
        return pdpDescription != null && !pdpDescription.isEmpty();
    }

    /**
     * False both when outfits is null and when it is empty.
     */
    public Boolean hasShownWith() {
        return outfits != null && !outfits.isEmpty();
    }

    public String getPdpDescription() {
        // Tags are stripped before the entity is replaced, then the result is trimmed:
        // "<p>Silk&nbsp;dress </p>" becomes "Silk dress".
        return (pdpDescription != null
                ? pdpDescription.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .trim()
                : null);
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isVideoIs360() {
        return videoIs360;
    }

    public boolean isCities() {
        return cities;
    }

    public boolean isSellable() {
        return isSellable;
    }

    /**
     * Each bullet getter returns an empty string for an empty list; a null list throws inside
     * combineBullets.
     */
    public String getPdpDetails() {
        return combineBullets(detailBullets);
    }

    public String getPdpSizeAndFit() {
        return combineBullets(sizeAndFitBullets);
    }

    public String getUrl() {
        return this.url;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public List<ProductVariant> getVariants() {
        return this.variants;
    }

    public int getGalleryImageMapSize() {
        // With no explicit size and five entries in galleryImageMaps, the result is 5. With an
        // explicit size of 3, galleryImageMaps is ignored and 3 is returned.
        if (this.galleryImageMapSize == 0) {
            return (this.galleryImageMaps != null) ? this.galleryImageMaps.size() : 0;
        }
        return this.galleryImageMapSize;
    }

    public void setGalleryImageMapSize(int size) {
        this.galleryImageMapSize = size;
    }

    public List<ProductOutfit> getOutfits() {
        return outfits;
    }

    public List<Product> getColorOptions() {
        return colorOptions;
    }

    public List<ProductCategory> getCategories() {
        return categories;
    }

    private String combineBullets(List<String> bullets) {
        StringBuilder bulletBuilder = new StringBuilder();
        for (String bullet : bullets) {
            bulletBuilder.append("\u2022 ");
            bulletBuilder.append(bullet.replace("&nbsp;", " ").trim());
            bulletBuilder.append('\n');
        }
        return bulletBuilder.toString();
    }

    public boolean isMyStylist() {
        return myStylistOnly;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the resolved ones, so baseCode, designerData and priceData
        // never appear.
        return "Product{"
                + "code='" + code
                + "', name='" + name
                + "', designer=" + designer
                + ", price=" + price
                + ", slugTitle='" + slugTitle
                + "', pdpDescription='" + pdpDescription
                + "', hasVideo=" + hasVideo
                + ", videoIs360=" + videoIs360
                + ", cities=" + cities
                + ", isSellable=" + isSellable
                + ", detailBullets=" + detailBullets
                + ", sizeAndFitBullets=" + sizeAndFitBullets
                + ", url='" + url + "'"
                + ", variants=" + variants
                + ", galleryImagesMapSize=" + galleryImageMapSize
                + ", taxAndDutyMessage" + taxAndDutyMessage
                + "}";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * setDesigner and setPrice fill only the fallback fields, so a deserialized designerData or
     * priceData still wins in the getters.
     */
    public void setDesigner(Designer designer) {
        this.designer = designer;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setTaxAndDutyMessage(String taxAndDuty) {
        this.taxAndDutyMessage = taxAndDuty;
    }
}
