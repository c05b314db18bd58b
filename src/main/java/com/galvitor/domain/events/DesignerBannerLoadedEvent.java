package com.galvitor.domain.events;

import com.galvitor.data.models.DeprecatedDesignerBanner;

/**
 * Generated when the designer banner has been finished downloading
 * or obtained from the cache.
 */
public class DesignerBannerLoadedEvent {
    /**
     * Holds the banner as loaded, whether downloaded or from the cache; the event does not say
     * which.
     */
    private final DeprecatedDesignerBanner designerBanner;

    public DesignerBannerLoadedEvent(DeprecatedDesignerBanner designerBanner) {
        this.designerBanner = designerBanner;
    }

    public DeprecatedDesignerBanner getDesignerBanner() {
        return designerBanner;
    }
}
