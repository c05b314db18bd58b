/*
 * Size-chart grid: matrix holds the rows of cells, and indexColum holds the size label for each
 * row at the same index.
 */
package com.galvitor.android.models;

import java.util.ArrayList;
import java.util.List;

public class ProductMeasurementTable {

    private List<SizeCell> indexColum;
    private List<List<SizeCell>> matrix;

    public ProductMeasurementTable() {
        indexColum = new ArrayList<>();
        matrix = new ArrayList<>();
    }

    /**
     * Both getters return the live lists, which ProductMeasurementTableDeserializer fills in
     * place.
     */
    public List<SizeCell> getIndexColum() {
        return indexColum;
    }

    public List<List<SizeCell>> getMatrix() {
        return matrix;
    }
}
