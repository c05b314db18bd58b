/*
 * Binds the plain resource modifier contract to Localization, with no state identifier type.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceModifierInterface
import com.galvitor.data.models.config.Localization

interface LocalizationsResourceModifier: ResourceModifierInterface<Localization>
