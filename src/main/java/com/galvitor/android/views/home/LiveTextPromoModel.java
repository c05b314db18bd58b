/*
 * Holds one live-text promo as filled by Gson from the "fields" object of a response. It has plain
 * getters for colours, CTA text and links, media metadata and positioning. `getPromoHeight`
 * derives a display height from the small image's aspect ratio and the screen width, unless the
 * mobile props fix a height. The nested static classes mirror the JSON nesting
 * fields.file.details.image, so Gson can map it directly.
 */
package com.galvitor.android.views.home;

import android.content.Context;

import com.galvitor.core.models.MobileProps;

public class LiveTextPromoModel {

    private MobileProps mobileProps;
    /**
     * Gson builds this class through its implicit no-arg constructor, so a response without this
     * key keeps the default of true.
     */
    private boolean displayOnMobile = true;
    private String textColor;
    private String CTAUnisexText;
    private String CTAWomensLink;
    private String CTAMensLink;
    private ImageMetaData imageSmall;
    private String backgroundColor;
    private String appPositioning;
    private VideoMetaData videoSmall;

    public MobileProps getMobileProps() {
        return mobileProps;
    }

    public String getCTAUnisexText() {
        return CTAUnisexText;
    }

    public String getCTAWomensLink() {
        return CTAWomensLink;
    }

    public String getCTAMensLink() {
        return CTAMensLink;
    }

    public String getTextColor() {
        return textColor;
    }

    public ImageMetaData getImageSmall() {
        return imageSmall;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getAppPositioning() {
        return appPositioning;
    }

    public VideoMetaData getVideoSmall() {
        return videoSmall;
    }

    public boolean isDisplayOnMobile() {
        return displayOnMobile;
    }

    /**
     * Example: on a 1080-wide screen an image with ratio 2 gives 540. A positive fixed height from
     * the mobile props wins over this. With no image the ratio is 1, so the height equals the
     * screen width.
     */
    public float getPromoHeight(Context context) {
        float aspectRatio = 1;
        if (getImageSmall() != null) {
            aspectRatio = getImageSmall().getAspectRatio();
        }
        float height = HomePagePromoViewHolder.getScreenWidth(context) / aspectRatio;

        if (getMobileProps() != null && getMobileProps().getPromoFixedHeight() > 0) {
            height = getMobileProps().getPromoFixedHeight();
        }

        return height;
    }

    public static class ImageMetaData {
        ImageDetails fields;

        /**
         * Width divided by height as floats, e.g. 1200 by 600 gives 2. It falls back to 1 when any
         * level of the nesting is missing.
         */
        public float getAspectRatio() {
            if (fields == null || fields.file == null || fields.file.details == null || fields.file.details.image == null) {
                return 1;
            }

            return fields.file.details.image.width/fields.file.details.image.height;
        }

        /**
         * Returns null when the fields or the file are absent; otherwise it prefixes the stored
         * url with the "https:" scheme.
         */
        public String getUrl() {
            if (fields == null || fields.file == null) {
                return null;
            }

            return "https:" + fields.file.url;
        }

        static class ImageDetails {

            ImageFileDetails file;

            static class ImageFileDetails {

                String url;

                ImageSizeParent details;

                static class ImageSizeParent {

                    ImageSize image;
                }

                static class ImageSize {
                    float height;
                    float width;
                }
            }
        }
    }

    public static class VideoMetaData {
        VideoDetails fields;

        public String getUrl() {
            if (fields == null || fields.file == null) {
                return null;
            }

            return "https:" + fields.file.url;
        }

        static class VideoDetails {

            VideoFileDetails file;

            static class VideoFileDetails {

                String url;
            }
        }
    }

}
