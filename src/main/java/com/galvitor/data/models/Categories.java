/*
 * Category menus for men and women with a version number, plus a separate set of home page
 * categories. The two menu lists start empty, while homePageCategories stays null unless set.
 */
package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

public class Categories {

    private int version;
    private List<Menu> mens = new ArrayList<>();
    private List<Menu> womens = new ArrayList<>();
    private HomePageCategories homePageCategories;

    public HomePageCategories getHomePageCategories() {
        return homePageCategories;
    }

    public int getVersion() {
        return version;
    }

    public List<Menu> getMens() {
        return mens;
    }

    public List<Menu> getWomens() {
        return womens;
    }

}
