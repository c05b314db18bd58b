/*
 * Binds StateObserverInterface to PrivateSaleContainer; PrivateSaleState is the implementing
 * holder.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface
import com.galvitor.data.models.PrivateSaleContainer

interface PrivateSaleStateObserver: StateObserverInterface<PrivateSaleContainer>
