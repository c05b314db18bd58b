/*
 * Fixes the id-keyed resource modifier contract to CustomerDetails values tagged with
 * CustomerDetailsStateId identifiers.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdModifierInterface
import com.galvitor.data.models.CustomerDetails

interface CustomerDetailsResourceModifier: ResourceWithIdModifierInterface<CustomerDetails, CustomerDetailsStateId>
