/*
 * Holds a PrivateSaleContainer on State, typed as both its observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.PrivateSaleContainer

class PrivateSaleState: State<PrivateSaleContainer>(),
                             PrivateSaleStateObserver, PrivateSaleStateModifier
