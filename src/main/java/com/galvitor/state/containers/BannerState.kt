/*
 * Holds the nullable banner resource for both reading and writing.
 */
package com.galvitor.state.containers

import com.galvitor.android.modules.state.containers.ResourceState
import com.galvitor.data.models.Banner

class BannerState : ResourceState<Banner?>(), BannerResourceObserver, BannerResourceModifier
