/*
 * Stores an upgrade message for English and French and picks one by locale.
 */
package com.galvitor.data.models.config

import android.content.Context
import com.galvitor.utils.extensions.currentLocale
import kotlinx.serialization.Serializable

@Serializable
data class LocalisedUpgradeMessage(
    val en: UpgradeMessage,
    val fr: UpgradeMessage
) {
    fun getUpgradeMessage(ctx: Context?): UpgradeMessage {
        // A null context, or any language tag whose first two characters are not "fr", yields
        // English.
        return when (ctx?.currentLocale?.toLanguageTag()?.substring(0, 2)) {
            "fr" -> fr
            else -> en
        }
    }
}
