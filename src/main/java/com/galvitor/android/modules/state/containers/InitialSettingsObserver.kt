/*
 * Binds StateObserverInterface to FirstLaunchSettings; FirstLaunchSettingsState implements this
 * interface.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface
import com.galvitor.data.models.FirstLaunchSettings

interface InitialSettingsObserver: StateObserverInterface<FirstLaunchSettings>
