/*
 * Holds separate mens and womens menu lists together with an integer version number, all exposed
 * through getters only.
 */
package com.galvitor.android.models;

import java.util.List;

public class Categories
{
    private List<Menu> mens;
    private List<Menu> womens;
    private int version;

    public int getVersion()
    {
        return version;
    }

    public List<Menu> getMens()
    {
        return mens;
    }

    public List<Menu> getWomens()
    {
        return womens;
    }
}
