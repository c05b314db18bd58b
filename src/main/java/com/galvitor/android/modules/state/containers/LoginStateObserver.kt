/*
 * Binds StateObserverInterface to Boolean for the flag in LoginState.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface

interface LoginStateObserver : StateObserverInterface<Boolean>
