/*
 * Narrows the generic state modifier interface to SortMethod values.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface
import com.galvitor.data.models.SortMethod

interface SortMethodStateModifier : StateModifierInterface<SortMethod>
