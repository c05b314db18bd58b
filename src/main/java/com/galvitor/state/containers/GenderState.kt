/*
 * Holds the nullable gender selection as plain LiveData state.
 */
package com.galvitor.state.containers

import com.galvitor.user.models.enums.Gender

class GenderState : State<Gender?>(), GenderStateObserver, GenderStateModifier
