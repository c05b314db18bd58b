/*
 * Derives Country's currency and language objects from its code lists through
 * FenleRa.configDataManager, recomputed on every access.
 */
@file:JvmName("CountryKt")

package com.galvitor.data.models

import com.galvitor.android.FenleRa

/**
 * Codes that do not resolve, or a null manager, are dropped.
 */
val Country.currencies: List<Currency> get() = currencyCodes.mapNotNull { code -> FenleRa.configDataManager?.getCurrencyForCode(code) }

val Country.languages: List<LanguageItem> get() = languageCodes.map {
    LanguageItem().apply {
        this.code = it
        // Unlike currencies, an unresolved code still yields an entry, with a null language.
        this.language = FenleRa.configDataManager?.getLanguageForCode(it)
    }
}
