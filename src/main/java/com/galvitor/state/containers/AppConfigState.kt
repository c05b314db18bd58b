/*
 * Holds the app config resource with a nullable id, for reading and writing.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.config.AppConfig

class AppConfigState : ResourceWithIdState<AppConfig, AppConfigStateId?>(), AppConfigResourceObserver, AppConfigResourceModifier
