/*
 * Holds the reference data lists: billing countries, person titles, purchase currencies and
 * display currencies. The Java field names differ from the JSON keys, which are
 * "billingCountries", "currencies" and "indicativeCurrencies". Only the two currency lists can be
 * replaced through setters.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefCodes
{
    @SerializedName("billingCountries")
    private List<Country> countries;
    private List<PersonTitle> titles;
    @SerializedName("currencies")
    private List<Currency> purchaseCurrencies;
    @SerializedName("indicativeCurrencies")
    private List<Currency> displayCurrencies;

    public List<Country> getCountries()
    {
        return countries;
    }

    public List<PersonTitle> getTitles()
    {
        return titles;
    }

    public List<Currency> getPurchaseCurrencies()
    {
        return purchaseCurrencies;
    }

    public List<Currency> getDisplayCurrencies()
    {
        return displayCurrencies;
    }

	public void setPurchaseCurrencies(List<Currency> purchaseCurrencies)
	{
		this.purchaseCurrencies = purchaseCurrencies;
	}

	public void setDisplayCurrencies(List<Currency> displayCurrencies)
	{
		this.displayCurrencies = displayCurrencies;
	}
}
