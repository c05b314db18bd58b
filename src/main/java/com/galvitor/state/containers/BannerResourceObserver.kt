package com.galvitor.state.containers

import com.galvitor.core.models.Banner
import com.galvitor.state.interfaces.ResourceObserverInterface

/**
 * Read side for the banner; check for null even after success.
 */
interface BannerResourceObserver : ResourceObserverInterface<Banner?>
