/*
 * Action carrying a nullable URL string, passed through middleware and then reducers.
 */
package com.galvitor.android.modules.redux

data class SetUrl(val url: String?): Action
