/*
 * Holds the current search query string as observable, updatable State.
 */
package com.galvitor.state.containers

import com.galvitor.android.modules.state.containers.State

class SearchQueryState : State<String>(), SearchQueryStateObserver, SearchQueryStateModifier
