/*
 * Holds the display settings of one promo text label: its text and a parameterized form, font
 * family, size and colour for the text and for the parameter, a vertical position, a hidden flag,
 * and timing values for when it shows and how long it fades in. Only getters exist and nothing
 * here assigns the fields, so they are filled from outside the class; unset fields read as 0,
 * false or null.
 */
package com.galvitor.data.models.salePromo;

public class Label {

    private double fadeInDuration;
    private String fontColor;
    private String fontFamily;
    private double fontSize;
    private boolean hidden;
    private String paramFontFamily;
    private double paramFontSize;
    private String parameter;
    private String parameterizedText;
    private double showAfter;
    private String text;
    private double verticalPosition;

    public double getFadeInDuration() {
        return fadeInDuration;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public double getFontSize() {
        return fontSize;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getParamFontFamily() {
        return paramFontFamily;
    }

    public double getParamFontSize() {
        return paramFontSize;
    }

    public String getParameter() {
        return parameter;
    }

    public String getParameterizedText() {
        return parameterizedText;
    }

    public double getShowAfter() {
        return showAfter;
    }

    public String getText() {
        return text;
    }

    public double getVerticalPosition() {
        return verticalPosition;
    }

}
