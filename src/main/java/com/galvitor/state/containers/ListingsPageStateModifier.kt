/*
 * Write-side contract for updating the nullable Int listings page.
 */
package com.galvitor.state.containers

import com.galvitor.state.interfaces.StateModifierInterface

interface ListingsPageStateModifier : StateModifierInterface<Int?>
