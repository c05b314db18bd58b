/*
 * Summarises a shopping bag as a total price, an item count and its lines. The total price comes
 * from the JSON key "totalNoDelivery", the count from "totalUnitCount", and dateAdded is set
 * separately through its setter.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MiniBag
{
    /**
     * A new bag starts with an empty Price, a zero count and an empty list, so its getters return
     * non-null values.
     */
    @SerializedName("totalNoDelivery")
    private Price totalPrice = new Price();

    @SerializedName("totalUnitCount")
    private BigInteger totalItems = new BigInteger("0");

    private List<MiniBagLine> miniBagLines = new ArrayList<>();

    private Date dateAdded;

    public Price getTotalPrice()
    {
        return totalPrice;
    }

    /**
     * intValue keeps only the low 32 bits, so a count above Integer.MAX_VALUE wraps around instead
     * of failing.
     */
    public int getTotalItems()
    {
        return totalItems.intValue();
    }

    public List<MiniBagLine> getMiniBagLines()
    {
        return miniBagLines;
    }

	public Date getDateAdded()
	{
		return dateAdded;
	}

	public void setDateAdded(Date dateAdded)
	{
		this.dateAdded = dateAdded;
	}

	/**
	 * Leaves dateAdded out of the text.
	 */
	@Override
	public String toString()
	{
		return "MiniBag{" +
				"totalPrice='" + totalPrice + "'" +
				", totalItems=" + totalItems +
				", miniBagLines=" + miniBagLines +
				"}";
	}
}
