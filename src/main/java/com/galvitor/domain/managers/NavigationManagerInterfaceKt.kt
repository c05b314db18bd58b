/*
 * Adds helpers to any navigation manager that open the terms or privacy help articles through
 * navigateTo, appending the caller's language as a query parameter.
 */
@file:JvmName("NavigationManagerInterfaceKt")

package com.galvitor.domain.managers

import android.content.Context
import com.galvitor.ui.utilities.navigateTo

/**
 * For example, language "en" makes the URL end with "?language=en".
 */
fun NavigationManagerInterface.openTerms(context: Context, language: String) =
    navigateTo(
        context, "https://help.shop.example/s/article/Terms-and-Conditions?".plus(
            "language=$language"
        )
    )

fun NavigationManagerInterface.openPrivacyPolicy(context: Context, language: String) =
    navigateTo(
        context, "https://help.shop.example/s/article/Privacy-Policy?".plus(
            "language=$language"
        )
    )
