/*
 * Binds StateObserverInterface to Boolean for the guest-login flag.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface

interface GuestLoginStateObserver: StateObserverInterface<Boolean>
