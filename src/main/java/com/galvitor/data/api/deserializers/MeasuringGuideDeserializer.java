/*
 * Reads a size guide from the nested path garmentType.sizeMeasurements, turning each array element
 * into a MeasuringGuideElement appended to the new guide's list in array order.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.galvitor.data.models.MeasuringGuide;
import com.galvitor.data.models.MeasuringGuideElement;
import com.galvitor.data.utilities.logging.MLog;

import java.lang.reflect.Type;

public class MeasuringGuideDeserializer implements JsonDeserializer<MeasuringGuide> {

    @Override
    public MeasuringGuide deserialize(JsonElement jsonElement, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        MeasuringGuide measuringGuide;
        try {
            measuringGuide = new MeasuringGuide();
            JsonArray sizeMeasurements = jsonElement.getAsJsonObject().get("garmentType").getAsJsonObject().get("sizeMeasurements").getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement sizeMeasurement : sizeMeasurements)
                measuringGuide.getGuides().add(gson.fromJson(sizeMeasurement, MeasuringGuideElement.class));
        }
        catch (JsonParseException e) {
            // Only JsonParseException is logged with the whole input and rethrown wrapped. A
            // missing or wrongly typed garmentType or sizeMeasurements raises other runtime
            // exceptions, which pass through without logging.
            MLog.w("Error deserializing json:\n%s", jsonElement);
            throw new JsonParseException(e);
        }
        return measuringGuide;
    }

}
