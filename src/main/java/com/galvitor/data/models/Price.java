/*
 * Holds a monetary amount both as a BigDecimal value and as preformatted strings, plus a
 * was-price, a percentage discount and a price type. Getters return fields as stored, with two
 * exceptions: getFormattedValue decodes "&nbsp;" and getFormattedWasPrice cuts off the decimals.
 * percentDiscount is read from the JSON key "percentageDiscount".
 */
package com.galvitor.data.models;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class Price {

    private String currencyIso;
    private String formattedValue;
    private String formattedPriceWithoutDecimals;
    @SerializedName("percentageDiscount")
    private BigDecimal percentDiscount;
    private BigDecimal value;
    private BigDecimal wasPrice;
    private String formattedWasPrice;
    private String priceType;

    /**
     * Leaves every field null. MiniBag and MiniBagLine use it for their initial prices.
     */
    public Price() {

    }

    /**
     * Sets only the display strings, the discount and the was-price. currencyIso, value and
     * priceType stay null, so toString prints "value=null currency=null" for such a price.
     */
    public Price(final String formattedValue, final String formattedPriceWithoutDecimals, final BigDecimal percentDiscount, final BigDecimal wasPrice, final String formattedWasPrice) {
        this.formattedValue = formattedValue;
        this.formattedPriceWithoutDecimals = formattedPriceWithoutDecimals;
        this.percentDiscount = percentDiscount;
        this.wasPrice = wasPrice;
        this.formattedWasPrice = formattedWasPrice;

    }

    public String getCurrencyISO() {
        return currencyIso;
    }

    public String getFormattedPriceWithoutDecimals() {
        return formattedPriceWithoutDecimals;
    }

    public String getFormattedValue() {
        // Replaces the "&nbsp;" entity with a plain space. A null value is returned as null.
        return formattedValue != null ? formattedValue.replace("&nbsp;", " ") : formattedValue;
    }

    /**
     * Truncates at the first '.', so "1,250.00" becomes "1,250". Only a '.' after the first
     * character counts: ".50" is returned unchanged, as are null and strings without a '.'.
     */
    public String getFormattedWasPrice() {
        String wasPriceFormatted = formattedWasPrice;
        int indexOfDecimalSeparator = wasPriceFormatted != null ? wasPriceFormatted.indexOf(".") : -1;
        if (indexOfDecimalSeparator > 0) {
            wasPriceFormatted = wasPriceFormatted.substring(0, indexOfDecimalSeparator);
        }
        return wasPriceFormatted;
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
        final StringBuilder sb = new StringBuilder("Price{");
        sb.append("value=").append(value);
        sb.append(" currency=").append(getCurrencyISO());
        sb.append('}');
        return sb.toString();
    }
}
