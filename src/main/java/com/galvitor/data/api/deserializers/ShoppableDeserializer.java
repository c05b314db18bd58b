/*
 * Reads a shoppable link from a JSON object in which "url" is required and "text" is optional.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.galvitor.data.models.carlos.CarlosMedia;

import java.lang.reflect.Type;

public class ShoppableDeserializer implements JsonDeserializer<CarlosMedia.Shoppable> {

    private Gson gson;

    public ShoppableDeserializer() {
        gson = new Gson();
    }

    @Override
    public CarlosMedia.Shoppable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        CarlosMedia.Shoppable shoppable = new CarlosMedia.Shoppable();
        shoppable.url = json.getAsJsonObject().get("url").getAsString();
        // Any failure reading "text", such as a missing key or a non-string value, is swallowed
        // and leaves the field at its default value.
        try {
            shoppable.text = json.getAsJsonObject().get("text").getAsString();
        } catch (Exception e) {}

        return shoppable;
    }
}
