/*
 * Write-side contract for updating the nullable gender value.
 */
package com.galvitor.state.containers

import com.galvitor.state.interfaces.StateModifierInterface
import com.galvitor.user.models.enums.Gender

interface GenderStateModifier : StateModifierInterface<Gender?>
