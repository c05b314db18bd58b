/*
 * Represents a currency as read from JSON, and also acts as a selectable SettingsItem. The
 * selected flag is per-object state that only setSelected changes. getCode and getIsoCode return
 * the same value, and getText builds the label shown for the item.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

public class Currency implements SettingsItem
{
    private String name;

    @SerializedName("isocode")
    private String isoCode;
    private String symbol;
    private boolean active;

    /**
     * Selection state for a settings list; it is left out of toString.
     */
    private boolean selected;

    public String getName()
    {
        return name;
    }

    public String getIsoCode()
    {
        return isoCode;
    }

	@Override
	public String getCode()
	{
		return isoCode;
	}

    public String getSymbol()
    {
        return symbol;
    }

    public boolean isActive()
    {
        return active;
    }

    public Currency(String name, String isoCode, String symbol, boolean active)
    {
        this.name = name;
        this.isoCode = isoCode;
        this.symbol = symbol;
        this.active = active;
    }

    @Override
    public String toString()
    {
        return "Currency{" +
                "name='" + name + '\'' +
                ", isoCode='" + isoCode + '\'' +
                ", symbol='" + symbol + '\'' +
                ", active=" + active +
                '}';
    }

	@Override
	public boolean isSelected()
	{
		return selected;
	}

	@Override
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/**
	 * An empty isoCode falls back to the name; otherwise the code is upper-cased and the symbol
	 * appended, so "gbp" with "£" gives "GBP £". isoCode must be non-null.
	 */
	@Override
	public String getText()
	{
		return isoCode.isEmpty() ? name : isoCode.toUpperCase() + " " + symbol;
	}
}
