/*
 * Action carrying a search term string, where null is also an allowed payload.
 */
package com.galvitor.android.modules.redux

data class SetSearchTerm(val searchTerm: String?): Action
