/*
 * Modifies ResourceWithId state, adding an update overload that takes a force flag rather than an
 * id.
 */
package com.galvitor.android.modules.state.interfaces

import com.galvitor.android.modules.state.containers.ResourceWithId

interface ResourceWithIdModifierInterface<T, I> : StateModifierInterface<ResourceWithId<T, I>> {
    fun update(value: ResourceWithId<T, I>, force: Boolean)
}
