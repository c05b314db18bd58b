/*
 * Event whose type constant tells which payload it carries; the constructor sets only the type,
 * and the matching data is attached afterwards through a setter.
 */
package com.galvitor.domain.events;

import com.galvitor.data.models.ProductMeasurements;
import com.galvitor.data.models.SizeConversionTable;

/**
 * A generic "loaded" event for the result of size and fit API requests.
 */
public class SizeAndFitDataLoadedEvent {
    /**
     * Type values: 0 means a size conversion table was loaded, and 1 means product measurements
     * were loaded.
     */
    public static final int TYPE_PRODUCT_SIZE_CONVERSION = 0;
    public static final int TYPE_PRODUCT_MEASUREMENTS = 1;
    
    /**
     * Both payload fields stay null until their setter is called, so a receiver should read the
     * one that matches getType.
     */
    private SizeConversionTable sizeConversionTable;
    private ProductMeasurements measurements;
    private final int type;

    public SizeAndFitDataLoadedEvent(int type) {
        this.type = type;
    }

    public ProductMeasurements getMeasurements() {
        return measurements;
    }

    public SizeConversionTable getSizeConversionTable() {
        return sizeConversionTable;
    }

    public int getType() {
        return type;
    }

    public void setMeasurements(ProductMeasurements measurements) {
        this.measurements = measurements;
    }

    public void setSizeConversionTable(SizeConversionTable sizeConversionTable) {
        this.sizeConversionTable = sizeConversionTable;
    }
}
