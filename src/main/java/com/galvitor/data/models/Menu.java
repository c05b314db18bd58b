/*
 * Describes one navigation menu category as read from JSON, with flags and colours for how it is
 * shown on the home page and in the menu, and nests its sub-categories as further Menu objects so
 * a whole tree loads in one pass. Through ParentListItem an expandable list shows each Menu as a
 * parent row and its children as its child rows.
 */
package com.galvitor.data.models;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Menu implements ParentListItem {

    private String code;
    private String name;
    private String url;
    private boolean active;

    /**
     * Where SerializedName is given, the JSON key differs from the field name, as "name2" here;
     * fields without it use their own names as keys.
     */
    @SerializedName("name2")
    private String toggleName;
    @SerializedName("catLevel")
    private int categoryLevel;
    private boolean homePageCategory;
    private boolean promoView;
    private boolean salePromoView;
    private boolean homePageForceCategory;
    private boolean blackBackground;
    @SerializedName("labelColor")
    private String textColour;
    @SerializedName("homepageTextColor")
    private String homePageColor;
    private boolean topBoldKeyline;
    private boolean bottomBoldKeyline;
    private boolean displayWithChildCategories;
    private boolean searchable;

    /**
     * Filled from the JSON "categories" array; with no such key the field stays null, so
     * getChildren and getChildItemList then both return null.
     */
    @SerializedName("categories")
    private List<Menu> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return active;
    }

    public List<Menu> getChildren() {
        return children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToggleName() {
        return toggleName;
    }

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public boolean isHomePageCategory() {
        return homePageCategory;
    }

    public boolean isHomePageForceCategory() {
        return homePageForceCategory;
    }

    public boolean isPromoView() {
        return promoView;
    }

    public void setPromoView(boolean promoView) {
        this.promoView = promoView;
    }

    public boolean isSalePromoView() {
        return salePromoView;
    }

    public void setSalePromoView(boolean salePromoView) {
        this.salePromoView = salePromoView;
    }

    public boolean isBlackBackground() {
        return blackBackground;
    }

    public void setBlackBackground(boolean blackBackground) {
        this.blackBackground = blackBackground;
    }

    public String getTextColour() {
        return textColour;
    }

    public String getHomePageColor() {
        return homePageColor;
    }

    public boolean isTopBoldKeyline() {
        return topBoldKeyline;
    }

    public boolean isBottomBoldKeyline() {
        return bottomBoldKeyline;
    }

    /**
     * Hands the expandable list the same child list that getChildren returns, not a copy.
     */
    @Override public List<?> getChildItemList() {
        return children;
    }

    /**
     * Every category row starts collapsed.
     */
    @Override public boolean isInitiallyExpanded() {
        return false;
    }

    public boolean isDisplayWithChildCategories() {
        return displayWithChildCategories;
    }

    public boolean isSearchable() {
        return searchable;
    }

    /**
     * Sets the value that getTextColour returns, the one read from the JSON key "labelColor".
     */
    public void setTextColor(String textColor) {
        textColour = textColor;

    }
}
