/*
 * Builds a MiniBag from a cart JSON in two passes. First a Gson with BigDecimalDeserializer maps
 * the whole object onto MiniBag, so numbers that cannot be read become zero. Then each item in
 * "entries" is read field by field into a new MiniBagLine, which is appended to getMiniBagLines().
 * Each field has its own try block, so a missing or malformed field is logged and left unset while
 * the rest of the line and the other lines still parse.
 */
package com.galvitor.android.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galvitor.core.models.MiniBag;
import com.galvitor.core.models.MiniBagLine;
import com.galvitor.core.models.Price;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import timber.log.Timber;

/**
 *
 * Custom parser for deserializing the result for MiniBag-related API calls. The raw connector
 * integration makes it hard to find a 'perfect' way to parse the result. As a solution, we parse
 * the edge cases separately. But since we also know that the result is only a cart-related
 * JSON, we don't need to stop the parsing after an exception occurs.
 *
 *
 */

public class MiniBagDeserializer implements JsonDeserializer<MiniBag> {

    @Override
    public MiniBag deserialize(JsonElement object, Type type, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BigDecimal.class, new BigDecimalDeserializer())
                .create();

        MiniBag miniBag = new MiniBag();
        try {
            // If the whole-object mapping fails, the freshly built empty MiniBag is returned
            // rather than throwing.
            miniBag = gson.fromJson(object, MiniBag.class);
        } catch (Exception e) {
            Timber.i("MiniBag results are empty strings. Returning a empty object...");
            return miniBag;
        }

        JsonArray bagItems;

        try {
            // Without an "entries" array the bag from the first pass is returned as it is, with no
            // lines added.
            bagItems = object.getAsJsonObject().get("entries").getAsJsonArray();
        } catch (Exception e) {
            Timber.e(e);
            // Return, since we already have the mini bag object
            return miniBag;
        }

        for (JsonElement je : bagItems) {
            MiniBagLine miniBagLine = new MiniBagLine();
            // A non-object entry throws here outside any try block, which stops the whole parse.
            JsonObject j = je.getAsJsonObject();

            try {
                miniBagLine.setUnitPrice(gson.fromJson(j.getAsJsonObject("unitPrice"), Price.class));
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setTotalPrice(gson.fromJson(j.getAsJsonObject("totalPrice"), Price.class));
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                // A missing key makes getAsJsonPrimitive return null, and the resulting
                // NullPointerException is caught, so the line keeps its default quantity.
                miniBagLine.setQuantity(j.getAsJsonPrimitive("quantity").getAsInt());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                String urlThumbnail = "https:" + j.getAsJsonObject("product").getAsJsonObject("primaryImageMap")
                        .getAsJsonObject("thumbnail").getAsJsonPrimitive("url").getAsString();
                miniBagLine.setUrlThumbnail(urlThumbnail);
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setEntryNumber(j.getAsJsonPrimitive("entryNumber").getAsInt());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setBaseCode(j.getAsJsonObject("product").getAsJsonPrimitive("baseCode").getAsString());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setCode(j.getAsJsonObject("product").getAsJsonPrimitive("code").getAsString());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setColour(j.getAsJsonObject("product").getAsJsonPrimitive("refinementColour").getAsString());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setDesignerName(j.getAsJsonObject("product").getAsJsonObject("designer").getAsJsonPrimitive("name").getAsString());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setName(j.getAsJsonObject("product").getAsJsonPrimitive("name").getAsString());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                miniBagLine.setGiftCard(j.getAsJsonPrimitive("isGiftCardItem").getAsBoolean());
            } catch (Exception e) {
                Timber.e(e);
            }

            try {
                // The size comes from the first entry of product.baseOptions only; an empty array
                // throws and is caught, which leaves the size unset.
                miniBagLine.setSizeDataValue(j.getAsJsonObject("product").getAsJsonArray("baseOptions").get(0)
                        .getAsJsonObject().getAsJsonObject("selected").getAsJsonObject("sizeData").
                                get("value").getAsString());
            } catch (Exception e) {
                Timber.e(e);
            }

            // Lines are added even when every field failed, so each entry produces exactly one
            // line.
            miniBag.getMiniBagLines().add(miniBagLine);
        }
        return miniBag;
    }
}
