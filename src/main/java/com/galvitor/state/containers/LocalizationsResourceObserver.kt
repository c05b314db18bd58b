/*
 * Read-side contract for the nullable localization resource, exposing current values.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.config.Localization
import com.galvitor.state.interfaces.ResourceObserverInterface

interface LocalizationsResourceObserver : ResourceObserverInterface<Localization?>
