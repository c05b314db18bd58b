/*
 * Keyboard helpers for a Fragment; hiding does nothing without a view or activity, while showing
 * throws if the fragment is detached.
 */
package com.galvitor.core.extensions

import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun Fragment.showKeyboard() {
    requireContext().showKeyboard()
}
