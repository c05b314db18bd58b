/*
 * Describes one line of a shopping bag: product codes, descriptive strings, an entry number,
 * quantity, unit and total prices, a thumbnail URL, a gift card flag, a size value and an update
 * result flag. Every string starts empty, numbers start at zero and prices start as new Price
 * objects. A freshly built or partially filled line therefore has no nulls unless a setter or a
 * JSON null assigns one. Each field has a matching getter and setter.
 */
package com.galvitor.core.models;

public class MiniBagLine {

    private String baseCode = "";
    private String code = "";
    private String colour = "";
    private String designerName = "";
    private int entryNumber = 0;
    private String name = "";
    private int quantity = 0;
    private Price unitPrice = new Price();
    private Price totalPrice = new Price();
    private String urlThumbnail = "";
    /**
     * With no initializer, giftCard starts false, just like updateSuccess.
     */
    private boolean giftCard;
    private String sizeDataValue = "";
    /**
     * updateSuccess changes only through setUpdateSuccess or deserialization.
     */
    private boolean updateSuccess = false;

    public boolean isGiftCard() {
        return giftCard;
    }

    public void setGiftCard(boolean giftCard) {
        this.giftCard = giftCard;
    }

    /**
     * @return A size data value for the selected product size.
     */
    public String getSizeDataValue() {
        return sizeDataValue;
    }

    public void setSizeDataValue(String sizeDataValue) {
        this.sizeDataValue = sizeDataValue;
    }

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

    public Price getUnitPrice() {
        return unitPrice;
    }

    /**
     * The total is stored separately, not computed from unitPrice and quantity, so the two
     * disagree if only one of them is updated.
     */
    public Price getTotalPrice() {
        return totalPrice;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Both price setters accept null; a null replaces the default Price, and the getter then
     * returns null.
     */
    public void setUnitPrice(Price unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }

    @Override
    public String toString() {
        // Prints every field except giftCard, with the two prices shown through Price.toString.
        return "MiniBagLine{"
                + "baseCode='" + baseCode + "', code='" + code + "', colour='" + colour
                + "', designerName='" + designerName + "', entryNumber="
                + entryNumber + ", name='" + name + "', quantity=" + quantity + ", unitPrice="
                + unitPrice + ", totalPrice=" + totalPrice + ", urlThumbnail='" + urlThumbnail
                + "', sizeDataValue='" + sizeDataValue + "', updateSuccess='"
                + updateSuccess + "'}";
    }
}
