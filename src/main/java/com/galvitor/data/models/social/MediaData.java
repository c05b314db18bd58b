/*
 * Models one social media post as read with Gson, whose @SerializedName keys map JSON fields onto
 * differently named Java fields. Simple getters return the share and source links, while the
 * derived getters walk nested inner types: Images for the mobile image URL, and the _embedded tree
 * for uploader details and stream tags. The inner types keep their fields private and expose only
 * static accessors that take an instance, which MediaData chains together.
 */
package com.galvitor.data.models.social;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MediaData {

    @SerializedName("share_url")
    private String shareUrl;
    private String source;
    @SerializedName("original_source")
    private String sourceUrl;
    /**
     * Width and height are kept as strings with a default of "1", so if nothing overwrites them
     * getAspectRatio yields 1.0.
     */
    @SerializedName("original_image_width")
    private String imageWidth = "1";
    @SerializedName("original_image_height")
    private String imageHeight = "1";
    private String id;
    @SerializedName("_embedded")
    private EmbeddedData data;
    private List<String> relatedProducts;
    private String mainProduct;
    private Images images;


    /**
     * Returns height divided by width, so a value above 1 means a portrait image; for example
     * width "1080" and height "1350" give 1350 / 1080 = 1.25. Text that is not a number makes
     * Float.parseFloat throw NumberFormatException, and a width of "0" gives Infinity or NaN
     * rather than an exception.
     */
    public float getAspectRatio() {
        float width  = Float.parseFloat(imageWidth);
        float height = Float.parseFloat(imageHeight);
        return height / width;
    }

    public String getImageUrl() {
        return Images.getMobile(images);
    }

    public String getMainProduct() {
        return mainProduct;
    }

    /**
     * Builds a new list on each call from the tag keys under _embedded, then streams:all, then
     * _embedded, then stream, checking every level for null so a missing branch yields an empty
     * list rather than an exception.
     */
    public List<String> getRelatedProducts() {

        List<String> products = new ArrayList<>();

        if (data != null && EmbeddedData.getStreams(data) != null && Streams.getStreamsEmbedded(EmbeddedData.getStreams(data)) != null && StreamsEmbedded.getTags(Streams.getStreamsEmbedded(EmbeddedData.getStreams(data))) != null) {
            for (Tag tag : (List<Tag>) StreamsEmbedded.getTags(Streams.getStreamsEmbedded(EmbeddedData.getStreams(data)))) {
                // Keys starting with "og-" are dropped; tags "og-a" and "b1" give just ["b1"].
                if (!Tag.getTag(tag).startsWith("og-")) products.add(Tag.getTag(tag));
            }
        }


        return products;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Falls back to "Anonymous" when there is no embedded data or no uploader; Uploader.name also
     * starts out as "Anonymous".
     */
    public String getUserName() {
        return data != null && EmbeddedData.getUploader(data) != null ? Uploader.getName(EmbeddedData.getUploader(data)) : "Anonymous";
    }

    /**
     * Unlike getUserName, returns null rather than a placeholder when the uploader is missing.
     */
    public String getUserUrl() {
        return data != null && EmbeddedData.getUploader(data) != null ? Uploader.getAvatarUrl(EmbeddedData.getUploader(data)) : null;
    }

    public class Images {
        private String mobile;
        private Images() {}
        public static String getMobile(Images images) { return images.mobile; }
    }

    /**
     * Mirrors the post's _embedded object, where the stream data sits under the key "streams:all".
     */
    public class EmbeddedData {
        private Uploader uploader;
        @SerializedName("streams:all")
        private Streams streams;
        private EmbeddedData() {}
        public static Streams getStreams(EmbeddedData data) { return data.streams; }
        public static Uploader getUploader(EmbeddedData data) { return data.uploader; }
    }

    public class Uploader {
        @SerializedName("avatar_url")
        private String avatarUrl;
        private String name = "Anonymous";
        private Uploader() {}
        public static String getAvatarUrl(Uploader uploader) { return uploader.avatarUrl; }
        public static String getName(Uploader uploader) { return uploader.name; }
    }

    public class Streams {
        @SerializedName("_embedded")
        private StreamsEmbedded streamsEmbedded;
        private Streams() {}
        public static StreamsEmbedded getStreamsEmbedded(Streams streams) { return streams.streamsEmbedded; }
    }

    /**
     * Tags come from the JSON key "stream"; getTags returns a raw List, which getRelatedProducts
     * casts back to List<Tag>.
     */
    public class StreamsEmbedded {
        @SerializedName("stream")
        private List<Tag> tags;
        private StreamsEmbedded() {}
        public static List getTags(StreamsEmbedded streamsEmbedded) { return streamsEmbedded.tags; }
    }

    /**
     * The tag_based_key string is the value getRelatedProducts collects.
     */
    public class Tag {
        @SerializedName("tag_based_key")
        private String tag;
        private Tag() {}
        public static String getTag(Tag tag) { return tag.tag; }
    }

}
