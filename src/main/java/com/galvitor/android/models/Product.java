/*
 * Models a product detail as read from JSON, where several facts can arrive under two fields each.
 * Each getter picks one of the pair, so callers should use the getters rather than the raw fields.
 * getCode prefers code over baseCode, getDesigner prefers designerData over designer, and getPrice
 * prefers priceData over price. The description and bullet lists are turned into plain display
 * text. The setters write the fallback-side fields that ProductListing.getProduct fills.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product
{
    private String code;
    private String baseCode;
    private String name;
    /**
     * This field is used only when designerData is null.
     */
    private Designer designer;
    /**
     * getDesignerName reads this only when neither designer object is present.
     */
    private String designerName;
    private Price price;
    /**
     * When present, this takes priority over price in getPrice.
     */
    private Price priceData;
    private Price indicativePrice;
    /**
     * Gson reads this from the JSON key "slug".
     */
    @SerializedName("slug")
    private String slugTitle;
    @SerializedName("description")
    // This field is HTML
    private String pdpDescription;
    private boolean hasVideo;
    private boolean videoIs360;
    private boolean cities;
    private boolean myStylistOnly;
    /**
     * Gson reads this from the JSON key "sellableInCurrentCountry".
     */
    @SerializedName("sellableInCurrentCountry")
    private boolean isSellable;
    private List<String> detailBullets;
    private List<String> sizeAndFitBullets;
    private String url;
    /**
     * Gson reads this from "variantOptions"; the next two lists come from "galleryImageMaps" and
     * "colourProducts".
     */
    @SerializedName("variantOptions")
    private List<ProductVariant> variants;
    @SerializedName("galleryImageMaps")
    private List<GalleryImageMap> galleryImages;
    /**
     * Each colour option is a full nested Product.
     */
    @SerializedName("colourProducts")
    private List<Product> colorOptions;
    private List<ProductOutfit> outfits;
    private List<ProductCategory> categories;
    private Designer designerData;

    private String thumbnail;

    /**
     * Returns baseCode when code is null, so a product with only a base code still has a code.
     */
    public String getCode()
    {
        return code != null ? code : baseCode;
    }

    public String getName()
    {
        return name;
    }

    public Designer getDesigner()
    {
        return designerData != null ? designerData : designer;
    }

    /**
     * When a Designer object exists, its name is returned even if that name is null; the plain
     * designerName field is used only when neither designer object is set.
     */
    public String getDesignerName()
    {
        return getDesigner() != null ? getDesigner().getName() : designerName;
    }

    public Price getPrice()
    {
        return priceData != null ? priceData : price;
    }

    public Price getIndicativePrice()
    {
        return indicativePrice;
    }

    public String getSlugTitle()
    {
        return slugTitle;
    }

    /**
     * Removes every <...> tag, turns "&nbsp;" into a space and trims, so "<p>Soft&nbsp;wool</p> "
     * gives "Soft wool". A null description gives "", and other entities stay as they are.
     */
    public String getPdpDescription()
    {
        if (pdpDescription == null)
        {
            return "";
        }
        return pdpDescription.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    public boolean isHasVideo()
    {
        return hasVideo;
    }

    public boolean isVideoIs360()
    {
        return videoIs360;
    }

    public boolean isCities()
    {
        return cities;
    }

    public boolean isSellable()
    {
        return isSellable;
    }

    /**
     * Each bullet ends with a newline, so the text returned ends with one too.
     */
    public String getPdpDetails()
    {
        return combineBullets(detailBullets);
    }

    public String getPdpSizeAndFit()
    {
        return combineBullets(sizeAndFitBullets);
    }

    public String getUrl()
    {
        return url;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public List<ProductVariant> getVariants()
    {
        return variants;
    }

    public List<GalleryImageMap> getGalleryImages()
    {
        return galleryImages;
    }

    public List<ProductOutfit> getOutfits()
	{
		return outfits;
	}

	public List<Product> getColorOptions()
    {
        return colorOptions;
    }

	public List<ProductCategory> getCategories()
	{
		return categories;
	}

	/**
	 * Each bullet becomes "• " plus its trimmed text and a newline: [" Wool ", "Lined"] gives "•
	 * Wool\n• Lined\n". An empty or null list gives "".
	 */
	private String combineBullets(List<String> bullets)
    {
        StringBuilder stringBuilder = new StringBuilder();

        if (bullets == null)
        {
            return "";
        }

        for (String bullet : bullets)
        {
            stringBuilder.append("\u2022 ");
            // Each bullet must be non-null, since trim is called on it directly.
            stringBuilder.append(bullet.trim());
            stringBuilder.append('\n');
        }

        return stringBuilder.toString();
    }

    /**
     * Reads the myStylistOnly field.
     */
    public boolean isMyStylist()
    {
        return myStylistOnly;
    }

    /**
     * Prints the raw code, designer and price fields, not the getter results, so the fallbacks are
     * not shown here.
     */
    @Override
    public String toString()
    {
        return "Product{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", designer=" + designer +
                ", price=" + price +
                ", slugTitle='" + slugTitle + '\'' +
                ", pdpDescription='" + pdpDescription + '\'' +
                ", hasVideo=" + hasVideo +
                ", videoIs360=" + videoIs360 +
                ", cities=" + cities +
                ", isSellable=" + isSellable +
                ", detailBullets=" + detailBullets +
                ", sizeAndFitBullets=" + sizeAndFitBullets +
                ", url='" + url + '\'' +
                ", variants=" + variants +
                ", galleryImages=" + galleryImages +
                '}';
    }

    /**
     * Writes the primary code field, which getCode prefers over baseCode.
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Writes the fallback designer field, so a designerData value, if set, still wins in
     * getDesigner.
     */
    public void setDesigner(Designer designer)
    {
        this.designer = designer;
    }

    /**
     * Writes the fallback price field, so a priceData value, if set, still wins in getPrice.
     */
    public void setPrice(Price price)
    {
        this.price = price;
    }
}
