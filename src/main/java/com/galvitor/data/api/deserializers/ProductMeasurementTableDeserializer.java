/*
 * Builds a measurement table from a product's "variantOptions" array, with one matrix row per
 * variant. When the array is non-empty, the first matrix row is a header taken from the first
 * variant's measurement codes, and the index column starts with a "Size" cell to line up with that
 * header row. Each variant then adds one index cell and one row of value cells, and an empty array
 * yields a table with no rows.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.galvitor.data.models.ProductMeasurementTable;
import com.galvitor.data.models.SizeCell;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ProductMeasurementTableDeserializer implements JsonDeserializer<ProductMeasurementTable> {

    @Override
    public ProductMeasurementTable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        ProductMeasurementTable table = new ProductMeasurementTable();

        JsonArray variantOptions = json.getAsJsonObject().get("variantOptions").getAsJsonArray();

        // Header cells come only from the first variant, and later rows are matched to them by
        // position alone, so every variant needs its codes in the same order.
        if (variantOptions.size() > 0) {

            JsonElement e = variantOptions.get(0);
            JsonArray firstSizeMeasurements = e.getAsJsonObject().get("sizeMeasurements").getAsJsonArray();
            table.getIndexColum().add(new SizeCell(SizeCell.TYPE_INDEX_COLUMN, "Size"));

            ArrayList<SizeCell> l = new ArrayList<>();
            table.getMatrix().add(l);
            for(JsonElement s: firstSizeMeasurements)
            {
                String headerCode = s.getAsJsonObject().get("sizeMeasurementCode").getAsString();
                // Hyphens become underscores only in header cells, e.g. "chest-width" becomes
                // "chest_width"; value cells below keep the code exactly as received.
                headerCode = headerCode.replace("-","_");
                l.add(new SizeCell(SizeCell.TYPE_MATRIX_HEADER, headerCode));
            }

        }

        // With two variants the index column ends as "Size" plus one title per variant, and the
        // matrix as the header row plus two value rows, so index position i labels matrix row i.
        for (JsonElement k : variantOptions) {

            JsonElement sizeData = k.getAsJsonObject().get("sizeData");
            JsonObject sizeDataObject = sizeData.getAsJsonObject();

            JsonElement valueElement = sizeDataObject.get("value");
            // A JSON null "value" adds a blank index cell, so the index column stays aligned with the rows.
            if (!(valueElement instanceof JsonNull)) {
                String title = sizeDataObject.get("value").getAsString();
                table.getIndexColum().add(new SizeCell(SizeCell.TYPE_INDEX_COLUMN, title));
            } else {
                table.getIndexColum().add(new SizeCell(SizeCell.TYPE_INDEX_COLUMN, " "));
            }

            ArrayList<SizeCell> l = new ArrayList<>();
            table.getMatrix().add(l);

            JsonArray sizeMeasurements = k.getAsJsonObject().get("sizeMeasurements").getAsJsonArray();
            for (JsonElement s : sizeMeasurements) {

                String code = s.getAsJsonObject().get("sizeMeasurementCode").getAsString();
                String cmValue;
                String inchValue;
                JsonElement dimensionCmElement = s.getAsJsonObject().get("dimensionCm");
                // A missing or JSON null dimension becomes a single space, so each measurement
                // still adds exactly one cell and the row keeps its width.
                if (dimensionCmElement == null ||  dimensionCmElement instanceof JsonNull) {
                    cmValue = " ";
                } else {
                    cmValue = dimensionCmElement.getAsString();
                }
                JsonElement dimensionInchElement = s.getAsJsonObject().get("dimensionInch");
                if (dimensionInchElement == null ||  dimensionInchElement instanceof JsonNull) {
                    inchValue = " ";
                } else {
                    inchValue = dimensionInchElement.getAsString();
                }
                l.add(new SizeCell(SizeCell.TYPE_MATRIX_VALUE, cmValue, inchValue, code));
            }
        }

        return table;
    }
}
