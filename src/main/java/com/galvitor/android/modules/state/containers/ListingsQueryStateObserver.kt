/*
 * Binds StateObserverInterface to ListingsQuery values; ListingsQueryState is the implementing
 * holder.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface
import com.galvitor.data.models.listings.ListingsQuery

interface ListingsQueryStateObserver: StateObserverInterface<ListingsQuery>
