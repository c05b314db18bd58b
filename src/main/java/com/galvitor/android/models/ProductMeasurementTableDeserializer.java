/*
 * Builds a size chart from the variantOptions array. When the array has entries, a header row is
 * made first from the first variant's measurement codes, paired with a "Size" index cell. Then
 * each variant adds one index cell and one matrix row of cm/inch values, so indexColum and matrix
 * stay the same length.
 */
package com.galvitor.android.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductMeasurementTableDeserializer implements JsonDeserializer<ProductMeasurementTable> {
    @Override
    public ProductMeasurementTable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        ProductMeasurementTable productMeasurementTable = new ProductMeasurementTable();

        // A missing variantOptions key throws here; an empty array produces an empty table with no
        // header.
        JsonArray variantOptions = json.getAsJsonObject().get("variantOptions").getAsJsonArray();
        if (variantOptions.size() > 0) {
            // put measurement titles first (matrix header)
            JsonArray array0 = variantOptions.get(0).getAsJsonObject().get("sizeMeasurements")
                    .getAsJsonArray();
            // This "Size" cell lines up with the header row added just below, e.g. two variants
            // give indexColum ["Size","S","M"] and three matrix rows.
            productMeasurementTable.getIndexColum().add(new SizeCell(SizeCell.TYPE_INDEX_COLUMN, "Size"));
            List<SizeCell> row0 = new ArrayList<>();
            productMeasurementTable.getMatrix().add(row0);
            for (JsonElement element0 : array0) {
                String title = element0.getAsJsonObject().get("sizeMeasurementCode").getAsString();
                // Dashes become underscores, e.g. "waist-width" becomes "waist_width"; the value
                // rows keep the raw code.
                row0.add(new SizeCell(SizeCell.TYPE_MATRIX_HEADER, title.replace("-", "_")));
            }
        }

        // put measurement values (matrix)
        for (JsonElement element : variantOptions) {
            JsonObject sizeData = element.getAsJsonObject().get("sizeData").getAsJsonObject();
            // A null size value adds a blank index cell, so indexColum keeps one entry per
            // matrix row.
            if (!sizeData.get("value").isJsonNull()) {
                String indexColumnValue = sizeData.get("value").getAsString();
                productMeasurementTable.getIndexColum().add(
                        new SizeCell(SizeCell.TYPE_INDEX_COLUMN, indexColumnValue));
            } else {
                productMeasurementTable.getIndexColum().add(new SizeCell(SizeCell.TYPE_INDEX_COLUMN, " "));
            }
            List<SizeCell> row = new ArrayList<>();
            productMeasurementTable.getMatrix().add(row);
            // Each row follows this variant's own measurement order, while the header follows the
            // first variant, so columns line up only when every variant lists the same codes in
            // the same order; each cell keeps its code for matching.
            JsonArray measurementValuesArray = element.getAsJsonObject().get("sizeMeasurements")
                    .getAsJsonArray();
            for (JsonElement measurementValue : measurementValuesArray) {
                String code = measurementValue.getAsJsonObject().get("sizeMeasurementCode").getAsString();

                String cmValue = " ";
                // get returns Java null for an absent key and JsonNull for an explicit null, so
                // both are checked, and either one leaves the blank " ".
                if (measurementValue.getAsJsonObject().get("dimensionCm") != null &&
                        !measurementValue.getAsJsonObject().get("dimensionCm").isJsonNull()) {
                    cmValue = measurementValue.getAsJsonObject().get("dimensionCm").getAsString();
                }
                String inValue = " ";
                if (measurementValue.getAsJsonObject().get("dimensionInch") != null &&
                        !measurementValue.getAsJsonObject().get("dimensionInch").isJsonNull()) {
                    inValue = measurementValue.getAsJsonObject().get("dimensionInch").getAsString();
                }
                row.add(new SizeCell(SizeCell.TYPE_MATRIX_VALUE, cmValue, inValue, code));
            }
        }

        return productMeasurementTable;
    }
}
