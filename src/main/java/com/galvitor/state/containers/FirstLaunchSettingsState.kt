/*
 * Holds nullable first-launch settings as plain LiveData, without a resource wrapper.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.FirstLaunchSettings

class FirstLaunchSettingsState : State<FirstLaunchSettings?>(), InitialSettingsObserver, InitialSettingsModifier
