/*
 * Read-only size option of a product: a base code, a display value, a sort order, and availability
 * and one-size flags. It has no setters, and ProductVariant reads it from the "sizeData" key.
 */
package com.galvitor.data.models;

@SuppressWarnings({"SpellCheckingInspection"})
@Deprecated
public class ProductSize {

    private boolean available;

    private String baseCode;

    private boolean oneSize;

    private int sortOrder;

    private String value;

    public String getBaseCode() {
        return baseCode;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getValue() {
        return value;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isOneSize() {
        return oneSize;
    }
}
