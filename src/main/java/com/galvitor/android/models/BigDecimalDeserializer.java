package com.galvitor.android.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 *
 * Custom parser for deserializing {@link BigDecimal} results. If a result cannot be parsed (e.g. an
 * empty string ""), the result will be automatically changed to a BigDecimal instance with value zero (0).
 *
 */

public class BigDecimalDeserializer implements JsonDeserializer<BigDecimal> {
    /**
     * Plain Gson without this adapter registered, so parsing here cannot recurse back into this
     * deserializer.
     */
    private Gson gson;

    public BigDecimalDeserializer() {
        gson = new Gson();
    }

    @Override
    public BigDecimal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            return gson.fromJson(json, BigDecimal.class);
        } catch (Exception ex) {
            // Any failure, such as an empty string, yields zero. Callers cannot tell a real zero
            // from an unparseable value.
            return new BigDecimal(0);
        }
    }
}
