/*
 * Collects the products of one transaction as a list of ProductRequest entries. It is either
 * filled one entry at a time through addProductCode after the empty constructor, or seeded with a
 * single product by the three-argument constructor.
 */
package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

public class TransactionRequest {
    private List<ProductRequest> productCodeList = new ArrayList<>();

    public void addProductCode(ProductRequest productCode) {
        productCodeList.add(productCode);
    }

    public TransactionRequest(String code, String qty, String giftMessage) {
        ProductRequest productCode = new ProductRequest();
        productCode.setCode(code);
        productCode.setQty(qty);
        // A null gift message leaves the setter uncalled, so the product keeps whatever
        // ProductRequest holds by default.
        if (giftMessage != null) {
            productCode.setGiftMessage(giftMessage);
        }

        this.addProductCode(productCode);
    }

    public TransactionRequest() {}
}
