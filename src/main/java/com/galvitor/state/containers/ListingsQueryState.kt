/*
 * Holds the nullable listings query as plain LiveData state.
 */
package com.galvitor.state.containers

import com.fenlera.listings.models.ListingsQuery

class ListingsQueryState : State<ListingsQuery?>(), ListingsQueryStateObserver, ListingsQueryStateModifier
