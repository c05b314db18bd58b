package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

public class SizeConversionTable {

    private List<SizeCell> indexColum = new ArrayList<>();

    private List<List<SizeCell>> matrix = new ArrayList<>();

    private String type;

    public List<SizeCell> getIndexColum() {
        return indexColum;
    }

    public List<List<SizeCell>> getMatrix() {
        return matrix;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Decodes "&amp;" to "&", so "Shoes &amp; Boots" becomes "Shoes & Boots". type must not be
        // null.
        this.type = type.replace("&amp;", "&");
    }
}
