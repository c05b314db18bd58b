/*
 * Holds two lists of popular search strings, womens and mens. Both are null until filled in,
 * because neither has an initializer.
 */
package com.galvitor.data.models;

import java.util.List;

public class PopularSearches {

    private List<String> womens;
    private List<String> mens;

    public List<String> getMens() {
        return mens;
    }

    public List<String> getWomens() {
        return womens;
    }

}
