package com.galvitor.data.models

/**
 * Function form of Country.languages.
 */
fun Country.getLanguages(): List<LanguageItem> = languages
