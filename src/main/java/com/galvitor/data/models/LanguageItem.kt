package com.galvitor.data.models

/**
 * A language a country offers: its code and, when the config knows it, its name. Shown by name,
 * or by code when the name is unknown.
 */
class LanguageItem : SettingsItem {
    override var code: String = ""
    var language: String? = null

    override val text: String
        get() = language ?: code

    override var isSelected = false
}
