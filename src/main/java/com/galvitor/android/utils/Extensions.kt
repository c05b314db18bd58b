/*
 * Extension helpers that read and rewrite URI query strings, resolve a country's language and
 * currency codes through the shared config data manager, and map a path's "sort" parameter to a
 * ProductSort; when the manager is null, languages come back unset and currencies empty.
 */
package com.galvitor.android.utils

import android.net.Uri
import com.galvitor.android.FenleRa
import com.galvitor.android.config.Constants
import com.galvitor.android.models.LanguageItem
import com.galvitor.core.models.Country
import com.galvitor.core.models.Currency
import com.galvitor.redux.listing.ProductSort
import java.net.URI

@Deprecated("Use LocalizableTextView#setTranslatedText or LocalisationHelper")
fun String.localize(): String = FenleRa.configDataManager?.localizeString(this) ?: this

/**
 * Rebuilds the query in its original order, replacing an existing key in place or appending a new
 * one; e.g. ?a=1&b=2 with b=3 gives ?a=1&b=3, and repeated names keep only their first value.
 */
fun Uri.setQueryParameter(key: String, value: String): Uri {
    val params = queryParameterNames
    val newUri = buildUpon().clearQuery()
    var existed = false
    params.forEach { name ->
        if (name == key) {
            existed = true
            newUri.appendQueryParameter(name, value)
        } else {
            newUri.appendQueryParameter(name, getQueryParameter(name))
        }
    }
    if (!existed) {
        newUri.appendQueryParameter(key, value)
    }
    return newUri.build()
}

fun URI.getQueryParameters(): Map<String, String> {
    val searchParams = mutableMapOf<String, String>()
    // Pairs without "=" are dropped; "a=b=c" maps a to c, and a later duplicate key overwrites an
    // earlier one.
    query?.split("&")?.filter { it.contains("=") }?.forEach {
        searchParams[it.split("=").first()] = it.split("=").last()
    }
    return searchParams
}

fun Country.getLanguages(): List<LanguageItem> = languageCodes.map {
    LanguageItem().apply {
        code = it
        language = FenleRa.configDataManager?.getLanguageForCode(it)
    }
}

fun Country.getCurrencies(): List<Currency> {
    val currencies: MutableList<Currency> = mutableListOf()

    // Codes the manager cannot resolve are skipped rather than added as nulls.
    currencyCodes.map {
        FenleRa.configDataManager?.getCurrencyForCode(it)
    }.forEach {
        if (it != null) {
            currencies.add(it)
        }
    }
    return currencies
}

fun String.getSortParameter(): ProductSort? {
    val uri = try {
        // Prefixing BASE_URL lets a relative path parse; a parse failure, missing parameter or
        // unmatched code yields null.
        Uri.parse("${Constants.BASE_URL}$this")
    } catch (e: Exception) {
        null
    }
    return uri?.getQueryParameter("sort")?.let { sortCode ->
        ProductSort.values().find { sortCode == it.code }
    }
}
