/*
 * Reads a mini shopping bag in two passes. First, Gson maps the whole element onto MiniBag, with
 * BigDecimalDeserializer registered so unreadable amounts become zero. Then each element of the
 * entries array is rebuilt by hand into a MiniBagLine and appended to the bag's line list. Every
 * field of a line is read in its own try block, so a missing or wrongly typed field is logged and
 * left unset while the rest of the line is still filled.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galvitor.data.models.MiniBag;
import com.galvitor.data.models.MiniBagLine;
import com.galvitor.data.models.Price;
import com.galvitor.data.utilities.logging.MLog;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class MiniBagDeserializer implements JsonDeserializer<MiniBag> {

    @Override
    public MiniBag deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BigDecimal.class, new BigDecimalDeserializer());
        Gson gson = gsonBuilder.create();

        MiniBag bag;
        try {
            // Any failure here, which the log message puts down to empty-string results, yields a
            // new empty MiniBag and skips the line pass.
            bag = gson.fromJson(jsonElement, MiniBag.class);
        } catch (Exception e) {
            MLog.d("MiniBag results are empty strings. Returning an empty object...");
            return new MiniBag();
        }

        JsonArray entriesJsonArray;
        try {
            // If entries is absent or not an array, the bag from the first pass is returned with
            // no lines added here.
            entriesJsonArray = jsonElement.getAsJsonObject().get("entries").getAsJsonArray();
        } catch (Exception e) {
            MLog.log(e);
            return bag;
        }

        for (JsonElement e : entriesJsonArray) {
            MiniBagLine entry = new MiniBagLine();
            // A non-object entry makes getAsJsonObject throw outside any try block, which ends the
            // whole deserialize.
            JsonObject json = e.getAsJsonObject();

            try {
                entry.setUnitPrice(gson.fromJson(json.getAsJsonObject("unitPrice"), Price.class));
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setTotalPrice(gson.fromJson(json.getAsJsonObject("totalPrice"), Price.class));
            } catch (Exception ex) {
                MLog.log(ex);

            }

            try {
                entry.setQuantity(json.getAsJsonPrimitive("quantity").getAsInt());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setUrlThumbnail("https:"+json.getAsJsonObject("product").getAsJsonObject("primaryImageMap").getAsJsonObject("thumbnail").getAsJsonPrimitive("url").getAsString());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setEntryNumber(json.getAsJsonPrimitive("entryNumber").getAsInt());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setBaseCode(json.getAsJsonObject("product").getAsJsonPrimitive("baseCode").getAsString());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setCode(json.getAsJsonObject("product").getAsJsonPrimitive("code").getAsString());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setColour(json.getAsJsonObject("product").getAsJsonPrimitive("refinementColour").getAsString());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setDesignerName(json.getAsJsonObject("product").getAsJsonObject("designer").getAsJsonPrimitive("name").getAsString());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setName(json.getAsJsonObject("product").getAsJsonPrimitive("name").getAsString());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            try {
                entry.setGiftCard(json.getAsJsonPrimitive("isGiftCardItem").getAsBoolean());
            } catch (Exception ex) {
                MLog.log(ex);
            }


            try {
                // Takes the size from the first baseOptions element only; an empty array makes
                // get(0) throw, which is logged and leaves the size unset.
                entry.setSizeDataValue(((JsonArray) json
                        .getAsJsonObject("product")
                        .get("baseOptions"))
                        .get(0)
                        .getAsJsonObject()
                        .getAsJsonObject("selected")
                        .getAsJsonObject("sizeData")
                        .get("value")
                        .getAsString());
            } catch (Exception ex) {
                MLog.log(ex);
            }

            // One line is added per entry even if every field failed, so on normal return the
            // number of added lines equals the entries array length.
            bag.getMiniBagLines().add(entry);
        }
        return bag;
    }
}
