package com.galvitor.state.containers

import com.galvitor.core.models.Banner
import com.galvitor.state.interfaces.ResourceModifierInterface

/**
 * Write side for the banner; a null banner is allowed.
 */
interface BannerResourceModifier : ResourceModifierInterface<Banner?>
