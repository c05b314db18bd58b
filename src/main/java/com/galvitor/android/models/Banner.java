/*
 * Supplies banner HTML, inserting a head that declares a custom font before the markup is shown.
 */
package com.galvitor.android.models;

public class Banner
{
    private String text;

    /**
     * Every "<html>" in the text gets the style head placed right after it, and a null text
     * returns null.
     */
    public String getText()
    {
        return (text != null) ? text.replace("<html>", "<html><head><style type=\"text/css\">@font-face {font-family: BlairITC-Medium;src: url(\"file:///android_asset/fonts/ITC-BlairITCMedium.ttf\")}</style></head>") : null;
    }
}
