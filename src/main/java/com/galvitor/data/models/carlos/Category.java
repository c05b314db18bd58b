/*
 * A named category that can be toggled selected. It starts unselected, and both the name and the
 * flag can be changed later.
 */
package com.galvitor.data.models.carlos;

public class Category {
    private String categoryName;
    private boolean selected;

    public Category(String categoryName) {
        this.categoryName = categoryName;
        this.selected = false;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() { return selected; }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
