/*
 * Caches the home page model as a single JSON string under one key in the key-value store, with
 * static methods to save it and to restore it flagged as cached content.
 */
package com.galvitor.domain.managers;

import org.koin.java.KoinJavaComponent;
import com.google.gson.Gson;
import com.galvitor.data.models.homePage.HomePageModel;
import com.galvitor.data.persistence.KeyValueDatabase;

public class HomePageManager {

	private static final String HOMEPAGE = "homepage";
	private static final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);

	/**
	 * Load and return a cached {@link HomePageModel} or null if none is available
	 */
	public static HomePageModel getCachedModel() {
		String json = preferences.getString(HOMEPAGE, "");

		if (!json.isEmpty()) {
			HomePageModel homePageModel = new Gson().fromJson(json, HomePageModel.class);
			homePageModel.setShowingCachedContent(true);
			return homePageModel;

		} else {
			return null;
		}
	}

	/**
	 * Overwrites any earlier cached model; getCachedModel marks each restored copy as showing
	 * cached content.
	 */
	public static void saveHomePageStructure(HomePageModel model) {
		String modelJson = new Gson().toJson(model);
		preferences.put(HOMEPAGE, modelJson);
	}
}
