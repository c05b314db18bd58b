/*
 * Parses a JSON value as a list of strings and turns any parse failure into an empty list.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class StringListDeserializer implements JsonDeserializer<List<String>> {

    private Gson gson;

    public StringListDeserializer() {
        gson = new Gson();
    }

    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // This uses its own plain Gson rather than the context, so an object or a number in place
        // of an array gives an empty list instead of an error.
        try {
            return gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
