/*
 * Builds a HomePageSaleItem from the element's templateData array, where each entry is a key/value
 * pair of strings. Entries lacking either key or value, or carrying an unknown key, are skipped.
 * Several keys come in plain and multi-language forms. A multi-language value is itself a JSON
 * string holding a map from language to url; it is read with a fresh Gson, and the entry for the
 * current user language from FashionStore's state is chosen.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.models.homePage.HomePageSaleItem;
import com.galvitor.data.models.salePromo.Label;
import com.galvitor.utils.StringUtilKt;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class HomePageMediaItemDeserializer implements JsonDeserializer<HomePageSaleItem> {

    @Override
    public HomePageSaleItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        HomePageSaleItem homePageSaleItem = new HomePageSaleItem();

        // templateData must exist and be an array; otherwise get returns null or getAsJsonArray
        // throws, and the whole deserialize fails.
        for (JsonElement element : json.getAsJsonObject().get("templateData").getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("key") && object.has("value")) {
                String key = object.get("key").getAsString();
                // getAsString needs a primitive value, which is why maps arrive as encoded strings
                // and are parsed separately below.
                String value = object.get("value").getAsString();

                switch (key) {
                    case "assetUrl":
                        // Sets the plain url only when none is set yet, so a localized url wins in
                        // either order. With templateData [assetUrl "a", multiLanguageAssetUrl
                        // {"en":"b"}] and language "en" the result is "b", also with the entries
                        // swapped; with language "fr" it stays "a".
                        if (homePageSaleItem.getFirstImageUrl() == null) {
                            homePageSaleItem.setFirstImageUrl(value);
                        }
                        break;
                    case "multiLanguageAssetUrl":
                        Map<String, String> multiLanguageAssetUrl = new Gson().fromJson(value, new TypeToken<Map<String, String>>() {
                        }.getType());
                        // The language is read from global store state at deserialize time, so the
                        // same json yields a different url once the user's language changes.
                        String multiLanguageUrl = multiLanguageAssetUrl.get(FashionStore.getState().getUserState().getLanguageParameter());
                        if (multiLanguageUrl != null) {
                            homePageSaleItem.setFirstImageUrl(multiLanguageUrl);
                        }
                        break;
                    case "navigationUrl":
                        homePageSaleItem.setUrl(value);
                        break;
                    case "aspectRatio":
                        // Any value that StringUtilKt.isFloat rejects falls back to an aspect
                        // ratio of 1.
                        if (StringUtilKt.isFloat(value)) {
                            homePageSaleItem.setAspectRatio(Float.parseFloat(value));
                        } else {
                            homePageSaleItem.setAspectRatio(1F);
                        }
                        break;
                    case "customerGroup":
                        homePageSaleItem.setCustomerGroup(value);
                        break;
                    case "labels":
                        Map<String, List<Label>> labels = new Gson().fromJson(value, new TypeToken<Map<String, List<Label>>>() {
                        }.getType());
                        // If the map holds no list for the current language, get returns null and
                        // null is passed to setLabels, replacing labels from any earlier labels
                        // entry.
                        homePageSaleItem.setLabels(labels.get(FashionStore.getState().getUserState().getLanguageParameter()));
                        break;
                    case "videoAssetUrl":
                        // Same precedence as assetUrl: the localized video url overrides this one
                        // whatever the entry order, and the same holds for the last-frame pair
                        // below.
                        if (homePageSaleItem.getVideoUrl() == null) {
                            homePageSaleItem.setVideoUrl(value);
                        }
                        break;
                    case "multiLanguageVideoAssetUrl":
                        Map<String, String> multiLanguageVideoAssetUrl = new Gson().fromJson(value, new TypeToken<Map<String, String>>() {
                        }.getType());
                        String multiLanguageVideoUrl = multiLanguageVideoAssetUrl.get(FashionStore.getState().getUserState().getLanguageParameter());
                        if (multiLanguageVideoUrl != null) {
                            homePageSaleItem.setVideoUrl(multiLanguageVideoUrl);
                        }
                        break;
                    case "lastFrameAssetUrl":
                        if(homePageSaleItem.getLastFrameAssetUrl()==null){
                            homePageSaleItem.setLastFrameAssetUrl(value);
                        }
                        break;
                    case "multiLanguageLastFrameAssetUrl":
                        Map<String, String> multiLanguageLastFrameAssetUrl = new Gson().fromJson(value, new TypeToken<Map<String, String>>() {
                        }.getType());
                        String multiLanguageLastFrameUrl = multiLanguageLastFrameAssetUrl.get(FashionStore.getState().getUserState().getLanguageParameter());
                        if (multiLanguageLastFrameUrl != null) {
                            homePageSaleItem.setLastFrameAssetUrl(multiLanguageLastFrameUrl);
                        }
                        break;
                    case "videoLoop":
                        // Only the exact string "true" enables looping; "TRUE" or "1" gives false.
                        homePageSaleItem.setVideoLoop(value.equals("true"));
                        break;
                }
            }
        }

        return homePageSaleItem;
    }

}
