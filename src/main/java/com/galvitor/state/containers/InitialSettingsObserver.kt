/*
 * Read-side contract exposing nullable first-launch settings as LiveData.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.FirstLaunchSettings
import com.galvitor.state.interfaces.StateObserverInterface

interface InitialSettingsObserver : StateObserverInterface<FirstLaunchSettings?>
