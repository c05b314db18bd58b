/*
 * Holds a size table as an index column and a matrix of SizeCell rows. Both start empty, and the
 * getters return the stored lists, not copies.
 */
package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

public class ProductMeasurementTable {

    private List<SizeCell> indexColum = new ArrayList<>();
    private List<List<SizeCell>> matrix = new ArrayList<>();

    public List<SizeCell> getIndexColum() {
        return indexColum;
    }

    public List<List<SizeCell>> getMatrix() {
        return matrix;
    }
}
