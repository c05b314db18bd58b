/*
 * Stores the home page model as JSON under one preferences key and reads it back, flagging a
 * restored model as cached content; with nothing stored the reader returns null.
 */
package com.galvitor.android.managers;

import com.google.gson.Gson;
import com.galvitor.android.models.homePage.HomePageModel;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import static org.koin.java.KoinJavaComponent.get;

public class HomePageManager {
    private static final String HOMEPAGE = "homepage";
    /**
     * Resolved once when the class loads and shared by both static methods.
     */
    private static final KeyValueDatabase preferences = get(KeyValueDatabase.class);

    public static HomePageModel getCachedModel() {
        String cached = preferences.getString(HOMEPAGE, "");

        if (!cached.isEmpty()) {
            HomePageModel model = new Gson().fromJson(cached, HomePageModel.class);
            model.setShowingCachedContent(true);
            return model;
        }

        return null;
    }

    public static void saveHomePageStructure(HomePageModel model) {
        preferences.put(HOMEPAGE, new Gson().toJson(model));
    }
}
