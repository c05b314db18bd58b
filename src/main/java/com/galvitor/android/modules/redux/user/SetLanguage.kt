/*
 * Action carrying the user's chosen language as a plain string value.
 */
package com.galvitor.android.modules.redux.user

data class SetLanguage(val language: String) : UserAction
