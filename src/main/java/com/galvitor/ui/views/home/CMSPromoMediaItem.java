/*
 * Wraps a LiveTextPromoModel as a HomePageMediaItem, so home-page code reads the image URL, video
 * URL and aspect ratio from the promo's small image and small video. It also carries the
 * LiveTextItem labels built for the promo and the response id. The type field starts at 0 and
 * changes only through setType.
 */
package com.galvitor.ui.views.home;

import com.galvitor.data.models.homePage.HomePageMediaItem;

import java.util.ArrayList;
import java.util.List;

public class CMSPromoMediaItem extends HomePageMediaItem {

  private LiveTextPromoModel promoModel;
  private String id;
  private List<LiveTextItem> labelsConfig = new ArrayList<>();
  private int type;

  public CMSPromoMediaItem(List<LiveTextItem> labelsConfig, LiveTextPromoModel promoModel, String id) {
    super();
    this.labelsConfig = labelsConfig;
    this.promoModel = promoModel;
    this.id = id;
  }

  /**
   * Uses the small image's ratio when the promo and its small image both exist, and otherwise the
   * parent's value.
   */
  @Override
  public float getAspectRatio() {
    if (null != getPromoModel() && null != getPromoModel().getImageSmall()) {
      return getPromoModel().getImageSmall().getAspectRatio();
    }
    return super.getAspectRatio();
  }

  /**
   * Reads promoModel directly, so this getter, getVideoUrl and hasWhatToShow expect a non-null
   * model, with no fallback such as getAspectRatio has.
   */
  @Override
  public String getFirstImageUrl() {
    return null != promoModel.getImageSmall() ? promoModel.getImageSmall().getUrl() : null;
  }

  public String getId() {
    return id;
  }

  public List<LiveTextItem> getLabelsConfig() {
    return labelsConfig;
  }

  public LiveTextPromoModel getPromoModel() {
    return promoModel;
  }

  public int getType() {
    return type;
  }

  @Override
  public String getVideoUrl() {
    return null != promoModel.getVideoSmall() ? promoModel.getVideoSmall().getUrl() : null;
  }

  /**
   * True when at least one of the small image URL, small video URL or background colour is
   * present. CampaignPromoManager delivers a promo only when this holds.
   */
  public boolean hasWhatToShow() {
    return null != getFirstImageUrl() || null != getVideoUrl() || null != getPromoModel().getBackgroundColor();
  }

  public void setType(int type) {
    this.type = type;
  }
}
