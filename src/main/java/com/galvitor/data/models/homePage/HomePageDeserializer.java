/*
 * Turns the home page JSON into a HomePageModel. It reads the gender and walks the content array,
 * making one HomePageComponent per element. The element's type string picks a promo, hero, Carlos
 * or free-delivery item, which a matching parse method fills before it is added to the component.
 * Hero parsing reuses promo parsing, and both route image and video URLs through setImageVideo
 * using a size key from getPromoMetaKey. Lookups on optional keys are guarded with has(), but
 * required keys are read directly.
 */
package com.galvitor.data.models.homePage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class HomePageDeserializer implements JsonDeserializer<HomePageModel> {

	@Override
	public HomePageModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

		HomePageModel model = new HomePageModel();

		JsonObject rootObject = json.getAsJsonObject();
		// The root must contain a content object holding gender and a nested content array. If
		// either key is absent, get returns null and the chained call throws, so the whole parse
		// fails.
		JsonObject contentObject = rootObject.get("content").getAsJsonObject();
		model.setGender(contentObject.get("gender").getAsString());

		// Components are appended in array order; the order value is stored as given, and the list
		// is not sorted here.
		for (JsonElement jsonElement : contentObject.get("content").getAsJsonArray()) {
			HomePageComponent component = new HomePageComponent();

			component.setOrder(jsonElement.getAsJsonObject().get("order").getAsInt());
			component.setType(jsonElement.getAsJsonObject().get("type").getAsString());

			String componentType = jsonElement.getAsJsonObject().get("type").getAsString();

			// A type not matched below still produces a component, but that component has no
			// items.
			if (componentType.equals("promo")) {

				HomePagePromoItem item = new HomePagePromoItem();
				parsePromoItem(jsonElement.getAsJsonObject(), item);
				component.getItems().add(item);

			} else if (componentType.equals("hero")) {

				HomePageHeroItem item = new HomePageHeroItem();
				parseHeroItem(jsonElement.getAsJsonObject(), item);
				component.getItems().add(item);

			} else if (componentType.equals("carlos-place")) {

				HomePageCarlosItem item = new HomePageCarlosItem();
				parseCarlosItem(jsonElement.getAsJsonObject(), item);
				component.getItems().add(item);

			} else if (componentType.equals("delivery-shipping-promo")) {

				HomePageFreeDeliveryItem item = new HomePageFreeDeliveryItem();
				parseDeliveryItem(jsonElement.getAsJsonObject(), item);
				component.getItems().add(item);
			}
			model.getContent().add(component);
		}

		return model;
	}

	private void parseDeliveryItem(JsonObject screen, HomePageFreeDeliveryItem freeDeliveryItem) {
		// Only the link and text fields are set here. The video loop, text colour, aspect ratio
		// and text position set in the HomePageFreeDeliveryItem constructor stay as they are.
		if (screen.has("data")) {
			JsonObject dataComponent = screen.get("data").getAsJsonObject();
			if (dataComponent.has("link")) freeDeliveryItem.setUrl(dataComponent.get("link").getAsString());
			if (dataComponent.has("title")) freeDeliveryItem.setTitleLabelText(dataComponent.get("title").getAsString());
			if (dataComponent.has("subtitle"))
				freeDeliveryItem.setSubTitleLabelText(dataComponent.get("subtitle").getAsString());
			if (dataComponent.has("cta"))
				freeDeliveryItem.setCtaText(dataComponent.get("cta").getAsString());
			if (dataComponent.has("heading"))
				freeDeliveryItem.setHeadingText(dataComponent.get("heading").getAsString());
		}
	}

	private void parseCarlosItem(JsonObject carlos, HomePageCarlosItem carlosItem) {
		if (carlos.has("data")) {
			JsonObject data = carlos.get("data").getAsJsonObject();
			if (data.has("source")) {
				carlosItem.setSource(data.get("source").getAsString());
			}
			if (data.has("slug")) {
				carlosItem.setSlug(data.get("slug").getAsString());
			}
		}
	}

	private void parseHeroItem(JsonObject hero, HomePageHeroItem heroItem) {

		// Promo fields are filled first, then the ghost mode. Without options.headerGhost the item
		// keeps its default "off".
		parsePromoItem(hero, heroItem);

		if (hero.has("options")) {
			JsonObject optionsComponent = hero.get("options").getAsJsonObject();

			if (optionsComponent.has("headerGhost")) {
				heroItem.setGhostMode(hero.get("options").getAsJsonObject().get("headerGhost").getAsString());
			}
		}
	}

	private void parsePromoItem(JsonObject hero, HomePagePromoItem heroItem) {

		// Both data and options must be present. Otherwise nothing is set, so the item has no
		// image and a stored aspect ratio of 0, which getAspectRatio reports as 1.
		if (hero.has("data") && hero.has("options")) {
			JsonObject heroComponent = hero.get("data").getAsJsonObject();
			JsonObject optionsComponent = hero.get("options").getAsJsonObject();
			// Defaults to 1 unless meta.imageSize has width and height under the chosen key.
			// Example: size "medium" maps to key "medium"; with width 750 and height 1000 the
			// ratio is 750 / 1000 = 0.75.
			float aspectRatio = 1;
			String metaItemKey = "small";

			if (optionsComponent.has("size")) {
				String size = optionsComponent.get("size").getAsString();

				// Example: size "small" gives "medium", and "large" falls to the default "small".
				// Without a size option the key stays "small" and the meta lookup is skipped.
				metaItemKey = getPromoMetaKey(size);
				setImageVideo(heroItem, heroComponent, optionsComponent, metaItemKey);
				if (hero.has("meta")) {
					JsonObject metaComponent = hero.get("meta").getAsJsonObject();
					if (metaComponent.has("imageSize")) {
						JsonObject imageSizeComponent = metaComponent.get("imageSize").getAsJsonObject();
						if (imageSizeComponent.has(metaItemKey)) {
							JsonObject metaItemComponent = imageSizeComponent.get(metaItemKey).getAsJsonObject();
							if (metaItemComponent.has("height") && metaItemComponent.has("width")) {
								float height = metaItemComponent.get("height").getAsFloat();
								float width = metaItemComponent.get("width").getAsFloat();
								aspectRatio = width / height;
							}
						}
					}
				}
			} else {
				setImageVideo(heroItem, heroComponent, optionsComponent, metaItemKey);
			}

			heroItem.setAspectRatio(aspectRatio);

			if (heroComponent.has("link")) heroItem.setUrl(heroComponent.get("link").getAsString());
			if (optionsComponent.has("textPosition")) heroItem.setPromoTextPosition(optionsComponent.get("textPosition").getAsString());
			if (optionsComponent.has("textColor")) heroItem.setTextColor(optionsComponent.get("textColor").getAsString());
			if (heroComponent.has("title")) heroItem.setTitleLabelText(heroComponent.get("title").getAsString());
			if (heroComponent.has("subtitle")) heroItem.setSubTitleLabelText(heroComponent.get("subtitle").getAsString());
			if (heroComponent.has("cta")) heroItem.setCtaText(heroComponent.get("cta").getAsString());
		}
	}

	private void setImageVideo(HomePagePromoItem heroItem, JsonObject heroComponent, JsonObject optionsComponent, String metaItemKey) {
		if (heroComponent.has("image")) {
			// If an image or video object exists, it must contain metaItemKey. Otherwise get
			// returns null and getAsString throws.
			heroItem.setFirstImageUrl(heroComponent.get("image").getAsJsonObject().get(metaItemKey).getAsString());
		}
		if (heroComponent.has("video")) {
			heroItem.setVideoUrl(heroComponent.get("video").getAsJsonObject().get(metaItemKey).getAsString());
			// Set only when a video exists; false unless options.videoLoop is true. This overrides
			// the default true from HomePageMediaItem.
			boolean videoLoop = optionsComponent.has("videoLoop") && optionsComponent.get("videoLoop").getAsBoolean();
			heroItem.setVideoLoop(videoLoop);
		}
	}

	private String getPromoMetaKey(String size) {
		switch (size) {
			case "small": return "medium";
			case "medium": return "medium";
			default: return "small";
		}
	}
}
