/*
 * Root home page result: an ordered list of components, a menu list, the gender and a JustInItem.
 * It also carries two flags, active and showingCachedContent, which are false until set.
 */
package com.galvitor.data.models.homePage;

import com.galvitor.data.models.JustInItem;
import com.galvitor.data.models.Menu;

import java.util.ArrayList;
import java.util.List;

public class HomePageModel {

    /**
     * Starts empty, and getContent returns this same list, which the deserializer appends to.
     * After setContent, later appends go to the new list.
     */
    private List<HomePageComponent> content = new ArrayList<>();
    private List<Menu> menuList = new ArrayList<>();
    private String gender;
    /**
     * Both flags default to false. Nothing in this class changes them except their setters.
     */
    private boolean showingCachedContent;
    private boolean active;
    private JustInItem justInItem;

    public List<HomePageComponent> getContent() {
        return content;
    }

    public String getGender() {
        return gender;
    }

    public JustInItem getJustInItem() {
        return justInItem;
    }

    public List<Menu> getMenuList() {
        return menuList;
    }

    public boolean isActive() { return active; }

    public boolean isShowingCachedContent() {
        return showingCachedContent;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setContent(List<HomePageComponent> content) {
        this.content = content;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setJustInItem(JustInItem justInItem) {
        this.justInItem = justInItem;
    }

    public void setMenuList(List<Menu> menuList) {
        this.menuList = menuList;
    }
    public void setShowingCachedContent(boolean showingCachedContent) {
        this.showingCachedContent = showingCachedContent;
    }

    /**
     * Has getters only. Its fields are package-private, so they can be filled only by code in this
     * package or by reflection such as Gson's field binding.
     */
    public static class Shoppable {

        String text;
        String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

    }

}
