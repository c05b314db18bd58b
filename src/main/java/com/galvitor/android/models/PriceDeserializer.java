/*
 * Parses a Price with its own Gson, in which BigDecimalDeserializer turns unreadable amounts into
 * zero and any other failure gives null.
 */
package com.galvitor.android.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.galvitor.core.models.Price;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 *
 * Custom parser for deserializing the result for price-related API calls. If the price cannot be
 * parsed, null is returned.
 *
 */

public class PriceDeserializer implements JsonDeserializer<Price> {
    private Gson gson;

    public PriceDeserializer() {
        // This inner Gson has no PriceDeserializer registered, so parsing Price here does not
        // recurse into this class.
        gson = new GsonBuilder()
                .registerTypeAdapter(BigDecimal.class, new BigDecimalDeserializer())
                .create();
    }

    @Override
    public Price deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return gson.fromJson(json, Price.class);
        } catch (Exception ex) {
            // Returning null lets an enclosing object still parse, with this price left empty
            // instead of the whole response failing.
            return null;
        }
    }
}
