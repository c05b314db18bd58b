/*
 * Reads a JSON array into a list of CategoryFacet, one element at a time, and gives an empty list
 * for any element that is not an array.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.galvitor.data.models.CategoryFacet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CategoryFacetListDeserializer implements JsonDeserializer<List<CategoryFacet>> {

    @Override
    public List<CategoryFacet> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!(json instanceof JsonArray)) {
            return new ArrayList<>();
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        java.lang.reflect.Type type = new TypeToken<List<CategoryFacet>>(){}.getType();
        // Registering this class for List<CategoryFacet> means any field of that type inside a
        // facet is read through a new instance of it, so nested facet lists follow the same
        // non-array rule.
        gsonBuilder.registerTypeAdapter(type, new CategoryFacetListDeserializer());
        Gson gson = gsonBuilder.create();

        List<CategoryFacet> facets = new ArrayList<>();
        for (JsonElement facet : json.getAsJsonArray()) {
            facets.add(gson.fromJson(facet, CategoryFacet.class));
        }

        return facets;
    }
}
