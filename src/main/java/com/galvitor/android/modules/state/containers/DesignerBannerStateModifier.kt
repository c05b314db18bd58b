/*
 * Binds the plain resource modifier contract to DesignerBanner, with no state identifier type.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceModifierInterface
import com.galvitor.data.models.DesignerBanner

interface DesignerBannerStateModifier: ResourceModifierInterface<DesignerBanner>
