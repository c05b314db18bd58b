package com.galvitor.data.models.localisation

enum class Language {
    ENGLISH,
    FRENCH,
    KOREAN,
    JAPANESE;

    /**
     * Each code returned here maps back to the same constant through fromLanguageParameter.
     */
    fun toIso() =
        when (this) {
            ENGLISH -> ISO_ENGLISH
            FRENCH -> ISO_FRENCH
            KOREAN -> ISO_KOREAN
            JAPANESE -> ISO_JAPANESE
        }

    companion object {

        private const val ISO_ENGLISH = "en"
        private const val ISO_FRENCH = "fr"
        private const val ISO_KOREAN = "ko"
        private const val ISO_JAPANESE = "ja"

        /**
         * ENGLISH is left out because the fallback already covers it. Lookup is case-sensitive, so
         * "FR" also yields ENGLISH.
         */
        private val languageParameterMap = mapOf(
            ISO_FRENCH to FRENCH,
            ISO_KOREAN to KOREAN,
            ISO_JAPANESE to JAPANESE
        )

        /**
         * A safe way to convert a supplied languageParameter to a Language enum.
         * ENGLISH is returned as a default if the languageParameter is not recognised.
         */
        fun fromLanguageParameter(languageParameter: String) =
            languageParameterMap[languageParameter] ?: ENGLISH
    }
}
