package com.galvitor.ui.campaign.viewmodel

/**
 * A banner with no text that still shows, unlike HiddenState.
 */
data object EmptyState : BannerState()
