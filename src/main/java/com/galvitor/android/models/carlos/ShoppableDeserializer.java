/*
 * Builds a CarlosMedia.Shoppable from a JSON object in which "url" is required and "text" is
 * optional.
 */
package com.galvitor.android.models.carlos;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShoppableDeserializer implements JsonDeserializer
<CarlosMedia.Shoppable> {

    private Gson gson = new Gson();

    @Override
    public CarlosMedia.Shoppable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CarlosMedia.Shoppable shoppable = new CarlosMedia.Shoppable();
        // Reading "url" is outside the try, so a missing url aborts deserialization with an
        // exception.
        shoppable.url = json.getAsJsonObject().get("url").getAsString();
        // A missing or null "text" throws inside this block, is swallowed, and leaves text null.
        try {
            shoppable.text = json.getAsJsonObject().get("text").getAsString();
        } catch (Exception e) {}

        return shoppable;
    }
}
