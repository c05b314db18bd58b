/*
 * Event carrying the code of a selected product as a string, fixed at construction.
 */
package com.galvitor.domain.events;

public class ProductSelectedEvent {

    private final String productCode;

    public ProductSelectedEvent(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}
