/*
 * Binds the plain resource observer contract to DesignerBanner, with no state identifier type.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceObserverInterface
import com.galvitor.data.models.DesignerBanner

interface DesignerBannerStateObserver: ResourceObserverInterface<DesignerBanner>
