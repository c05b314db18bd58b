/*
 * Write-side contract for the nullable banner resource.
 */
package com.galvitor.state.containers

import com.galvitor.data.models.Banner
import com.galvitor.android.modules.state.interfaces.ResourceModifierInterface

interface BannerResourceModifier : ResourceModifierInterface<Banner?>
