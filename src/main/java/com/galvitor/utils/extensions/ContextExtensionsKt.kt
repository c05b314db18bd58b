/*
 * Context helpers for the current locale, showing or hiding the soft keyboard, and starting an
 * activity by reified type with optional extras.
 */
@file:JvmName("ContextExtensionsKt")

package com.galvitor.utils.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.ConfigurationCompat
import java.util.Locale

val Context.currentLocale: Locale
    get() = ConfigurationCompat.getLocales(resources.configuration)[0]!!

fun Context.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * T is the activity class to launch.
 */
inline fun <reified T : Any> Context.startActivity(bundle: Bundle? = null){
    val intent = Intent(this, T::class.java)
    // A null bundle adds no extras.
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
}
