/*
 * Holds a stock level and a nested status object. getStockLevelStatus flattens that object to its
 * code and returns "" when the object or its code is missing.
 */
package com.galvitor.android.models;

public class ProductStock
{
    private int stockLevel;
    private StockLevelStatus stockLevelStatus;

    public int getStockLevel()
    {
        return stockLevel;
    }

    public String getStockLevelStatus()
    {
        return stockLevelStatus != null && stockLevelStatus.code != null ? stockLevelStatus.code : "";
    }

    /**
     * Matches a nested status object whose only field is code.
     */
    private class StockLevelStatus
    {
        private String code;
    }
}
