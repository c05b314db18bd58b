/*
 * Write-side view of the sort method state, typed to SortMethod.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.listings.SortMethod
import com.galvitor.state.interfaces.StateModifierInterface

interface SortMethodStateModifier : StateModifierInterface<SortMethod>
