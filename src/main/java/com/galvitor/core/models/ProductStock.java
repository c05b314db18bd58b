/*
 * Stock record pairing a numeric level with a nested status object.
 */
package com.galvitor.core.models;

public class ProductStock {
    private class StockLevelStatus {
        private String code;
    }

    private int stockLevel;
    private StockLevelStatus stockLevelStatus;

    public int getStockLevel() {
        return stockLevel;
    }

    /**
     * Flattens the nested status to its code, or to an empty string when the status object or its
     * code is absent, so callers need no null check.
     */
    public String getStockLevelStatus() {
        if (stockLevelStatus != null && stockLevelStatus.code != null) {
            return stockLevelStatus.code;
        } else {
            return "";
        }
    }
}
