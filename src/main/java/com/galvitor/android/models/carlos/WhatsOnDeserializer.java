/*
 * Builds a WhatsOnContent from a response's "content" object, which must hold both a "carousel"
 * array and a "list" array. Each array is walked in order, and every element is parsed into the
 * subclass named by its "type". The parsing uses a private Gson that routes shop buttons through
 * ShoppableDeserializer. The two loops share the same type mapping and differ only in the list
 * they fill.
 */
package com.galvitor.android.models.carlos;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galvitor.core.models.carlos.Event;

import java.lang.reflect.Type;

public class WhatsOnDeserializer implements JsonDeserializer<WhatsOnContent> {

    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(CarlosMedia.Shoppable.class, new ShoppableDeserializer())
            .create();;

    @Override
    public WhatsOnContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        WhatsOnContent whatsOn = new WhatsOnContent();

        JsonObject content = json.getAsJsonObject().get("content").getAsJsonObject();

        // Both arrays are fetched before either is walked, so a missing "list" fails before any
        // carousel item is parsed.
        JsonArray carouselItemsObject = content.get("carousel").getAsJsonArray();
        JsonArray listItemsObject = content.get("list").getAsJsonArray();

        for (JsonElement item : carouselItemsObject) {
            String type = item.getAsJsonObject().get("type").getAsString();
            if(type.equals("podcast")) {
                whatsOn.getCarousel().add(gson.fromJson(item, Podcast.class));
            } else if(type.equals("video") || type.equals("livestream")) {
                whatsOn.getCarousel().add(gson.fromJson(item, Video.class));
            } else if(type.equals("topic")) {
                whatsOn.getCarousel().add(gson.fromJson(item, Topic.class));
            } else {
                // Any other type, matched case-sensitively, falls through to Event.
                whatsOn.getCarousel().add(gson.fromJson(item, Event.class));
            }
        }

        for (JsonElement item : listItemsObject) {
            String type = item.getAsJsonObject().get("type").getAsString();
            if(type.equals("podcast")) {
                whatsOn.getList().add(gson.fromJson(item, Podcast.class));
            } else if(type.equals("video") || type.equals("livestream")) {
                whatsOn.getList().add(gson.fromJson(item, Video.class));
            } else if(type.equals("topic")) {
                whatsOn.getList().add(gson.fromJson(item, Topic.class));
            } else {
                whatsOn.getList().add(gson.fromJson(item, Event.class));
            }
        }

        return whatsOn;
    }
}
