/*
 * Builds a request body holding a list of ProductRequest entries; the three-argument constructor
 * starts it with one product, and addProductCode appends more in call order.
 */
package com.galvitor.android.models;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class TransactionRequest {

    private List<ProductRequest> productCodeList = new ArrayList<>();

    public TransactionRequest() {
    }

    public TransactionRequest(String code, String qty, @Nullable String giftMessage) {
        ProductRequest product = new ProductRequest();
        product.setCode(code);
        product.setQty(qty);
        // A null gift message leaves the product's own default untouched.
        if (giftMessage != null) {
            product.setGiftMessage(giftMessage);
        }
        addProductCode(product);
    }

    public void addProductCode(ProductRequest productRequest) {
        this.productCodeList.add(productRequest);
    }
}
