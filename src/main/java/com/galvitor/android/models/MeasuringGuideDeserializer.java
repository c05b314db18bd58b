/*
 * Reads garmentType.sizeMeasurements out of a product JSON object and turns each element into a
 * MeasuringGuideElement appended to a new MeasuringGuide.
 */
package com.galvitor.android.models;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MeasuringGuideDeserializer implements JsonDeserializer<MeasuringGuide> {

    @Override
    public MeasuringGuide deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        MeasuringGuide measuringGuide = new MeasuringGuide();
        // A missing garmentType or sizeMeasurements key, or a value of the wrong shape, throws
        // here, and the exception reaches the caller with no partial guide.
        JsonArray array = json.getAsJsonObject().get("garmentType").
                getAsJsonObject().get("sizeMeasurements").getAsJsonArray();
        // A plain Gson maps each element, so no custom adapters apply to MeasuringGuideElement
        // fields.
        Gson gson = new Gson();
        for (JsonElement element : array) {
            MeasuringGuideElement measuringGuideElement =
                    gson.fromJson(element, MeasuringGuideElement.class);
            measuringGuide.getGuides().add(measuringGuideElement);
        }
        return measuringGuide;
    }
}
