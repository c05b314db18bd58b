/*
 * Fixes the id-keyed resource modifier contract to AppConfig values tagged with AppConfigStateId
 * identifiers.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdModifierInterface
import com.galvitor.data.models.config.AppConfig

interface AppConfigResourceModifier: ResourceWithIdModifierInterface<AppConfig, AppConfigStateId>
