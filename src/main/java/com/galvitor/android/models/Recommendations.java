/*
 * Holds recommended products as a list of Product from the com.galvitor.data.models package.
 */
package com.galvitor.android.models;

import com.galvitor.data.models.Product;

import java.util.List;

public class Recommendations
{
    private List<Product> results;

    public List<Product> getResults()
    {
        return results;
    }
}
