/*
 * Holds one live text promo's fields as filled by Gson in LiveTextPromoModelParentResponse, plus
 * nested image and video metadata. getPromoHeight derives the display height from the screen width
 * and the small image's aspect ratio. A positive fixed height from the mobile props replaces that
 * derived height.
 */
package com.galvitor.ui.views.home;

import android.content.Context;

import com.galvitor.data.models.MobileProps;

public class LiveTextPromoModel {

  /**
   * Stays true when the JSON lacks this key, because Gson builds the object through its default
   * constructor and keeps this initial value.
   */
  private boolean displayOnMobile = true;

  public String getAppPositioning() {
    return appPositioning;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getCTAMensLink() {
    return CTAMensLink;
  }

  public String getCTAUnisexText() {
    return CTAUnisexText;
  }

  public String getCTAWomensLink() {
    return CTAWomensLink;
  }

  public ImageMetaData getImageSmall() {
    return imageSmall;
  }

  public MobileProps getMobileProps() {
    return mobileProps;
  }

  public float getPromoHeight(Context context) {
    // Without image metadata, a ratio of 1 makes the promo as tall as the screen is wide.
    float ratio = 1;
    if (getImageSmall() != null) {
      ratio = getImageSmall().getAspectRatio();
    }
    // For example, a 1080-wide screen and a 1600 by 900 image give a ratio of about 1.78 and a
    // height of 607.5.
    float height = (HomePagePromoViewHolder.getScreenWidth(context)/ratio);
    // Only a positive fixed height overrides the derived one; zero or a negative value is ignored.
    if (getMobileProps() != null && getMobileProps().getPromoFixedHeight() > 0) {
      height = getMobileProps().getPromoFixedHeight();
    }
    return height;
  }

  public String getTextColor() {
    return textColor;
  }

  public VideoMetaData getVideoSmall() {
    return videoSmall;
  }

  public boolean isDisplayOnMobile() {
    return displayOnMobile;
  }

  private MobileProps mobileProps;
  private String appPositioning;
  private String backgroundColor;
  private String CTAMensLink;
  private String CTAUnisexText;
  private String CTAWomensLink;
  private ImageMetaData imageSmall;
  private String textColor;
  private VideoMetaData videoSmall;



  public static class VideoMetaData {

    public String getUrl() {
      // Prepends the https: scheme to the stored url, and returns null when the fields or the file
      // are missing.
      if (fields != null && fields.file != null)
        return "https:" + fields.file.url;
      return null;
    }

    public static class VideoDetails {

      public static class VideoFileDetails {
        String url;
      }
      VideoFileDetails file;
    }

    VideoDetails fields;
  }

  public static class ImageMetaData {
    ImageDetails fields;

    public String getUrl() {
      if (fields != null && fields.file != null)
        return "https:" + fields.file.url;
      return null;
    }

    public float getAspectRatio() {
      // Stays 1 when any level of the nested metadata is missing.
      float aspectRatio = 1;
      if (fields != null) {
        if (fields.file != null) {
          ImageDetails.ImageFileDetails.ImageSizeParent details = fields.file.details;
          if (details != null) {
            ImageDetails.ImageFileDetails.ImageSize size = details.image;
            if (size != null) {
              // Float division, so a 1200 by 800 image gives 1.5.
              aspectRatio = (size.width / size.height);
            }
          }
        }
      }
      return aspectRatio;
    }

    public static class ImageDetails {
      public static class ImageFileDetails {
        String url;
        ImageSizeParent details;

        public static class ImageSizeParent {
          ImageSize image;
        }
        public static class ImageSize {
          float width;
          float height;
        }
      }
      ImageFileDetails file;
    }
  }

}
