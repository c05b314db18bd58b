/*
 * Pairs a Language with its translations, a string-to-string map.
 */
package com.galvitor.core.models.config

import com.galvitor.core.models.localisation.Language

data class Localization(val language: Language, val translations: Map<String, String>)
