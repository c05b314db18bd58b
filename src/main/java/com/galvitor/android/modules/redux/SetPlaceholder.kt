/*
 * Action with a single boolean payload, passed to reducers through Store dispatch.
 */
package com.galvitor.android.modules.redux

data class SetPlaceholder(val placeholder: Boolean): Action
