/*
 * Wraps a promo model and its styled text labels as a home page media item, so the home list reads
 * the promo's small image and small video as the item's image, video and aspect ratio.
 * hasWhatToShow lets callers drop promos that have no image, no video and no background colour.
 */
package com.galvitor.android.views.home;

import com.galvitor.android.models.homePage.HomePageMediaItem;

import java.util.ArrayList;
import java.util.List;

public class CMSPromoMediaItem extends HomePageMediaItem {
    private List<LiveTextItem> labelsConfig = new ArrayList<>();
    private LiveTextPromoModel promoModel;
    private String id;
    /**
     * Stays 0 until setType is called; the constructor does not set it.
     */
    private int type;

    public CMSPromoMediaItem(List<LiveTextItem> labelsConfig, LiveTextPromoModel promoModel, String id){
        this.labelsConfig = labelsConfig;
        this.promoModel = promoModel;
        this.id = id;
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

    public boolean hasWhatToShow() {
        return getFirstImageUrl() != null || getVideoUrl() != null || getPromoModel().getBackgroundColor() != null;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getFirstImageUrl() {
        if (promoModel.getImageSmall() != null){
            return promoModel.getImageSmall().getUrl();
        }
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (promoModel.getVideoSmall() != null){
            return promoModel.getVideoSmall().getUrl();
        }
        return null;
    }

    public int getType() {
        return type;
    }

    @Override
    public float getAspectRatio() {
        // Uses the small image's ratio when there is one, otherwise the base item's default.
        if (getPromoModel() != null && getPromoModel().getImageSmall() != null){
            return getPromoModel().getImageSmall().getAspectRatio();
        }
        return super.getAspectRatio();
    }
}
