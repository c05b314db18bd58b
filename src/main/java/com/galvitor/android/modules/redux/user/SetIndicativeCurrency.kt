/*
 * Action carrying an indicative currency code, held as a plain string.
 */
package com.galvitor.android.modules.redux.user

data class SetIndicativeCurrency(val indicativeCurrency: String) : UserAction
