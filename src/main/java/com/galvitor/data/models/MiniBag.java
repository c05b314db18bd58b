/*
 * Holds a shopping bag summary read from JSON: bag identifiers, three Price totals, an item count
 * and its MiniBagLine entries. Some @SerializedName keys differ from the field names, so
 * totalPrice comes from "totalNoDelivery" and totalDelivery from "deliveryCost". Only code, guid
 * and dateAdded have setters. The totals and lines are set only when the bag is read in, or they
 * keep their initial values.
 */
package com.galvitor.data.models;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("totalUnitCount")
    private BigInteger totalItems = new BigInteger("0");
    private Date dateAdded;

    private List<MiniBagLine> miniBagLines = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public String getGuid() {
        return guid;
    }

    public List<MiniBagLine> getMiniBagLines() {
        return miniBagLines;
    }

    public Price getTotalDelivery() {
        return totalDelivery;
    }

    public Price getTotalDuty() {
        return totalDuty;
    }

    /**
     * Converts with intValue, which keeps only the low 32 bits, so a count beyond int range wraps
     * around instead of capping. A null field gives 0.
     */
    public int getTotalItems() {
        return totalItems != null ? totalItems.intValue() : 0;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MiniBag{");
        sb.append("code='").append(code).append('\'');
        sb.append("guid='").append(guid).append('\'');
        sb.append("totalPrice='").append(totalPrice).append('\'');
        sb.append(", totalDuty=").append(totalDuty);
        sb.append(", totalDiscount=").append(totalDelivery);
        sb.append(", totalItems=").append(totalItems);
        sb.append(", miniBagLines=").append(miniBagLines);
        sb.append('}');
        return sb.toString();
    }
}
