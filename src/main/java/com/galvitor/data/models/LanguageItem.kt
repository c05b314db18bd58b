package com.galvitor.data.models

/**
 * A language a country offers: its code and, when the config knows it, its name. Shown by name,
 * or by code when the name is unknown.
 */
class LanguageItem {
    var code: String? = null
    var language: String? = null

    val text: String
        get() = language ?: code.orEmpty()
}
