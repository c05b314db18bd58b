package com.galvitor.data.models.homePage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Builds a HomePageModel from a payload whose top-level "content" object holds "gender" and a
 * nested "content" array of components.
 */
public class HomePageDeserializer implements JsonDeserializer<HomePageModel> {

	@Override
	public HomePageModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

		HomePageModel model = new HomePageModel();

		JsonObject rootObject = json.s();
		JsonObject contentObject = rootObject.E("content").s();
		model.setGender(contentObject.E("gender").C());

		// Every array entry becomes a component, in array order. A type other than the four below
		// still adds its component, but no item is added to it here.
		for (JsonElement jsonElement : (Iterable<JsonElement>) contentObject.E("content").l()) {
			HomePageComponent component = new HomePageComponent();

			component.setOrder(jsonElement.s().E("order").i());
			component.setType(jsonElement.s().E("type").C());

			String componentType = jsonElement.s().E("type").C();

			if (componentType.equals("promo")) {

				HomePagePromoItem item = new HomePagePromoItem();
				parsePromoItem(jsonElement.s(), item);
				component.getItems().add(item);

			} else if (componentType.equals("hero")) {

				HomePageHeroItem item = new HomePageHeroItem();
				parseHeroItem(jsonElement.s(), item);
				component.getItems().add(item);

			} else if (componentType.equals("carlos-place")) {

				HomePageCarlosItem item = new HomePageCarlosItem();
				parseCarlosItem(jsonElement.s(), item);
				component.getItems().add(item);

			} else if (componentType.equals("delivery-shipping-promo")) {

				HomePageFreeDeliveryItem item = new HomePageFreeDeliveryItem();
				parseDeliveryItem(jsonElement.s(), item);
				component.getItems().add(item);
			}
			model.getContent().add(component);
		}

		return model;
	}

	private void parseDeliveryItem(JsonObject screen, HomePageFreeDeliveryItem freeDeliveryItem) {
		if (screen.H("data")) {
			JsonObject dataComponent = screen.E("data").s();
			if (dataComponent.H("link")) freeDeliveryItem.setUrl(dataComponent.E("link").C());
			if (dataComponent.H("title")) freeDeliveryItem.setTitleLabelText(dataComponent.E("title").C());
			if (dataComponent.H("subtitle"))
				freeDeliveryItem.setSubTitleLabelText(dataComponent.E("subtitle").C());
			if (dataComponent.H("cta"))
				freeDeliveryItem.setCtaText(dataComponent.E("cta").C());
			if (dataComponent.H("heading"))
				freeDeliveryItem.setHeadingText(dataComponent.E("heading").C());
		}
	}

	/**
	 * Source and slug are optional; with no "data" both stay null.
	 */
	private void parseCarlosItem(JsonObject carlos, HomePageCarlosItem carlosItem) {
		if (carlos.H("data")) {
			JsonObject data = carlos.E("data").s();
			if (data.H("source")) {
				carlosItem.setSource(data.E("source").C());
			}
			if (data.H("slug")) {
				carlosItem.setSlug(data.E("slug").C());
			}
		}
	}

	private void parseHeroItem(JsonObject hero, HomePageHeroItem heroItem) {

		// A hero carries everything a promo has plus headerGhost; without that key ghost mode
		// stays "off".
		parsePromoItem(hero, heroItem);

		if (hero.H("options")) {
			JsonObject optionsComponent = hero.E("options").s();

			if (optionsComponent.H("headerGhost")) {
				heroItem.setGhostMode(hero.E("options").s().E("headerGhost").C());
			}
		}
	}

	private void parsePromoItem(JsonObject hero, HomePagePromoItem heroItem) {

		// Needs both "data" and "options". If either is missing the item keeps all its defaults,
		// and getAspectRatio then reports 1.
		if (hero.H("data") && hero.H("options")) {
			JsonObject heroComponent = hero.E("data").s();
			JsonObject optionsComponent = hero.E("options").s();
			// Stays 1 unless "size" is present and meta.imageSize has both dimensions under the
			// chosen key.
			float aspectRatio = 1;
			String metaItemKey = "small";

			if (optionsComponent.H("size")) {
				String size = optionsComponent.E("size").C();

				metaItemKey = getPromoMetaKey(size);
				setImageVideo(heroItem, heroComponent, optionsComponent, metaItemKey);
				if (hero.H("meta")) {
					JsonObject metaComponent = hero.E("meta").s();
					if (metaComponent.H("imageSize")) {
						JsonObject imageSizeComponent = metaComponent.E("imageSize").s();
						if (imageSizeComponent.H(metaItemKey)) {
							JsonObject metaItemComponent = imageSizeComponent.E(metaItemKey).s();
							if (metaItemComponent.H("height") && metaItemComponent.H("width")) {
								float height = metaItemComponent.E("height").h();
								float width = metaItemComponent.E("width").h();
								// Width over height, e.g. 600 / 800 = 0.75. A zero height gives
								// Infinity rather than an exception, and 0 / 0 gives NaN.
								aspectRatio = width / height;
							}
						}
					}
				}
			} else {
				setImageVideo(heroItem, heroComponent, optionsComponent, metaItemKey);
			}

			heroItem.setAspectRatio(aspectRatio);

			if (heroComponent.H("link")) heroItem.setUrl(heroComponent.E("link").C());
			if (optionsComponent.H("textPosition")) heroItem.setPromoTextPosition(optionsComponent.E("textPosition").C());
			if (optionsComponent.H("textColor")) heroItem.setTextColor(optionsComponent.E("textColor").C());
			if (heroComponent.H("title")) heroItem.setTitleLabelText(heroComponent.E("title").C());
			if (heroComponent.H("subtitle")) heroItem.setSubTitleLabelText(heroComponent.E("subtitle").C());
			if (heroComponent.H("cta")) heroItem.setCtaText(heroComponent.E("cta").C());
		}
	}

	private void setImageVideo(HomePagePromoItem heroItem, JsonObject heroComponent, JsonObject optionsComponent, String metaItemKey) {
		if (heroComponent.H("image")) {
			heroItem.setFirstImageUrl(heroComponent.E("image").s().E(metaItemKey).C());
		}
		if (heroComponent.H("video")) {
			heroItem.setVideoUrl(heroComponent.E("video").s().E(metaItemKey).C());
			// An absent "videoLoop" means false, overriding the true default in HomePageMediaItem.
			boolean videoLoop = optionsComponent.H("videoLoop") && optionsComponent.E("videoLoop").c();
			heroItem.setVideoLoop(videoLoop);
		}
	}

	/**
	 * Both "small" and "medium" use the "medium" assets; any other size, e.g. "large", uses
	 * "small".
	 */
	private String getPromoMetaKey(String size) {
		switch (size) {
			case "small": return "medium";
			case "medium": return "medium";
			default: return "small";
		}
	}
}
