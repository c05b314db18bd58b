/*
 * Carries size-and-fit data: an int type fixed at construction, plus a measurements object and a
 * size conversion table set later through setters. Each stays null until its setter runs.
 */
package com.galvitor.android.events;

import com.galvitor.android.models.ProductMeasurements;
import com.galvitor.android.models.SizeConversionTable;

public class SizeAndFitDataLoadedEvent {
    public static final int TYPE_PRODUCT_MEASUREMENTS = 1;
    public static final int TYPE_PRODUCT_SIZE_CONVERSION = 0;
    private ProductMeasurements measurements;
    private SizeConversionTable sizeConversionTable;
    private final int type;

    /**
     * Only the type is set here, and any int is accepted, not just the two declared constants; the
     * payload fields are filled afterwards by the caller.
     */
    public SizeAndFitDataLoadedEvent(int type) {
        this.type = type;
    }

    public ProductMeasurements getMeasurements() {
        return this.measurements;
    }

    public void setMeasurements(ProductMeasurements measurements) {
        this.measurements = measurements;
    }

    public SizeConversionTable getSizeConversionTable() {
        return this.sizeConversionTable;
    }

    public void setSizeConversionTable(SizeConversionTable sizeConversionTable) {
        this.sizeConversionTable = sizeConversionTable;
    }

    public int getType() {
        return this.type;
    }
}
