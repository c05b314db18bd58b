/*
 * Read-side contract exposing the nullable listings query as LiveData.
 */
package com.galvitor.state.containers

import com.fenlera.listings.models.ListingsQuery
import com.galvitor.state.interfaces.StateObserverInterface

interface ListingsQueryStateObserver : StateObserverInterface<ListingsQuery?>
