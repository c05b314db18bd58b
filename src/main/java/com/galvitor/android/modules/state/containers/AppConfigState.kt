/*
 * Concrete AppConfig holder on ResourceWithIdState, typed as both its observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.config.AppConfig

class AppConfigState: ResourceWithIdState<AppConfig, AppConfigStateId>(),
                       AppConfigResourceObserver, AppConfigResourceModifier
