/*
 * Designer banner fields filled from JSON and exposed read-only through getters; nothing in the
 * class sets them.
 */
package com.galvitor.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Object representing a designer type banner provided by the product feed
 */
public class DeprecatedDesignerBanner {

    private String imageUrl;
    private String designerDescription;

    /**
     * designerName is read from the JSON key designerCategoryName, not from a key named
     * designerName.
     */
    @SerializedName("designerCategoryName")
    private String designerName;

    /**
     * designerNameTranslated holds the value of the JSON key englishDesignerCategoryName.
     */
    @SerializedName("englishDesignerCategoryName")
    private String designerNameTranslated;

    /**
     * The remaining fields map to JSON keys of the same name.
     */
    private String comingSoonSeasonName;
    private String signUpText;
    private String alternativeGenderText;
    private String alternativeGenderUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesignerDescription() {
        return designerDescription;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getComingSoonSeasonName() {
        return comingSoonSeasonName;
    }

    public String getSignUpText() {
        return signUpText;
    }

    public String getAlternativeGenderText() {
        return alternativeGenderText;
    }

    public String getAlternativeGenderUrl() {
        return alternativeGenderUrl;
    }

    public String getDesignerNameTranslated() {
        return designerNameTranslated;
    }
}
