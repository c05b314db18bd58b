/*
 * Read-side contract exposing the nullable Int listings page as LiveData.
 */
package com.galvitor.state.containers

import com.galvitor.state.interfaces.StateObserverInterface

interface ListingsPageStateObserver : StateObserverInterface<Int?>
