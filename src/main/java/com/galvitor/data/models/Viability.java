/*
 * Tells whether the app build is still usable, with its version string and the latest data
 * versions in a nested LatestVersions object. The constructor sets meganav and refcodes.
 * popularTerms is filled only when Gson maps the JSON key "popular-terms" onto it, and otherwise
 * stays 0.
 */
package com.galvitor.data.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Viability {
    private boolean isViable;
    private String version;
    private LatestVersions latestVersions = new LatestVersions();

    public Viability(boolean isViable, String version, int meganavVersion, int refCodesVersion) {
        this.isViable = isViable;
        this.version = version;
        // Replaces the instance from the field initializer, and the setters below then write into
        // this new object.
        this.latestVersions = new LatestVersions();
        latestVersions.setMeganav(meganavVersion);
        latestVersions.setRefcodes(refCodesVersion);
    }

    public LatestVersions getLatestVersions() {
        return latestVersions;
    }

    public String getVersion() {
        return version;
    }

    public boolean isViable() {
        return isViable;
    }

    /**
     * Accepts any value, including null, after which getLatestVersions returns null.
     */
    public void setLatestVersions(LatestVersions latestVersions) {
        this.latestVersions = latestVersions;
    }

    /**
     * Inner rather than static, so each instance is tied to an enclosing Viability.
     */
    public class LatestVersions {
        int meganav;
        int refcodes;

        @SerializedName("popular-terms")
        int popularTerms;

        public int getMeganav() {
            return meganav;
        }
        public int getRefcodes() {
            return refcodes;
        }
        public int getPopularTerms() { return popularTerms; }

        public void setMeganav(int meganav) {
            this.meganav = meganav;
        }

        public void setRefcodes(int refcodes) {
            this.refcodes = refcodes;
        }
    }
}
