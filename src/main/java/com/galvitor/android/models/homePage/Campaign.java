/*
 * Exposes an ID and a name read from nested sys and fields objects; each getter returns null when
 * its nested object is absent.
 */
package com.galvitor.android.models.homePage;

public class Campaign {

    private CampaignSys sys;
    private CampaignFields fields;

    public String getID() {
        return sys != null ? sys.id : null;
    }

    public String getName() {
        return fields != null ? fields.name : null;
    }

    private static class CampaignSys {
        private String id;
    }

    private static class CampaignFields {
        private String name;
    }
}
