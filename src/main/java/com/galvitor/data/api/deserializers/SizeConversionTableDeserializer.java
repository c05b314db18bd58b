/*
 * Builds a size conversion table from JSON text embedded as a string in "content". Rows of
 * "tableData" are visited in sorted key order, and in each row the first cell goes to the index
 * column. The rest become header cells for the first row and value cells for every later row.
 * Unsupported reads and syntax errors are logged and rethrown as JsonParseException.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.JsonParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.galvitor.data.models.SizeCell;
import com.galvitor.data.models.SizeConversionTable;
import com.galvitor.data.utilities.logging.MLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads "content" as a string and parses it as JSON: an object holding
 * "type" and "tableData".
 */
public class SizeConversionTableDeserializer implements JsonDeserializer<SizeConversionTable> {

    @Override
    public SizeConversionTable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        String data = null;
        try {
            data = json.getAsJsonObject().get("content").getAsString();

            JsonObject d = JsonParser.parseString(data).getAsJsonObject();
            SizeConversionTable table = new SizeConversionTable();

            table.setType(d.get("type").getAsString());

            JsonObject tableDataObject = d.get("tableData").getAsJsonObject();

            int rowId = 1;

            // Row keys are sorted as numbers when all of them are numeric, otherwise as strings.
            // The sorted order sets which row becomes the header.
            List<String> sl = jsonKeysAsSortedList(tableDataObject.entrySet());

            for (String k : sl) {

                JsonArray rowData = tableDataObject.get(k).getAsJsonArray();
                int columnId = 1;

                ArrayList<SizeCell> l = new ArrayList<>();
                table.getMatrix().add(l);

                for (JsonElement r : rowData) {

                    String column = r.getAsJsonObject().get("column").getAsString();

                    // For a first sorted row [{"column":"EU"},{"column":"S"},{"column":"M"}], "EU"
                    // becomes an index cell and "S" and "M" header cells; the same shape in a
                    // later row gives value cells.
                    if (columnId == 1) {

                        SizeCell c = new SizeCell(SizeCell.TYPE_INDEX_COLUMN, column);
                        table.getIndexColum().add(c);
                    } else {
                        if (rowId == 1)
                            l.add(new SizeCell(SizeCell.TYPE_MATRIX_HEADER, column));
                        else
                            l.add(new SizeCell(SizeCell.TYPE_MATRIX_VALUE, column));
                    }

                    columnId++;
                }

                rowId++;
            }

            return table;

        } catch (UnsupportedOperationException e) {
            MLog.w("Error extracting json content from:\n%s", json);
            throw new JsonParseException(e);
        } catch (JsonSyntaxException e) {
            MLog.w("Error parsing json:\n%s", data);
            throw new JsonParseException(e);
        }
    }

    /**
     * Keys stay numeric only if every one parses as a long, and one non-numeric key switches them
     * all to string order. For example, "1","2","10","a" sort as "1","10","2","a", while
     * "1","2","10" alone sort as 1, 2, 10.
     */
    private static List<String> jsonKeysAsSortedList(Set<Map.Entry<String, JsonElement>> entries) {
        ArrayList<String> keys = new ArrayList<>();
        boolean numeric = true;
        for (Map.Entry<String, JsonElement> entry : entries) {
            keys.add(entry.getKey());
            numeric = numeric && isLong(entry.getKey());
        }
        if (numeric)
            Collections.sort(keys, (a, b) -> Long.compare(Long.parseLong(a), Long.parseLong(b)));
        else
            Collections.sort(keys);
        return keys;
    }

    private static boolean isLong(String s) {
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
