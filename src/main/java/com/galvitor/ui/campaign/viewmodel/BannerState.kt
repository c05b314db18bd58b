/*
 * Sealed base for banner states, so a when over them can be exhaustive.
 */
package com.galvitor.ui.campaign.viewmodel

sealed class BannerState
