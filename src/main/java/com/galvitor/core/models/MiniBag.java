/*
 * Summarises a shopping bag read from JSON: a code and guid, three prices, a total unit count and
 * the bag's lines. Every field except dateAdded starts with an empty value, so a response missing
 * those keys still yields empty strings, new Price objects, a zero count and an empty line list.
 * An explicit JSON null, however, replaces the default.
 */
package com.galvitor.core.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MiniBag {

    @SerializedName("code")
    private String code = "";
    @SerializedName("guid")
    private String guid = "";
    @SerializedName("totalNoDelivery")
    private Price totalPrice = new Price();
    @SerializedName("totalDuty")
    private Price totalDuty = new Price();
    @SerializedName("deliveryCost")
    private Price totalDelivery = new Price();
    /**
     * Held as BigInteger so any size of JSON number parses; callers only see it narrowed through
     * getTotalItems.
     */
    @SerializedName("totalUnitCount")
    private BigInteger totalItems = new BigInteger("0");
    private List<MiniBagLine> miniBagLines = new ArrayList<>();
    /**
     * dateAdded has no JSON key mapping and no default; it is set through setDateAdded and is left
     * out of toString.
     */
    private Date dateAdded;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public Price getTotalDuty() {
        return totalDuty;
    }

    public Price getTotalDelivery() {
        return totalDelivery;
    }

    /**
     * A JSON null for totalUnitCount overwrites the zero default and yields 0 here. intValue keeps
     * only the low 32 bits, so a count above Integer.MAX_VALUE wraps.
     */
    public int getTotalItems() {
        if (totalItems != null) {
            return totalItems.intValue();
        } else {
            return 0;
        }
    }

    public List<MiniBagLine> getMiniBagLines() {
        return miniBagLines;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public String toString() {
        return "MiniBag{"
                + "code='" + code + "'"
                + "guid='" + guid + "'"
                + "totalPrice='" + totalPrice + "', totalDuty=" + totalDuty + ", totalDiscount="
                + totalDelivery + ", totalItems=" + totalItems + ", miniBagLines=" + miniBagLines
                + "}";
    }
}
