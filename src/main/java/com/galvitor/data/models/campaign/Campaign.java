/*
 * Wraps a campaign's id and name, each held in a nested object: sys for the id and fields for the
 * name. Each getter returns null when its nested object is absent, instead of throwing.
 */
package com.galvitor.data.models.campaign;

public class Campaign {
    private CampaignSys sys;
    private CampaignFields fields;

    public String getID() {
        if (this.sys != null) {
            return CampaignSys.getId(this.sys);
        }
        return null;
    }

    public String getName() {
        if (this.fields != null) {
            return CampaignFields.getName(this.fields);
        }
        return null;
    }

    /**
     * The private constructor and the lack of setters mean code outside Campaign can only read the
     * id through the static getId.
     */
    public static class CampaignSys {
        private String id;

        public static String getId(CampaignSys campaignSys) {
            return campaignSys.id;
        }

        private CampaignSys() {}
    }

    public static class CampaignFields {
        private String name;

        public static String getName(CampaignFields campaignFields) {
            return campaignFields.name;
        }

        private CampaignFields() {}
    }
}
