/*
 * Specializes the generic state modifier for values wrapped in Resource containers.
 */
package com.galvitor.android.modules.state.interfaces

import com.galvitor.android.modules.state.containers.Resource

interface ResourceModifierInterface<T> : StateModifierInterface<Resource<T>>
