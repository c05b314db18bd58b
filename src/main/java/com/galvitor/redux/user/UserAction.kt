package com.galvitor.redux.user

import com.galvitor.redux.Action

/**
 * User Redux Actions
 */
interface UserAction : Action
