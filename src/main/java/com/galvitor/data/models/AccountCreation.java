/*
 * Request body for creating an account, serialized by Gson. The only constructor assigns every
 * field, so passing null stores null in place of the empty-string initializers.
 */
package com.galvitor.data.models;

import com.google.gson.annotations.SerializedName;

public class AccountCreation {

    @SerializedName("login")
    public String login = "";

    @SerializedName("password")
    public String password = "";

    @SerializedName("passwordHint")
    public String passwordHint = "";

    @SerializedName("titleCode")
    public String titleCode = "";

    @SerializedName("firstName")
    public String firstName = "";

    @SerializedName("lastName")
    public String lastName = "";

    @SerializedName("homeCountry")
    public String homeCountry = "";

    @SerializedName("emailable")
    public boolean emailable = true;

    @SerializedName("phone")
    public String phone = "";

    /**
     * Arguments are taken in field declaration order and stored unchecked and untrimmed; a null
     * argument replaces the field's default.
     */
    public AccountCreation(String login, String password, String passwordHint, String titleCode, String firstName, String lastName, String homeCountry, boolean emailable, String phone) {
        this.login = login;
        this.password = password;
        this.passwordHint = passwordHint;
        this.titleCode = titleCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.homeCountry = homeCountry;
        this.emailable = emailable;
        this.phone = phone;
    }
    /**
     * Lists all nine fields, so the output contains the password and its hint exactly as given.
     */
    @Override
    public String toString() {
        return "AccountCreation{" +
                "login='" + login + '\'' +
                ", password='" + password + '\'' +
                ", passwordHint='" + passwordHint + '\'' +
                ", titleCode='" + titleCode + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", homeCountry='" + homeCountry + '\'' +
                ", emailable=" + emailable +
                ", phone='" + phone + '\'' +
                '}';
    }
}
