/*
 * Read-side contract for the app config resource, tagged with an optional AppConfigStateId.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.config.AppConfig
import com.galvitor.state.interfaces.ResourceWithIdObserverInterface

interface AppConfigResourceObserver : ResourceWithIdObserverInterface<AppConfig, AppConfigStateId?>
