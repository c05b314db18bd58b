/*
 * Holds a price both as a BigDecimal and as preformatted strings, along with an optional currency
 * code, price type, percentage discount and earlier price. Two getters tidy the formatted text.
 * The current value swaps "&nbsp;" entities for spaces, and the earlier price is cut at its first
 * dot.
 */
package com.galvitor.core.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Price {

    private BigDecimal value;
    private String formattedValue;
    private String formattedPriceWithoutDecimals;
    private String currencyIso;
    private String priceType;
    @SerializedName("percentageDiscount")
    private BigDecimal percentDiscount;
    private BigDecimal wasPrice;
    private String formattedWasPrice;

    public Price() {

    }

    /**
     * Fills only the display and discount fields; value, currencyIso and priceType stay null, so
     * toString prints null for both.
     */
    public Price(String formattedValue, String formattedPriceWithoutDecimals,
            BigDecimal percentDiscount, BigDecimal wasPrice, String formattedWasPrice) {
        this.formattedValue = formattedValue;
        this.formattedPriceWithoutDecimals = formattedPriceWithoutDecimals;
        this.percentDiscount = percentDiscount;
        this.wasPrice = wasPrice;
        this.formattedWasPrice = formattedWasPrice;
    }

    public String getCurrencyISO() {
        return currencyIso;
    }

    public String getFormattedValue() {
        // For example, "1&nbsp;200" becomes "1 200"; null passes through unchanged.
        return (formattedValue != null) ? formattedValue.replace("&nbsp;", " ") : formattedValue;
    }

    public String getFormattedWasPrice() {
        String truncatedPrice = formattedWasPrice;
        if (truncatedPrice == null) {
            return null;
        }
        // Truncation applies only when a dot appears after the first character: "450.00" becomes
        // "450", while ".50" stays as it is because its dot sits at index 0.
        int indexOfDot = truncatedPrice.indexOf(".");
        if (indexOfDot > 0) {
            truncatedPrice = truncatedPrice.substring(0, indexOfDot);
        }
        return truncatedPrice;
    }

    public BigDecimal getPercentDiscount() {
        return percentDiscount;
    }

    public String getPriceType() {
        return priceType;
    }

    public BigDecimal getValue() {
        return value;
    }

    public BigDecimal getWasPrice() {
        return wasPrice;
    }

    @Override
    public String toString() {
        return "Price{value=" + value + " currency=" + getCurrencyISO() + "}";
    }

    public String getFormattedPriceWithoutDecimals() {
        return formattedPriceWithoutDecimals;
    }
}
