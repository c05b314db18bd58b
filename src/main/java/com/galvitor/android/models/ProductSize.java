/*
 * Describes one size option with its availability, one-size flag, base code, sort order and
 * displayed value. The class has getters only, so the values can only be read.
 */
package com.galvitor.android.models;

public class ProductSize
{
    private boolean available;
    private String baseCode;
    private boolean oneSize;
    private int sortOrder;
    private String value;

    public int getSortOrder()
    {
        return sortOrder;
    }

    public String getBaseCode()
    {
        return baseCode;
    }

    public boolean isAvailable()
    {
        return available;
    }

    public boolean isOneSize()
    {
        return oneSize;
    }

    public String getValue()
    {
        return value;
    }
}
