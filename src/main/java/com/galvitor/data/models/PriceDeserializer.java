package com.galvitor.data.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.galvitor.data.api.deserializers.BigDecimalDeserializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Deserializes a Price with a Gson that reads BigDecimal values through BigDecimalDeserializer.
 * Returns null when the element cannot be read.
 */
public class PriceDeserializer implements JsonDeserializer<Price> {

    private Gson gson;

    public PriceDeserializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BigDecimal.class, new BigDecimalDeserializer());
        // Uses its own Gson rather than the context, so adapters registered with the caller do not
        // apply to this Price read.
        gson = gsonBuilder.create();
    }

    @Override
    public Price deserialize(JsonElement json, Type typeofT, JsonDeserializationContext context) {
        try {
            return gson.fromJson(json, Price.class);
        } catch (Exception e) {
            return null;
        }
    }
}
