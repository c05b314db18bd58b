/*
 * Carries a price as a numeric value and as preformatted strings. It also holds an optional
 * was-price and discount, and the price type and currency code. Most getters return the stored
 * value unchanged; only getFormattedWasPrice alters its string.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Price
{
    private BigDecimal value;
    private String priceType;
    private String formattedValue;
    private BigDecimal wasPrice;
    private String formattedWasPrice;
    private String currencyISO;
    private String formattedPriceWithoutDecimals;

    /**
     * Gson maps the JSON key "percentageDiscount" onto this shorter field name.
     */
    @SerializedName("percentageDiscount")
    private BigDecimal percentDiscount;

    public String getCurrencyISO()
    {
        return currencyISO;
    }

    public String getFormattedValue()
    {
        return formattedValue;
    }

    /**
     * Cuts the text at the first "." when it sits after position 0, so "£1,250.00" gives "£1,250".
     * A null value stays null, and ".50" stays as it is because the check needs a position above
     * 0.
     */
    public String getFormattedWasPrice()
    {
        String wasPriceValue = formattedWasPrice;
		int decimalPos = wasPriceValue != null ? wasPriceValue.indexOf(".") : -1;

		if (decimalPos > 0)
			wasPriceValue = wasPriceValue.substring(0, decimalPos);

		return wasPriceValue;
    }

    public BigDecimal getPercentDiscount()
    {
        return percentDiscount;
    }

    public String getPriceType()
    {
        return priceType;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public BigDecimal getWasPrice()
    {
        return wasPrice;
    }

    /**
     * Only the numeric value is printed.
     */
    @Override
    public String toString()
    {
        return "Price{" +
                "value=" + value +
                '}';
    }

    public String getFormattedPriceWithoutDecimals()
    {
        return formattedPriceWithoutDecimals;
    }
}
