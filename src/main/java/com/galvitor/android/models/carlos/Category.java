/*
 * Keeps a category name and a selection flag; a new category starts unselected, and both fields
 * can be changed later through setters.
 */
package com.galvitor.android.models.carlos;

public class Category {

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Category(String categoryName) {
        this.categoryName = categoryName;
        this.selected = false;
    }

    public String getCategoryName() {
        return categoryName;
    }

    private String categoryName;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    private boolean selected;
}
