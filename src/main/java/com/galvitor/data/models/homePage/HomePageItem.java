/*
 * Plain holder for one home page entry's gender, navigation URL, label text and colour, four
 * padding values and an aspect ratio. It has no logic: each getter returns exactly what its setter
 * stored.
 */
package com.galvitor.data.models.homePage;

public class HomePageItem {

    private String gender;
    private String navigationUrl;
    /**
     * The four paddings are 0 until set; no units or range are checked.
     */
    private float topPadding;
    private float bottomPadding;
    private float leftPadding;
    private float rightPadding;
    /**
     * Returned as stored, so an unset value reads as 0. Unlike HomePageMediaItem, there is no
     * fallback to 1.
     */
    private float aspectRatio;
    /**
     * Label text and colour are free strings, null until set.
     */
    private String labelText;
    private String labelColor;

    public float getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(float topPadding) {
        this.topPadding = topPadding;
    }

    public float getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(float bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public float getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(float leftPadding) {
        this.leftPadding = leftPadding;
    }

    public float getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(float rightPadding) {
        this.rightPadding = rightPadding;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNavigationUrl() {
        return navigationUrl;
    }

    public void setNavigationUrl(String navigationUrl) {
        this.navigationUrl = navigationUrl;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }
}
