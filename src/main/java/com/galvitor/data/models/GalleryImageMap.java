/*
 * Four sizes of one gallery image. Only large and zoom have setters, so only those two can be
 * replaced after parsing; thumbnail and medium stay as read.
 */
package com.galvitor.data.models;

public class GalleryImageMap {

    private GalleryImage thumbnail;
    private GalleryImage medium;
    private GalleryImage large;
    private GalleryImage zoom;

    public GalleryImage getThumbnail() {
        return this.thumbnail;
    }

    public GalleryImage getMedium() {
        return this.medium;
    }

    public GalleryImage getLarge() {
        return this.large;
    }

    public GalleryImage getZoom() {
        return this.zoom;
    }

    /**
     * Any GalleryImage, including null, is stored as given.
     */
    public void setLarge(GalleryImage galleryImage) {
        large = galleryImage;
    }

    public void setZoom(GalleryImage galleryImage) {
        zoom = galleryImage;
    }

}
