/*
 * Holds one region's contact details. The region has no setter, so it keeps the value the object
 * was filled with, while the email and both numbers can be replaced.
 */
package com.galvitor.data.models;

/**
 * Contact details for one region: an email address and up to two telephone numbers.
 */
public class ContactInformation
{
    private String region;
    private String emailAddress;
    private String telephoneNumber;
    /**
     * This second number is independent of the first, and each stays null until it is set.
     */
    private String telephoneNumber2;

    public String getRegion()
    {
        return region;
    }

    public String getEmailAddress()
    {
        return emailAddress;
    }

    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

    public String getTelephoneNumber2()
    {
        return telephoneNumber2;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public void setTelephoneNumber(String telephoneNumber)
    {
        this.telephoneNumber = telephoneNumber;
    }

    public void setTelephoneNumber2(String telephoneNumber2)
    {
        this.telephoneNumber2 = telephoneNumber2;
    }
}
