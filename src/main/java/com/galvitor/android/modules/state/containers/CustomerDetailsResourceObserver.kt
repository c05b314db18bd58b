/*
 * Fixes the id-keyed resource observer contract to CustomerDetails values tagged with
 * CustomerDetailsStateId identifiers.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdObserverInterface
import com.galvitor.data.models.CustomerDetails

interface CustomerDetailsResourceObserver: ResourceWithIdObserverInterface<CustomerDetails, CustomerDetailsStateId>
