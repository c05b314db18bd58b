/*
 * Holds a nullable Int listings page as plain LiveData state.
 */
package com.galvitor.state.containers

class ListingsPageState : State<Int?>(), ListingsPageStateObserver, ListingsPageStateModifier
