/*
 * Holds a personal title as a code with its display name.
 */
package com.galvitor.android.models;

public class PersonTitle
{
    private String code;
    private String name;

    public String getName()
    {
        return name;
    }

    public String getCode()
    {
        return code;
    }
}
