package com.galvitor.data.models.homePage;

import com.galvitor.data.models.salePromo.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Media item with an int type, a customer group and a list of labels.
 */
public class HomePageSaleItem extends HomePageMediaItem {

	/**
	 * Possible values for type. An unset type is 0, which equals TOP.
	 */
	public static final int TOP = 0;
	public static final int CATEGORY = 1;

	private int type;
	private String customerGroup;
	/**
	 * Starts empty and mutable; setLabels replaces it with the list given.
	 */
	private List<Label> labels = new ArrayList<>();

	public String getCustomerGroup() {
		return customerGroup;
	}

	public List<Label> getLabels() {
		return labels;
	}

	public int getType() {
		return type;
	}

	public void setCustomerGroup(String customerGroup) {
		this.customerGroup = customerGroup;
	}

	public void setLabels(List<Label> labels) {
		this.labels = labels;
	}

	public void setType(int type) {
		this.type = type;
	}
}
