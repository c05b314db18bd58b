package com.galvitor.android.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Same index column and matrix layout as ProductMeasurementTable, plus a type label.
 */
public class SizeConversionTable {

    private String type;
    private List<SizeCell> indexColum;
    private List<List<SizeCell>> matrix;

    public SizeConversionTable() {
        indexColum = new ArrayList<>();
        matrix = new ArrayList<>();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Decodes only the &amp; entity, e.g. "Tops &amp; Coats" becomes "Tops & Coats". A null
        // type throws.
        this.type = type.replace("&amp;", "&");
    }

    public List<SizeCell> getIndexColum() {
        return indexColum;
    }

    public List<List<SizeCell>> getMatrix() {
        return matrix;
    }
}
