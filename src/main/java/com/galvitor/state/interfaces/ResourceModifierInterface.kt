/*
 * Deprecated modifier contract that narrows the generic state modifier to Resource-wrapped values.
 */
package com.galvitor.state.interfaces

import com.galvitor.state.containers.Resource

@Deprecated(message = "Use [ResourceWithIdModifierInterface] instead")
interface ResourceModifierInterface<T> : StateModifierInterface<Resource<T>>
