/*
 * Write-side contract for updating nullable first-launch settings.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.FirstLaunchSettings
import com.galvitor.state.interfaces.StateModifierInterface

interface InitialSettingsModifier : StateModifierInterface<FirstLaunchSettings?>
