/*
 * Builds a TopicDetail from a response's "content" object by turning each element of its "items"
 * array into the CarlosItem subclass named by that element's "type". A private Gson with
 * ShoppableDeserializer registered does the per-item parsing, so shop buttons inside media items
 * go through that adapter. Items keep their array order, and when the content carries a "title",
 * each item receives it through setTopic.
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
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;

import java.lang.reflect.Type;

public class TopicDetailDeserializer implements JsonDeserializer<TopicDetail> {

    /**
     * Items are parsed with this instance rather than the passed context, so adapters registered
     * on the calling Gson do not apply to them.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(CarlosMedia.Shoppable.class, new ShoppableDeserializer())
            .create();;

    @Override
    public TopicDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        TopicDetail topicDetail = new TopicDetail();

        JsonObject topicDetailObject = json.getAsJsonObject().get("content").getAsJsonObject();

        JsonArray items = topicDetailObject.get("items").getAsJsonArray();
        for (JsonElement item : items) {
            String type = item.getAsJsonObject().get("type").getAsString();

            // Type matching is exact and case-sensitive; any type other than the four named here,
            // including an unknown one, is parsed as an Event.
            if(type.equals("podcast")) {
                topicDetail.getItems().add(gson.fromJson(item, Podcast.class));
            } else if(type.equals("video")) {
                topicDetail.getItems().add(gson.fromJson(item, Video.class));
            } else if(type.equals("livestream")) {
                // Livestream items share the Video class and are told apart only by this flag.
                Video video = gson.fromJson(item, Video.class);
                video.setLivestream(true);
                topicDetail.getItems().add(video);
            } else if(type.equals("topic")) {
                topicDetail.getItems().add(gson.fromJson(item, Topic.class));
            } else {
                topicDetail.getItems().add(gson.fromJson(item, Event.class));
            }

            if (topicDetailObject.has("title")) {
                String topic = topicDetailObject.getAsJsonObject().get("title").getAsString();
                // Applies the title to the item just added, which is always the last one in the
                // list.
                topicDetail.getItems().get(topicDetail.getItems().size() - 1).setTopic(topic);
            }
        }

        return topicDetail;
    }
}
