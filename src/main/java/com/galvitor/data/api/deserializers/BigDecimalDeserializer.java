/*
 * Reads a BigDecimal with a plain Gson instance and turns any failure into zero, so a field of
 * that type gets BigDecimal zero instead of failing the whole parse.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class BigDecimalDeserializer implements JsonDeserializer<BigDecimal> {

    private Gson gson;

    public BigDecimalDeserializer() {
        gson = new Gson();
    }

    @Override
    public BigDecimal deserialize(JsonElement jsonElement, Type typeOfT, com.google.gson.JsonDeserializationContext context)
    {

        try {
            return gson.fromJson(jsonElement, BigDecimal.class);
        } catch (Exception e) {
            return new BigDecimal(0);
        }
    }
}
