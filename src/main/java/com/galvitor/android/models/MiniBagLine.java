/*
 * Describes one bag line: product codes, colour, designer, name, quantity, unit price, thumbnail
 * URL, size, a gift-card flag and an update-success flag. Every field has a getter and a setter,
 * so callers can fill a line entirely in code. The string fields start as "", the numbers as 0 and
 * the price as an empty Price, so a new line returns non-null values until a setter stores null.
 */
package com.galvitor.android.models;

public class MiniBagLine
{
    private boolean giftCard;

    public boolean isGiftCard()
    {
        return giftCard;
    }

    public void setGiftCard(boolean giftCard)
    {
        this.giftCard = giftCard;
    }

    public String getSizeDataValue()
    {
        return sizeDataValue;
    }

    public void setSizeDataValue(String sizeDataValue)
    {
        this.sizeDataValue = sizeDataValue;
    }

    /**
     * These defaults only hold for a newly constructed line; any setter can replace them,
     * including with null.
     */
    private String baseCode = "";
    private String code = "";
    private String colour = "";
    private String designerName = "";
    private int entryNumber = 0;
    private String name = "";
    private int quantity = 0;
    /**
     * Each line owns its own default Price instance, so a new line's unit price never shares that
     * object with another line.
     */
    private Price unitPrice = new Price();
    private String urlThumbnail = "";
    private String sizeDataValue = "";
	/**
	 * Starts false, so a line counts as not updated until setUpdateSuccess(true) is called.
	 */
	private boolean updateSuccess = false;

    public String getBaseCode()
    {
        return baseCode;
    }

    public String getCode()
    {
        return code;
    }

    public String getColour()
    {
        return colour;
    }

    public String getDesignerName()
    {
        return designerName;
    }

    public int getEntryNumber()
    {
        return entryNumber;
    }

    public String getName()
    {
        return name;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public Price getUnitPrice()
    {
        return unitPrice;
    }

    public String getUrlThumbnail()
    {
        return urlThumbnail;
    }

	public boolean isUpdateSuccess()
	{
		return updateSuccess;
	}

	public void setBaseCode(String baseCode)
	{
		this.baseCode = baseCode;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setColour(String colour)
	{
		this.colour = colour;
	}

	public void setDesignerName(String designerName)
	{
		this.designerName = designerName;
	}

	public void setEntryNumber(int entryNumber)
	{
		this.entryNumber = entryNumber;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public void setUnitPrice(Price unitPrice)
	{
		this.unitPrice = unitPrice;
	}

	public void setUrlThumbnail(String urlThumbnail)
	{
		this.urlThumbnail = urlThumbnail;
	}

	public void setUpdateSuccess(boolean updateSuccess)
	{
		this.updateSuccess = updateSuccess;
	}

	/**
	 * Prints every field except giftCard and shows updateSuccess in quotes like the strings.
	 */
	@Override
	public String toString()
	{
		return "MiniBagLine{" +
				"baseCode='" + baseCode + "'" +
				", code='" + code + "'" +
				", colour='" + colour + "'" +
				", designerName='" + designerName + "'" +
				", entryNumber=" + entryNumber +
				", name='" + name + "'" +
				", quantity=" + quantity +
				", unitPrice=" + unitPrice +
				", urlThumbnail='" + urlThumbnail + "'" +
				", sizeDataValue='" + sizeDataValue + "'" +
				", updateSuccess='" + updateSuccess + "'" +
				"}";
	}
}
