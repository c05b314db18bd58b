/*
 * Holds one DesignerBanner on ResourceState, typed as its observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.DesignerBanner

class DesignerBannerState: ResourceState<DesignerBanner>(),
                          DesignerBannerStateObserver, DesignerBannerStateModifier
