/*
 * Builds a HomePageSaleItem from a templateData array of key/value pairs. Entries missing either
 * part are skipped, and unlisted keys are ignored. Language-specific entries hold JSON maps that
 * are parsed with Gson and looked up by the current user's language parameter from FashionStore
 * state. Plain asset keys fill a field only while it is still null, whereas language-specific keys
 * overwrite it whenever the language is found, so the localized URL wins whatever the entry order.
 */
package com.galvitor.android.models.homePage;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.galvitor.android.models.salePromo.Label;
import com.galvitor.android.utils.StringUtil;
import com.galvitor.redux.FashionStore;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class HomePageMediaItemDeserializer implements JsonDeserializer<HomePageSaleItem> {

    @Override
    public HomePageSaleItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        HomePageSaleItem homePageDataModel = new HomePageSaleItem();

        JsonObject jsonObject = json.getAsJsonObject();

        // templateData must be present and must be an array, and each element must be an object.
        JsonArray templateDataArray = jsonObject.get("templateData").getAsJsonArray();

        for (JsonElement templateDataJson : templateDataArray) {
            // Values are read as strings, so labels and the language maps arrive as JSON text and
            // are parsed again below.
            if (!templateDataJson.getAsJsonObject().has("key") || !templateDataJson.getAsJsonObject().has("value")) {
                continue;
            }
            String key = templateDataJson.getAsJsonObject().get("key").getAsString();
            String value = templateDataJson.getAsJsonObject().get("value").getAsString();

            switch (key) {
                case "customerGroup":
                    homePageDataModel.setCustomerGroup(value);
                    break;

                // With duplicate keys the first assetUrl is kept, but a later
                // multiLanguageAssetUrl still replaces it.
                case "assetUrl":
                    if (homePageDataModel.getFirstImageUrl() == null) {
                        homePageDataModel.setFirstImageUrl(value);
                    }
                    break;

                case "videoAssetUrl":
                    if (homePageDataModel.getVideoUrl() == null) {
                        homePageDataModel.setVideoUrl(value);
                    }
                    break;

                // Anything StringUtil.isFloat rejects gives 1; a repeated key takes the last
                // value.
                case "aspectRatio":
                    if (StringUtil.isFloat(value)) {
                        homePageDataModel.setAspectRatio(Float.parseFloat(value));
                    } else {
                        homePageDataModel.setAspectRatio(1);
                    }

                    break;

                case "lastFrameAssetUrl":
                    if (homePageDataModel.getLastFrameAssetUrl() == null) {
                        homePageDataModel.setLastFrameAssetUrl(value);
                    }
                    break;

                // The value is a JSON object mapping language parameters to URLs; when there is no
                // entry for the current language, any earlier last-frame URL is kept.
                case "multiLanguageLastFrameAssetUrl":
                    Gson gsonLastFrame = new Gson();
                    Type typeLastFrame = new TypeToken<Map<String, String>>() {}.getType();
                    Map<String, String> languageMapForLastFrame = gsonLastFrame.fromJson(value, typeLastFrame);
                    String lastFrame = languageMapForLastFrame.get(FashionStore.getState().getUserState().getLanguageParameter());

                    if (lastFrame != null) {
                        homePageDataModel.setLastFrameAssetUrl(lastFrame);
                    }

                    break;

                case "multiLanguageAssetUrl":
                    Gson gson = new Gson();
                    Type empMapType = new TypeToken<Map<String, String>>() {}.getType();
                    Map<String, String> firstAssetMap = gson.fromJson(value, empMapType);
                    String firstImageValue = firstAssetMap.get(FashionStore.getState().getUserState().getLanguageParameter());

                    if (firstImageValue != null) {
                        homePageDataModel.setFirstImageUrl(firstImageValue);
                    }

                    break;

                // Same pattern for video: a language match replaces a URL set from videoAssetUrl.
                case "multiLanguageVideoAssetUrl":
                    Gson gson2 = new Gson();
                    Type empMapType2 = new TypeToken<Map<String, String>>() {}.getType();
                    Map<String, String> videoAssetMap = gson2.fromJson(value, empMapType2);
                    String videoAssetValue = videoAssetMap.get(FashionStore.getState().getUserState().getLanguageParameter());

                    if (videoAssetValue != null) {
                        homePageDataModel.setVideoUrl(videoAssetValue);
                    }
                    break;

                case "labels":
                    Gson gsonForLabel = new Gson();
                    Type labelMapType = new TypeToken<Map<String, List<Label>>>() {}.getType();
                    Map<String, List<Label>> labels = gsonForLabel.fromJson(value, labelMapType);

                    // Stored even when null, so a missing language clears labels set by an earlier
                    // labels entry.
                    List<Label> currentLabel = labels.get(FashionStore.getState().getUserState().getLanguageParameter());

                    homePageDataModel.setLabels(currentLabel);
                    break;

                case "navigationUrl":
                    homePageDataModel.setUrl(value);
                    break;

                case "videoLoop":
                    // Only the exact string "true" enables looping; values such as "TRUE" or "1"
                    // disable it.
                    homePageDataModel.setVideoLoop(value.equals("true"));
                    break;
            }
        }


        return homePageDataModel;
    }
}
