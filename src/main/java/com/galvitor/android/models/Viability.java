/*
 * Holds a viability flag, a version string and a nested LatestVersions record of integer versions.
 * The no-argument constructor keeps the field-initialized LatestVersions, while the four-argument
 * constructor builds a new one with meganav and refcodes set and popularTerms left at 0.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

public class Viability {

    private boolean isViable;

    private String version;

    private LatestVersions latestVersions = new LatestVersions();

    public Viability() {
    }

    public Viability(boolean isViable, String version, int meganavVersion, int refCodesVersion) {
        this.isViable = isViable;
        this.version = version;

        // Replaces the instance made by the field initializer, so any earlier values are dropped.
        latestVersions = new LatestVersions();
        latestVersions.setMeganav(meganavVersion);
        latestVersions.setRefcodes(refCodesVersion);
    }

    public boolean isViable() {
        return isViable;
    }

    public String getVersion() {
        return version;
    }

    public LatestVersions getLatestVersions() {
        return latestVersions;
    }

    public void setLatestVersions(LatestVersions latestVersions) {
        this.latestVersions = latestVersions;
    }

    public class LatestVersions {
        int refcodes;
        int meganav;
        /**
         * Gson reads this field from the JSON key "popular-terms", which cannot be a Java field
         * name.
         */
        @SerializedName("popular-terms")
        int popularTerms;

        public int getRefcodes() {
            return refcodes;
        }

        public int getMeganav() {
            return meganav;
        }

        public void setMeganav(int meganav) {
            this.meganav = meganav;
        }

        public void setRefcodes(int refcodes) {
            this.refcodes = refcodes;
        }

        public int getPopularTerms() {
            return popularTerms;
        }
    }
}
