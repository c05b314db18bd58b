/*
 * Converts a JSON wrapper whose "content" string holds a second JSON document into a
 * SizeConversionTable. The inner document's "type" is copied, then the rows of its "tableData"
 * object are read in the order jsonKeysAsSortedList gives. Each row is split into one index-column
 * cell and a row of matrix cells.
 */
package com.galvitor.android.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates SizeConversionTable from raw json data, where the table itself
 * is a json document held as a string in the "content" field
 *
 * @see SizeConversionTable
 */
public class SizeConversionTableDeserializer implements JsonDeserializer<SizeConversionTable> {

    @Override
    public SizeConversionTable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // The table is parsed from this string, not from the outer element.
        String convertDoc = json.getAsJsonObject().get("content").getAsString();

        JsonParser jsonParser = new JsonParser();
        JsonObject root = jsonParser.parse(convertDoc).getAsJsonObject();

        SizeConversionTable table = new SizeConversionTable();
        table.setType(root.get("type").getAsString());

        JsonObject matrixJson = root.get("tableData").getAsJsonObject();

        int rowCount = 1;
        // Numeric row keys are sorted by value, so "2" comes before "10". Row order follows that
        // sort, not the order in the document.
        for (String rowKey : jsonKeysAsSortedList(matrixJson.entrySet())){
            JsonArray array = matrixJson.get(rowKey).getAsJsonArray();
            List<SizeCell> dataRow = new ArrayList<>();
            // The row is attached before it is filled, even if it ends up empty, so the matrix
            // gets one list per key.
            table.getMatrix().add(dataRow);
            int columnCount = 1;
            for (JsonElement element : array) {
                String columnValue = element.getAsJsonObject().get("column").getAsString();
                // The first element of each row becomes a kind 0 index cell and is left out of
                // dataRow, so a row of four elements gives one index cell and three matrix cells.
                if (columnCount == 1) {
                    SizeCell indexCell = new SizeCell(0,columnValue);
                    table.getIndexColum().add(indexCell);
                } else if (rowCount == 1) {
                    // Only the first sorted row gets kind 1; every later row gets kind 2.
                    dataRow.add(new SizeCell(1,columnValue));
                } else {
                    dataRow.add(new SizeCell(2,columnValue));
                }
                columnCount++;
            }
            rowCount++;
        }

        return table;
    }

    private static List<String> jsonKeysAsSortedList(Set<Map.Entry<String, JsonElement>> entrySet){
        List<String> keys = new ArrayList<>();
        for(Map.Entry<String, JsonElement> entry : entrySet){
            keys.add(entry.getKey());
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Only keys made entirely of ASCII digits count as numeric, so "-1" or "1.5" are
                // compared as text.
                boolean aNum = a.matches("\\d+");
                boolean bNum = b.matches("\\d+");
                if (aNum && bNum) {
                    // BigInteger avoids overflow on long keys; equal values such as "007" and "7"
                    // fall back to string order, which puts "007" first.
                    int byValue = new BigInteger(a).compareTo(new BigInteger(b));
                    return byValue != 0 ? byValue : a.compareTo(b);
                }
                if (aNum != bNum) {
                    // Numeric keys come before all others, so "10", "a", "2" sorts to "2", "10",
                    // "a".
                    return aNum ? -1 : 1;
                }
                return a.compareTo(b);
            }
        });
        return keys;
    }
}
