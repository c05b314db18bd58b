/*
 * Resolves a language parameter to a Language, falling back to ENGLISH.
 */
package com.galvitor.core.models.localisation

enum class Language {
  ENGLISH,
  FRENCH,
  KOREAN,
  JAPANESE;

  companion object {
    private val languageParameterMap =
        mapOf(
            "fr" to FRENCH,
            "ko" to KOREAN,
            "ja" to JAPANESE,
        )

    /**
     * Lookup is exact and case-sensitive, so "en", "FR" or unknown codes all give ENGLISH.
     */
    fun fromLanguageParameter(languageParameter: String): Language =
        languageParameterMap[languageParameter] ?: ENGLISH
  }
}
