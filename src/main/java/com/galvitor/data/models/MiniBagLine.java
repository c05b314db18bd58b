/*
 * Describes one line of a bag: two product codes, display text, an entry number, a quantity, unit
 * and total Price values, and two flags. Every member is a plain getter or setter. Nothing here
 * derives totalPrice from unitPrice and quantity; both are stored as given. Strings start empty,
 * numbers start at 0 and prices start as empty Price objects, so a freshly built line returns
 * non-null values until a setter is passed null.
 */
package com.galvitor.data.models;

public class MiniBagLine {

    /**
     * baseCode and code are separate strings, and nothing in this class keeps them consistent with
     * each other.
     */
    private String baseCode = "";
    private String code = "";
    private String colour = "";
    private String designerName = "";
    /**
     * Starts at 0, so the class cannot tell an unset entry number from a real 0.
     */
    private int entryNumber = 0;
    private String name = "";
    private int quantity = 0;
    /**
     * Each line gets its own empty Price for unitPrice and for totalPrice. No instance is shared
     * between lines or between the two fields.
     */
    private Price unitPrice = new Price();
    private Price totalPrice = new Price();
    private String urlThumbnail = "";
    private String sizeDataValue = "";
    /**
     * Starts false and changes only through setUpdateSuccess.
     */
    private boolean updateSuccess = false;
    /**
     * Has no initializer, so it takes the boolean default, false.
     */
    private boolean giftCard;

    public String getBaseCode() {
        return baseCode;
    }

    public String getCode() {
        return code;
    }

    public String getColour() {
        return colour;
    }

    public String getDesignerName() {
        return designerName;
    }

    public int getEntryNumber() {
        return entryNumber;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSizeDataValue() {
        return sizeDataValue;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public Price getUnitPrice() {
        return unitPrice;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public boolean isGiftCard() {
        return giftCard;
    }

    public boolean isUpdateSuccess() {
        return updateSuccess;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setEntryNumber(int entryNumber) {
        this.entryNumber = entryNumber;
    }

    public void setGiftCard(boolean giftCard) {
        this.giftCard = giftCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSizeDataValue(String sizeDataValue) {
        this.sizeDataValue = sizeDataValue;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(Price unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }

    /**
     * Lists every field except giftCard, so two lines that differ only in that flag print the same
     * text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MiniBagLine{");
        sb.append("baseCode='").append(baseCode).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", colour='").append(colour).append('\'');
        sb.append(", designerName='").append(designerName).append('\'');
        sb.append(", entryNumber=").append(entryNumber);
        sb.append(", name='").append(name).append('\'');
        sb.append(", quantity=").append(quantity);
        sb.append(", unitPrice=").append(unitPrice);
        sb.append(", totalPrice=").append(totalPrice);
        sb.append(", urlThumbnail='").append(urlThumbnail).append('\'');
        sb.append(", sizeDataValue='").append(sizeDataValue).append('\'');
        sb.append(", updateSuccess='").append(updateSuccess).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
