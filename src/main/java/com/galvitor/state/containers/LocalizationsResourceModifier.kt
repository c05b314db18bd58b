/*
 * Write-side contract for the nullable localization resource, accepting new values.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.config.Localization
import com.galvitor.state.interfaces.ResourceModifierInterface

interface LocalizationsResourceModifier : ResourceModifierInterface<Localization?>
