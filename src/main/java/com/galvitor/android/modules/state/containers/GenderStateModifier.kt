/*
 * Binds the plain StateModifierInterface, not the resource variant, to Gender values.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface
import com.galvitor.data.models.Gender

interface GenderStateModifier: StateModifierInterface<Gender>
