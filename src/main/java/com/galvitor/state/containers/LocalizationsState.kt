/*
 * Holds the nullable localization resource for reading and writing.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.config.Localization

class LocalizationsState : ResourceState<Localization?>(), LocalizationsResourceObserver, LocalizationsResourceModifier
