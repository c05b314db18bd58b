/*
 * Promo asset whose templateData key/value pairs are searched by key, with Gender filled from the
 * JSON key "Gender".
 */
package com.galvitor.android.models;

import java.util.List;

public class PromoAsset {

    private String Gender;

    private List<TemplateData> templateData;

    /**
     * Returns the value of the first entry whose key matches, or null when templateData is absent
     * or no key matches.
     */
    public String getValueForKey(String key) {
        if (templateData == null) {
            return null;
        } else {
            for (TemplateData data : templateData) {
                if (data.key.equals(key)) {
                    return data.value;
                }
            }
        }
        return null;
    }

    /**
     * Requires Gender to be present and lowercases it, e.g. "Womens" becomes "womens".
     */
    public String getGender() {
        return Gender.toLowerCase();
    }

    private class TemplateData {
        String key;
        String value;
    }
}
