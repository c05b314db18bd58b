/*
 * Write-side view of the search query state, typed to String.
 */
package com.galvitor.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface

interface SearchQueryStateModifier : StateModifierInterface<String>
