/*
 * Holds CustomerDetails on ResourceWithIdState keyed by CustomerDetailsStateId, typed as its
 * observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.CustomerDetails

class CustomerDetailsState: ResourceWithIdState<CustomerDetails, CustomerDetailsStateId>(),
                            CustomerDetailsResourceObserver, CustomerDetailsResourceModifier
