/*
 * Marker interface that places every user action under the general Action type.
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.android.modules.redux.Action

interface UserAction : Action
