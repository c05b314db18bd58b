/*
 * Binds the plain resource observer contract to Localization, with no state identifier type.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceObserverInterface
import com.galvitor.data.models.config.Localization

interface LocalizationsResourceObserver: ResourceObserverInterface<Localization>
