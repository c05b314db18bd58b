/*
 * Binds the generic ResourceState container to SubtotalsTax and exposes it through both
 * SubtotalsTax interfaces, so one internal instance serves either role.
 */
package com.galvitor.android.modules.state

import com.galvitor.android.modules.state.containers.ResourceState
import com.galvitor.data.models.shoppingbag.SubtotalsTax

internal class SubtotalsTaxState : ResourceState<SubtotalsTax>(), SubtotalsTaxObserver, SubtotalsTaxModifier
