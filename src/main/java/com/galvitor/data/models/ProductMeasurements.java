/*
 * Pairs a measurement table with a measuring guide. Both are final, are set only by the
 * constructor and are not checked for null.
 */
package com.galvitor.data.models;

public class ProductMeasurements {

    private final ProductMeasurementTable table;
    private final MeasuringGuide guide;

    public ProductMeasurements(ProductMeasurementTable table, MeasuringGuide guide) {
        this.table = table;
        this.guide = guide;
    }

    public MeasuringGuide getGuide() {
        return guide;
    }

    public ProductMeasurementTable getTable() {
        return table;
    }
}
