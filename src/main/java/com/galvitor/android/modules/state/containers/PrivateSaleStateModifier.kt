/*
 * Binds StateModifierInterface to PrivateSaleContainer; PrivateSaleState is the implementing
 * holder.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface
import com.galvitor.data.models.PrivateSaleContainer

interface PrivateSaleStateModifier : StateModifierInterface<PrivateSaleContainer>
