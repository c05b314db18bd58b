/*
 * Wraps one DesignerBanner in a final field set by the constructor; the getter returns that same
 * reference, and nothing checks it for null.
 */
package com.galvitor.android.events;

import com.galvitor.android.models.DesignerBanner;

public class DesignerBannerLoadedEvent {
    private final DesignerBanner designerBanner;

    public DesignerBannerLoadedEvent(DesignerBanner designerBanner) {
        this.designerBanner = designerBanner;
    }

    public DesignerBanner getDesignerBanner() {
        return designerBanner;
    }
}
