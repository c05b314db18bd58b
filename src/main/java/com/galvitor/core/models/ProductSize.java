/*
 * Deprecated read-only size record, filled by Gson as the sizeData of a ProductVariant. It has no
 * setters, so any field absent from the JSON keeps its Java default (0, null or false).
 */
package com.galvitor.core.models;

@Deprecated
public class ProductSize {

    private int sortOrder;
    private String baseCode;
    private boolean available;
    private boolean oneSize;
    private String value;

    public int getSortOrder() {
        return sortOrder;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isOneSize() {
        return oneSize;
    }

    public String getValue() {
        return value;
    }
}
