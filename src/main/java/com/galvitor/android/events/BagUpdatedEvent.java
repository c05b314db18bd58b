/*
 * Holds one product code string, set once by the constructor and returned unchanged.
 */
package com.galvitor.android.events;

public class BagUpdatedEvent {
    private final String productCode;

    public String getProductCode() {
        return productCode;
    }

    public BagUpdatedEvent(String productCode) {
        this.productCode = productCode;
    }
}
