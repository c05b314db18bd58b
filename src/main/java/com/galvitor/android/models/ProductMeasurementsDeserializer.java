/*
 * Reads one product JSON twice, once as a measurement table and once as a measuring guide, and
 * returns both wrapped in ProductMeasurements.
 */
package com.galvitor.android.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ProductMeasurementsDeserializer implements JsonDeserializer<ProductMeasurements> {
    @Override
    public ProductMeasurements deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The Gson is rebuilt on every call, with both custom deserializers registered so that the
        // two fromJson calls below reach them.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ProductMeasurementTable.class, new ProductMeasurementTableDeserializer())
                .registerTypeAdapter(MeasuringGuide.class, new MeasuringGuideDeserializer())
                .create();
        // The same element must hold both variantOptions and garmentType.sizeMeasurements; a
        // failure in either parse reaches the caller, and no partial result is returned.
        ProductMeasurementTable table = gson.fromJson(json, ProductMeasurementTable.class);
        MeasuringGuide guide = gson.fromJson(json, MeasuringGuide.class);
        return new ProductMeasurements(table, guide);
    }
}
