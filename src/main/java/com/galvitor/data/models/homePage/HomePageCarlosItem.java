/*
 * Home page media item that also holds a source, a slug and a list of CarlosItem entries; the
 * deserializer fills only source and slug, from the entry's data object.
 */
package com.galvitor.data.models.homePage;

import com.galvitor.data.models.carlos.CarlosItem;

import java.util.ArrayList;
import java.util.List;

public class HomePageCarlosItem extends HomePageMediaItem {

	/**
	 * Starts as an empty mutable list so callers can add without a null check; setCarlosItems
	 * replaces the list with whatever it is given.
	 */
	private List<CarlosItem> carlosItems = new ArrayList<>();
	private String slug;
	private String source;

	public List<CarlosItem> getCarlosItems() {
		return carlosItems;
	}

	public String getSlug() {
		return slug;
	}

	public String getSource() {
		return source;
	}

	public void setCarlosItems(List<CarlosItem> carlosItems) {
		this.carlosItems = carlosItems;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
