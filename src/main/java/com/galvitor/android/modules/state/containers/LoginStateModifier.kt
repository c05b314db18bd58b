/*
 * Binds StateModifierInterface to Boolean for the flag in LoginState.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface

interface LoginStateModifier : StateModifierInterface<Boolean>
