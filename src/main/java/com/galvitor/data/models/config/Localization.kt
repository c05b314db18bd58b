/*
 * Pairs a language with a string-to-string map of its translations.
 */
package com.galvitor.data.models.config

import com.galvitor.data.models.localisation.Language

data class Localization(
    val language: Language,
    val translations: Map<String, String>
)
