/*
 * Read-only holder for a catalog payload's womens and mens strings and an int version, filled
 * reflectively.
 */
package com.galvitor.android.models;

public class CatalogAsset {

    private String womens;
    private String mens;
    private int version;

    public String getWomens() {
        return womens;
    }

    public String getMens() {
        return mens;
    }

    public int getVersion() {
        return version;
    }

}
