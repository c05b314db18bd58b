/*
 * Binds StateModifierInterface to the Int page value held by ListingsPageState.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface

interface ListingsPageStateModifier: StateModifierInterface<Int>
