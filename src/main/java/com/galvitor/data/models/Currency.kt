/*
 * Describes a currency read by Gson and presents it as a selectable settings entry, with the ISO
 * code as its code and a display label built from it.
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

@Suppress("ParameterWrapping")
class Currency(
    @SerializedName("name") val name: String = "",
    @SerializedName("isocode") val isoCode: String = "",
    @SerializedName("symbol") val symbol: String = "",
    @SerializedName("isActive") val isActive: Boolean = false
) : SettingsItem {

    override val code: String
        get() = isoCode

    /**
     * Falls back to the name when no ISO code is set; isocode "eur" with symbol "€" gives "EUR
     * (€)", and Locale.ROOT keeps the uppercasing the same on every device locale.
     */
    override val text: String
        get() = if (isoCode.isEmpty()) name else "${isoCode.uppercase(Locale.ROOT)} ($symbol)"

    /**
     * Mutable selection flag, false on construction.
     */
    override var isSelected = false

    override fun toString(): String = "Currency{name='$name', code='$code', " +
        "isoCode='$isoCode', symbol='$symbol', active=$isActive}"
}
