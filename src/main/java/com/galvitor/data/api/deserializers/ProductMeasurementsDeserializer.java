/*
 * Turns one JSON object into a ProductMeasurements by parsing it twice, once as a measurement
 * table and once as a measuring guide, through a Gson built on each call with those two type
 * adapters registered.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.galvitor.data.models.MeasuringGuide;
import com.galvitor.data.models.ProductMeasurementTable;
import com.galvitor.data.models.ProductMeasurements;

import java.lang.reflect.Type;

public class ProductMeasurementsDeserializer implements JsonDeserializer<ProductMeasurements> {

    @Override
    public ProductMeasurements deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ProductMeasurementTable.class, new ProductMeasurementTableDeserializer());
        builder.registerTypeAdapter(MeasuringGuide.class, new MeasuringGuideDeserializer());
        Gson deserializer = builder.create();

        // Both calls read the same input element, so each adapter picks its own fields from the
        // shared object; the passed context is not used.
        ProductMeasurementTable table = deserializer.fromJson(json, ProductMeasurementTable.class);
        MeasuringGuide guide = deserializer.fromJson(json, MeasuringGuide.class);

        return new ProductMeasurements(table, guide);
    }
}
