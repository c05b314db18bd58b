/*
 * Popular search terms, kept as separate mens and womens string lists.
 */
package com.galvitor.android.models;

import java.util.List;

public class PopularSearches {

    private List<String> mens;
    private List<String> womens;

    public List<String> getMens() {
        return mens;
    }

    public List<String> getWomens() {
        return womens;
    }
}
