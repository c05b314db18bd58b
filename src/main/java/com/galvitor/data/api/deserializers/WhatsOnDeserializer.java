/*
 * Builds a WhatsOnContent from the "carousel" and "list" arrays under "content", filling the
 * matching list for each with items typed by their "type" field and kept in input order. Both
 * arrays are read before either loop runs, so each must be present. Items are parsed with the Gson
 * built in the constructor, which has the shoppable adapter registered, instead of the passed
 * context.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galvitor.data.models.carlos.CarlosMedia;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Topic;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.models.carlos.WhatsOnContent;

import java.lang.reflect.Type;

public class WhatsOnDeserializer implements JsonDeserializer<WhatsOnContent> {

    private Gson gson;

    /**
     * The Gson is built once per deserializer and reused for every item of every call.
     */
    public WhatsOnDeserializer() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(CarlosMedia.Shoppable.class, new ShoppableDeserializer());

        gson = builder.create();
    }

    @Override
    public WhatsOnContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        WhatsOnContent whatsontent = new WhatsOnContent();

        JsonObject json_data = json.getAsJsonObject().get("content").getAsJsonObject();

        JsonArray carrosel = json_data.get("carousel").getAsJsonArray();
        JsonArray list = json_data.get("list").getAsJsonArray();

        for (JsonElement e : carrosel) {

            String type = e.getAsJsonObject().get("type").getAsString();

            // Both "video" and "livestream" parse as Video, and this code sets no livestream flag.
            // Any type other than "podcast", "video", "livestream" or "topic" falls through to
            // Event.
            if (type.equals("podcast"))
                whatsontent.getCarousel().add(gson.fromJson(e, Podcast.class));
            else if (type.equals("video") || type.equals("livestream"))
                whatsontent.getCarousel().add(gson.fromJson(e, Video.class));
            else if (type.equals("topic"))
                whatsontent.getCarousel().add(gson.fromJson(e, Topic.class));
            else
                whatsontent.getCarousel().add(gson.fromJson(e, Event.class));
        }

        // This loop uses the same type mapping as the carousel loop, but the two are written
        // separately, so a change to one must be copied to the other.
        for (JsonElement e : list) {

            String type = e.getAsJsonObject().get("type").getAsString();

            if (type.equals("podcast"))
                whatsontent.getList().add(gson.fromJson(e, Podcast.class));
            else if (type.equals("video") || type.equals("livestream"))
                whatsontent.getList().add(gson.fromJson(e, Video.class));
            else if (type.equals("topic"))
                whatsontent.getList().add(gson.fromJson(e, Topic.class));
            else
                whatsontent.getList().add(gson.fromJson(e, Event.class));
        }

        return whatsontent;
    }
}
