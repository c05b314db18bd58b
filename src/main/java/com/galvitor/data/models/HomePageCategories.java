/*
 * Men's and women's menus with their language, all read-only. These lists have no empty default
 * and stay null unless set.
 */
package com.galvitor.data.models;

import java.util.List;

public class HomePageCategories {
    private List<Menu> mens;
    private List<Menu> womens;
    private String language;

    public List<Menu> getMens() {
        return this.mens;
    }

    public List<Menu> getWomens() {
        return this.womens;
    }

    public String getLanguage() {
        return this.language;
    }
}
