/*
 * Holds FirstLaunchSettings on plain State, exposed through the InitialSettings observer and
 * modifier interfaces.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.FirstLaunchSettings

class FirstLaunchSettingsState : State<FirstLaunchSettings>(),
                                 InitialSettingsObserver, InitialSettingsModifier
