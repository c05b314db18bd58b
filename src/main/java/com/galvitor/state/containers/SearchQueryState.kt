package com.galvitor.state.containers

/**
 * Holds the current search query, with separate read and write interfaces.
 */
class SearchQueryState : State<String>(), SearchQueryStateObserver, SearchQueryStateModifier
