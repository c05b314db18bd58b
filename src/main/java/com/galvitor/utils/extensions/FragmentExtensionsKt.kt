/*
 * Delegate to the Context keyboard helpers; hide skips without view or activity, show throws when
 * detached.
 */
@file:JvmName("FragmentExtensionsKt")

package com.galvitor.utils.extensions

import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun Fragment.showKeyboard() {
    requireContext().showKeyboard()
}
