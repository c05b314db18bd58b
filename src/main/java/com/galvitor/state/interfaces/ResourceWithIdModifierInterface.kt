/*
 * Modifier for ResourceWithId state, with an extra update overload that takes a preserveDataIfNull
 * flag.
 */
package com.galvitor.state.interfaces

import com.galvitor.state.containers.ResourceWithId

interface ResourceWithIdModifierInterface<T, I> : StateModifierInterface<ResourceWithId<T, I>> {
    fun update(value: ResourceWithId<T, I>?, preserveDataIfNull: Boolean)
}
