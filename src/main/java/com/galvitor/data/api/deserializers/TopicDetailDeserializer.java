/*
 * Builds a TopicDetail from the "items" array under "content", turning each item into a Podcast,
 * Video, Topic or Event by its "type" field and keeping input order. Items are parsed with the
 * deserializer's own Gson, which has the shoppable adapter registered, not with the context. When
 * "content" has a "title", that title is set as the topic on every item.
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
import com.galvitor.data.models.carlos.TopicDetail;
import com.galvitor.data.models.carlos.Video;

import java.lang.reflect.Type;

public class TopicDetailDeserializer implements JsonDeserializer<TopicDetail> {

    private Gson gson;

    public TopicDetailDeserializer() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(CarlosMedia.Shoppable.class, new ShoppableDeserializer());

        gson = builder.create();
    }

    @Override
    public TopicDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        TopicDetail topicDetail = new TopicDetail();

        JsonObject json_data = json.getAsJsonObject().get("content").getAsJsonObject();

        JsonArray items = json_data.get("items").getAsJsonArray();

        for (JsonElement e : items) {

            String type = e.getAsJsonObject().get("type").getAsString();

            // Any type other than the four named ones, including unexpected values, is parsed as
            // Event.
            if (type.equals("podcast"))
                topicDetail.getItems().add(gson.fromJson(e, Podcast.class));
            else if (type.equals("video"))
                topicDetail.getItems().add(gson.fromJson(e, Video.class));
            else if (type.equals("livestream")) {
                // "livestream" items parse as Video and then get the livestream flag set, unlike
                // plain "video" items.
                Video v = gson.fromJson(e, Video.class);
                v.setLivestream(true);
                topicDetail.getItems().add(v);
            }
            else if (type.equals("topic"))
                topicDetail.getItems().add(gson.fromJson(e, Topic.class));
            else
                topicDetail.getItems().add(gson.fromJson(e, Event.class));

            // The item just added is the last one in the list, so size minus one points at it.
            if (json_data.has("title"))
                topicDetail.getItems().get(topicDetail.getItems().size() - 1).setTopic(json_data.getAsJsonObject().get("title").getAsString());
        }

        return topicDetail;
    }
}
