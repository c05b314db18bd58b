package com.galvitor.android.managers;

/** Provides support for handling Contact
 */
public class ContactManager {

    /** Constructors */
    public ContactManager() {}

    /** Return Tel link
     * @param tel Tel number
     */
    public String contactTelUrl(String tel) {

        String telLinkUrl = "tel:";
        // Every "+44" is removed and then every non-digit is dropped: "+44 (0)20 1234 5678"
        // becomes "tel:02012345678".
        String customerServicesTelLink = tel.replace("+44", "");

        String customerServicesTelDigits = customerServicesTelLink.replaceAll("[^\\d]", "");
        return telLinkUrl + customerServicesTelDigits;
    }

}
