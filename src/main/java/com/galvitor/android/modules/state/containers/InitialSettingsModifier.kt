/*
 * Binds StateModifierInterface to FirstLaunchSettings; FirstLaunchSettingsState implements this
 * interface.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface
import com.galvitor.data.models.FirstLaunchSettings

interface InitialSettingsModifier: StateModifierInterface<FirstLaunchSettings>
