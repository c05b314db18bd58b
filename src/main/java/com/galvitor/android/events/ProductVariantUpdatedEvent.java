package com.galvitor.android.events;

import com.galvitor.data.models.ProductVariant;

/** Represents the event which is triggered when a ProductVariant is updated when performing an API request
 */
public class ProductVariantUpdatedEvent {

    /** Member variables */
    private final ProductVariant variant;

    /** Constructor
     * @param variant The ProductVariant loaded
     */
    public ProductVariantUpdatedEvent(ProductVariant variant) {
        this.variant = variant;
    }

    /**
     * Returns the variant given at construction; the field is final, so it never changes.
     */
    public ProductVariant getVariant() { return variant; }

}
