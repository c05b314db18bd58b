package com.galvitor.data.models;

/**
 * One measurement of a garment's measuring guide: its code, title, how to take it and a picture.
 */
public class MeasuringGuideElement {

    private String code;
    private String title;
    private String description;
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
