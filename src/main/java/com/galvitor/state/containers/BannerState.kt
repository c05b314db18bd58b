package com.galvitor.state.containers

import com.galvitor.core.models.Banner

/**
 * Banner wrapped in Resource, so loading and error status travel with it.
 */
class BannerState : ResourceState<Banner?>(), BannerResourceObserver, BannerResourceModifier
