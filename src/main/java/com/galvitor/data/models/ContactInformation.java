package com.galvitor.data.models;

/**
 * Contact details for one region: an email address and up to two telephone numbers.
 */
public class ContactInformation
{
    private String region;
    private String emailAddress;
    private String telephoneNumber;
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
}
