/*
 * Models one product for display, filled from JSON, where several values can arrive under two
 * fields and the getters pick one. getCode uses code, then baseCode; getDesigner uses
 * designerData, then designer; getPrice uses priceData, then price. Text getters replace "&nbsp;"
 * with a space. getPdpDetails and getPdpSizeAndFit turn bullet lists into one string through
 * combineBullets. categories, colorOptions and galleryImageMaps are read through
 * LenientListTypeAdapterFactory.
 */
package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.galvitor.data.models.listings.ProductCategory;

@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
@Deprecated
public class Product {

    private String code;

    private String name;

    // designer and designerData are alternates, and getDesigner prefers designerData. setDesigner
    // writes only designer, so a value set that way is hidden whenever designerData is present.
    private Designer designer;

    private Designer designerData;

    private boolean cities;

    private String designerName;

    // Follows the same pattern as the designer pair: getPrice returns priceData when it is
    // non-null, else price, and setPrice writes only price.
    private Price price;

    private Price priceData;

    @SerializedName("slug")
    private String slugTitle;

    @SerializedName("description")
    private String pdpDescription;

    private boolean hasVideo;

    private boolean videoIs360;

    private String thumbnail;

    @SerializedName("sellableInCurrentCountry")
    private boolean isSellable;

    private boolean myStylistOnly;

    private List<String> detailBullets = new ArrayList<>();

    private List<String> sizeAndFitBullets = new ArrayList<>();

    private String url;

    private String baseCode;

    @JsonAdapter(LenientListTypeAdapterFactory.class)
    private List<ProductCategory> categories;

    // Read from "colourProducts"; each colour option is itself a full Product.
    @JsonAdapter(LenientListTypeAdapterFactory.class)
    @SerializedName("colourProducts")
    private List<Product> colorOptions = new ArrayList<>();

    @JsonAdapter(LenientListTypeAdapterFactory.class)
    private List<Object> galleryImageMaps;

    // Read from "variantOptions". Unlike the other lists, it has no initializer and no lenient
    // adapter, so it is null when the key is absent.
    @SerializedName("variantOptions")
    private List<ProductVariant> variants;

    private List<ProductOutfit> outfits = new ArrayList<>();

    private Price indicativePrice;

    private String taxAndDutyMessage;

    private int galleryImageMapSize;

    public Product() {

    }

    // Builds one line per bullet in the form "• text\n", with "&nbsp;" replaced and the text
    // trimmed. For example, ["Silk", " Dry clean&nbsp;"] gives "• Silk\n• Dry clean\n". An empty
    // list gives "". The list and each of its elements must be non-null.
    private String combineBullets(List<String> bullets) {
        StringBuilder description = new StringBuilder();
        for (String bullet : bullets) {
            description.append("• ").append(bullet.replace("&nbsp;", " ").trim()).append('\n');
        }
        return description.toString();
    }

    public String getBaseCode() {
        return baseCode;
    }

    public List<ProductCategory> getCategories() {
        return categories;
    }

    // Falls back to baseCode when code is null, so the result is null only if both are null.
    public String getCode() {
        return code != null ? code : baseCode;
    }

    public List<Product> getColorOptions() {
        return colorOptions;
    }

    public Designer getDesigner() {
        return designerData != null ? designerData : designer;
    }

    // When getDesigner() is non-null, returns that designer's name with "&nbsp;" replaced. The
    // designerName field is read only when neither designer field is set, and it is returned
    // unchanged.
    public String getDesignerName() {
        return getDesigner() != null ? getDesigner().getName().replace("&nbsp;", " ") : designerName;
    }

    public int getGalleryImageMapSize() {
        // 0 means unset. In that case the size is counted from galleryImageMaps, or 0 without it.
        return (galleryImageMapSize == 0) ? (galleryImageMaps != null ? galleryImageMaps.size() : 0) : galleryImageMapSize;
    }

    public Price getIndicativePrice() {
        return indicativePrice;
    }

    public String getName() {
        // name must be set before this is called; only "&nbsp;" is replaced.
        return name.replace("&nbsp;", " ");
    }

    public List<ProductOutfit> getOutfits() {
        return outfits;
    }

    public String getPdpDescription() {
        // Drops anything shaped like a tag, then entities, then trims. For example,
        // "<p>Silk&nbsp;dress </p>" becomes "Silk dress".
        return pdpDescription != null ? pdpDescription.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim() : null;
    }

    public String getPdpDetails() {
        return combineBullets(detailBullets);
    }

    public String getPdpSizeAndFit() {
        return combineBullets(sizeAndFitBullets);
    }

    public Price getPrice() {
        return priceData != null ? priceData : price;
    }

    public String getSlugTitle() {
        return slugTitle != null ? slugTitle.replace("&nbsp;", " ") : null;
    }

    public String getTaxAndDutyMessage() {
        return taxAndDutyMessage != null ? taxAndDutyMessage.replace("&nbsp;", " ") : null;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public List<ProductVariant> getVariants() {
        return variants;
    }

    // Checks the raw field, so a description made only of tags counts as present even though
    // getPdpDescription then returns "".
    public Boolean hasDescription() {
        return (pdpDescription != null && !pdpDescription.isEmpty());
    }

    // True only when outfits is non-null and has at least one entry; the entries' own product
    // lists are not checked.
    public Boolean hasShownWith() {
        return (outfits != null && !outfits.isEmpty());
    }

    public boolean isCities() {
        return cities;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isMyStylist() {
        return myStylistOnly;
    }

    public boolean isSellable() {
        return isSellable;
    }

    public boolean isVideoIs360() {
        return videoIs360;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesigner(Designer designer) {
        this.designer = designer;
    }

    public void setGalleryImageMapSize(int galleryImageMapSize) {
        this.galleryImageMapSize = galleryImageMapSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setTaxAndDutyMessage(String taxAndDutyMessage) {
        this.taxAndDutyMessage = taxAndDutyMessage;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Product{");
        sb.append("code='").append(code).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", designer=").append(designer);
        sb.append(", price=").append(price);
        sb.append(", slugTitle='").append(slugTitle).append('\'');
        sb.append(", pdpDescription='").append(pdpDescription).append('\'');
        sb.append(", hasVideo=").append(hasVideo);
        sb.append(", videoIs360=").append(videoIs360);
        sb.append(", cities=").append(cities);
        sb.append(", isSellable=").append(isSellable);
        sb.append(", detailBullets=").append(detailBullets);
        sb.append(", sizeAndFitBullets=").append(sizeAndFitBullets);
        sb.append(", url='").append(url).append('\'');
        sb.append(", variants=").append(variants);
        sb.append(", galleryImagesMapSize=").append(galleryImageMapSize);
        sb.append(", taxAndDutyMessage").append(taxAndDutyMessage).append('}');
        return sb.toString();
    }
}
