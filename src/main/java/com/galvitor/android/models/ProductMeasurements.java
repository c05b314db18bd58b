/*
 * Pairs a parsed measurement table with a measuring guide in final fields set once by the
 * constructor.
 */
package com.galvitor.android.models;

public class ProductMeasurements {

    private final ProductMeasurementTable table;
    private final MeasuringGuide guide;

    public ProductMeasurements(ProductMeasurementTable productMeasurementTable,
                               MeasuringGuide measuringGuide) {
        table = productMeasurementTable;
        guide = measuringGuide;
    }

    public ProductMeasurementTable getTable() {
        return table;
    }

    public MeasuringGuide getGuide() {
        return guide;
    }
}
