/*
 * Carries a login and password under the JSON keys j_username and j_password.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

public class Credentials
{
    @SerializedName("j_username")
    public String login = "";

    @SerializedName("j_password")
    public String password = "";

    /**
     * The "" field defaults are replaced at once, so null arguments leave the fields null.
     */
    public Credentials(String login, String password)
    {
        this.login = login;
        this.password = password;
    }
}
