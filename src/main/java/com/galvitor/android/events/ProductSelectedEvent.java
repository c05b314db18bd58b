/*
 * Holds one product code string, fixed at construction and returned unchanged.
 */
package com.galvitor.android.events;

public class ProductSelectedEvent {
    private final String productCode;

    public ProductSelectedEvent(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}
