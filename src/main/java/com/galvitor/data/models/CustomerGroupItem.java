/*
 * A customer group entry with its gender, menu label and url. No setter or constructor in this
 * class assigns these fields.
 */
package com.galvitor.data.models;

public class CustomerGroupItem {

    private String customerGroup;
    private String gender;
    private String menuLabel;
    private String url;

    public String getCustomerGroup() {
        return customerGroup;
    }

    public String getGender() {
        return gender;
    }

    public String getMenuLabel() {
        return menuLabel;
    }

    public String getUrl() {
        return url;
    }
}
