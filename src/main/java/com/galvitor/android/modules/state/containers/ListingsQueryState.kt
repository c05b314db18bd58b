/*
 * Holds the current ListingsQuery on State, typed as its observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.listings.ListingsQuery

class ListingsQueryState: State<ListingsQuery>(),
                          ListingsQueryStateObserver, ListingsQueryStateModifier
