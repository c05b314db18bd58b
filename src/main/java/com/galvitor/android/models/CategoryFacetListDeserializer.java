/*
 * Converts a JSON array into a list of CategoryFacet, one element at a time, and gives any
 * non-array input an empty list.
 */
package com.galvitor.android.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.galvitor.core.models.CategoryFacet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryFacetListDeserializer implements JsonDeserializer<List<CategoryFacet>> {
    @Override
    public List<CategoryFacet> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null, object or primitive element takes this branch, so the caller gets an empty
        // mutable list instead of an exception.
        if (!json.isJsonArray()) {
            return new ArrayList<>();
        }

        // A fresh Gson with this same deserializer registered is built on every call, so a
        // List<CategoryFacet> field inside a facet is parsed through this method again.
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<List<CategoryFacet>>() {}.getType(), new CategoryFacetListDeserializer()).create();

        List<CategoryFacet> result = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray()) {
            CategoryFacet categoryFacets = gson.fromJson(element, CategoryFacet.class);
            result.add(categoryFacets);
        }
        return result;
    }
}
