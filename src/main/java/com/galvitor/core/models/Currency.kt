/*
 * Represents a currency as a SettingsItem. Gson fills the JSON fields, the overridden properties
 * derive text and code from them, and isSelected holds the selection state.
 */
package com.galvitor.core.models

import com.google.gson.annotations.SerializedName

import java.util.Locale

class Currency(
    @SerializedName("name") val name: String = "",
    @SerializedName("isocode") val isoCode: String = "",
    @SerializedName("symbol") val symbol: String = "",
    @SerializedName("isActive") val isActive: Boolean = false
): SettingsItem{

    /**
     * If isoCode is empty, the name is shown instead; otherwise isoCode "usd" with symbol "$"
     * gives "USD ($)".
     */
    override val text: String
        get() = if (isoCode.isEmpty()) {
            name
        } else {
            isoCode.uppercase(Locale.UK) + " (" + symbol + ")"
        }

    override val code: String
        get() = isoCode

    override var isSelected = false

    override fun toString(): String {
        // The string prints code and isoCode separately, although code returns isoCode.
        return "Currency{" +
                "name='" + name + '\''.toString() +
                ", code='" + code + '\''.toString() +
                ", isoCode='" + isoCode + '\''.toString() +
                ", symbol='" + symbol + '\''.toString() +
                ", active=" + isActive +
                '}'.toString()
    }
}
