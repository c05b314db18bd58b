/*
 * Holds a stock level count and a nested status whose code is exposed as a string.
 */
package com.galvitor.data.models;

@SuppressWarnings("SpellCheckingInspection")
public class ProductStock{

    private int stockLevel;

    private StockLevelStatus stockLevelStatus = null;

    public int getStockLevel() {
        return stockLevel;
    }

    /**
     * Returns "" rather than null when the status object or its code is missing.
     */
    public String getStockLevelStatus() {
        if (stockLevelStatus != null && stockLevelStatus.code != null) {
            return stockLevelStatus.code;
        }
        return "";
    }

    public class StockLevelStatus {
        private String code;

        private StockLevelStatus() {}
    }
}
