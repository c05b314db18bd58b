package com.galvitor.redux.user

/**
 * User selected language
 *
 * @property language String
 */
data class SetLanguage(val language: String) : UserAction
