/*
 * Fixes the id-keyed resource observer contract to AppConfig values tagged with AppConfigStateId
 * identifiers.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdObserverInterface
import com.galvitor.data.models.config.AppConfig

interface AppConfigResourceObserver: ResourceWithIdObserverInterface<AppConfig, AppConfigStateId>
