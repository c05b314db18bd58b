/*
 * Turns a home page JSON response into a HomePageModel. It reads content.gender, then walks
 * content.content and builds one HomePageComponent per element, holding that element's order and
 * type. The type picks a parser: promo and hero share parsePromoItem, and hero then adds a ghost
 * mode, while carlos-place and delivery-shipping-promo read only their data block. Each parser
 * fills a fresh item that is appended to the component's items. Components are added in array
 * order and are not sorted by their order value.
 */
package com.galvitor.android.models.homePage;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class HomePageDeserializer implements JsonDeserializer<HomePageModel> {

    /**
     * Requires content, content.gender and content.content, plus order and type on every
     * component; if any of these is absent, get returns null and the getAs call that follows
     * throws.
     */
    @Override
    public HomePageModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject responseObject = json.getAsJsonObject();
        HomePageModel homePage = new HomePageModel();

        JsonObject contentObject = responseObject.get("content").getAsJsonObject();

        homePage.setGender(contentObject.get("gender").getAsString());

        JsonArray componentArray = contentObject.get("content").getAsJsonArray();

        for (JsonElement componentJson : componentArray) {
            HomePageComponent component = new HomePageComponent();

            component.setOrder(componentJson.getAsJsonObject().get("order").getAsInt());
            component.setType(componentJson.getAsJsonObject().get("type").getAsString());

            // Types other than the four below still produce a component, but nothing is appended
            // to its items here.
            String promoType = componentJson.getAsJsonObject().get("type").getAsString();
            if (promoType.equals("promo")) {
                HomePagePromoItem promoItem = new HomePagePromoItem();

                parsePromoItem(componentJson.getAsJsonObject(), promoItem);

                component.getItems().add(promoItem);
            } else if (promoType.equals("hero")) {
                HomePageHeroItem promoItem = new HomePageHeroItem();

                parseHeroItem(componentJson.getAsJsonObject(), promoItem);

                component.getItems().add(promoItem);
            } else if (promoType.equals("carlos-place")) {
                HomePageCarlosItem itemData = new HomePageCarlosItem();

                parseCarlosItem(componentJson.getAsJsonObject(), itemData);

                component.getItems().add(itemData);
            } else if (promoType.equals("delivery-shipping-promo")) {
                HomePageFreeDeliveryItem itemData = new HomePageFreeDeliveryItem();

                parseDeliveryItem(componentJson.getAsJsonObject(), itemData);

                component.getItems().add(itemData);
            }

            homePage.getContent().add(component);
        }


        return homePage;
    }

    /**
     * Hero items receive all promo fields first, so headerGhost only adds to them; without
     * options.headerGhost the item keeps its default ghost mode.
     */
    private void parseHeroItem(JsonObject jsonObject, HomePageHeroItem heroItemData) {

        parsePromoItem(jsonObject, heroItemData);

        if (jsonObject.has("options")) {
            JsonObject optionsJson = jsonObject.get("options").getAsJsonObject();

            if (optionsJson.has("headerGhost")) {
                heroItemData.setGhostMode(optionsJson.get("headerGhost").getAsString());
            }
        }
    }

    /**
     * Unlike promo and hero, this does not call parsePromoItem, so the constructor defaults for
     * aspect ratio, text color and text position stay in place; each of the five data keys is
     * copied only when present.
     */
    private void parseDeliveryItem(JsonObject jsonObject, HomePageFreeDeliveryItem heroItemData) {

        if (jsonObject.has("data")) {
            JsonObject dataJson = jsonObject.get("data").getAsJsonObject();

            if (dataJson.has("link")) {
                heroItemData.setUrl(dataJson.get("link").getAsString());
            }

            if (dataJson.has("title")) {
                heroItemData.setTitleLabelText(dataJson.get("title").getAsString());
            }

            if (dataJson.has("subtitle")) {
                heroItemData.setSubTitleLabelText(dataJson.get("subtitle").getAsString());
            }

            if (dataJson.has("cta")) {
                heroItemData.setCtaText(dataJson.get("cta").getAsString());
            }

            if (dataJson.has("heading")) {
                heroItemData.setHeadingText(dataJson.get("heading").getAsString());
            }
        }
    }

    /**
     * Copies only data.source and data.slug when present; a missing data block leaves the item
     * blank.
     */
    private void parseCarlosItem(JsonObject jsonObject, HomePageCarlosItem carlosItemData) {

        if (jsonObject.has("data")) {
            JsonObject dataJson = jsonObject.get("data").getAsJsonObject();

            if (dataJson.has("source")) {
                carlosItemData.setSource(dataJson.get("source").getAsString());
            }

            if (dataJson.has("slug")) {
                carlosItemData.setSlug(dataJson.get("slug").getAsString());
            }
        }

    }

    /**
     * Nothing is set unless both data and options exist, and then the item keeps its class
     * defaults. The chosen size key drives both the image/video lookup and the meta lookup. For
     * example, options.size "small" maps to "medium", and meta.imageSize.medium with width 800 and
     * height 1000 gives an aspect ratio of 800 / 1000 = 0.8.
     */
    private void parsePromoItem(JsonObject jsonObject, HomePagePromoItem promoItemData) {

        if (jsonObject.has("data") && jsonObject.has("options")) {
            JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
            JsonObject optionsJson = jsonObject.get("options").getAsJsonObject();

            // Stays 1 when size, meta, the matching size entry or either dimension is missing.
            float aspectRatio = 1f;

            // get image size
            if (optionsJson.has("size")) {
                String size = getPromoMetaKey(optionsJson.get("size").getAsString());

                setImageVideo(promoItemData, dataJson, optionsJson, size);

                if (jsonObject.has("meta")) {
                    JsonObject imageMetaJson = jsonObject.get("meta").getAsJsonObject();

                    if (imageMetaJson.has("imageSize")) {
                        JsonObject imageJson = imageMetaJson.get("imageSize").getAsJsonObject();

                        if (imageJson.has(size)) {
                            JsonObject dimensionJson = imageJson.get(size).getAsJsonObject();

                            if (dimensionJson.has("height") && dimensionJson.has("width")) {
                                float height = dimensionJson.get("height").getAsFloat();
                                float width = dimensionJson.get("width").getAsFloat();

                                aspectRatio = width / height;
                            }
                        }
                    }
                }
            } else {
                // Without options.size the small asset is used, and the aspect ratio stays 1
                // because meta is not consulted.
                setImageVideo(promoItemData, dataJson, optionsJson, "small");
            }

            promoItemData.setAspectRatio(aspectRatio);

            if (dataJson.has("link")) {
                promoItemData.setUrl(dataJson.get("link").getAsString());
            }

            if (optionsJson.has("textPosition")) {
                promoItemData.setPromoTextPosition(optionsJson.get("textPosition").getAsString());
            }

            if (optionsJson.has("textColor")) {
                promoItemData.setTextColor(optionsJson.get("textColor").getAsString());
            }

            if (dataJson.has("title")) {
                promoItemData.setTitleLabelText(dataJson.get("title").getAsString());
            }

            if (dataJson.has("subtitle")) {
                promoItemData.setSubTitleLabelText(dataJson.get("subtitle").getAsString());
            }

            if (dataJson.has("cta")) {
                promoItemData.setCtaText(dataJson.get("cta").getAsString());
            }
        }
    }

    /**
     * Any image or video object present must hold the size key, otherwise get returns null and
     * getAsString throws. videoLoop is written only when a video exists; when options lack
     * videoLoop it is set to false, which replaces the field's true default.
     */
    private void setImageVideo(HomePagePromoItem promoItemData, JsonObject dataJson, JsonObject optionsJson, String size) {
        if (dataJson.has("image")) {
            promoItemData.setFirstImageUrl(dataJson.get("image").getAsJsonObject().get(size).getAsString());
        }

        if (dataJson.has("video")) {
            promoItemData.setVideoUrl(dataJson.get("video").getAsJsonObject().get(size).getAsString());
            promoItemData.setVideoLoop(optionsJson.has("videoLoop") && optionsJson.get("videoLoop").getAsBoolean());
        }
    }

    private String getPromoMetaKey(final String sizeValue) {
        String validKey = "small";

        // "small" and "medium" both use the medium asset; anything else falls back to small
        switch (sizeValue) {
            case "small":
                validKey = "medium";
                break;

            case "medium":
                validKey = "medium";
                break;
        }

        return validKey;
    }
}
