/*
 * Holds the chosen SortMethod as observable, updatable State.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.listings.SortMethod

class SortMethodState : State<SortMethod>(), SortMethodStateObserver, SortMethodStateModifier
