/*
 * BannerState case with no fields, held as one shared data object instance.
 */
package com.galvitor.ui.campaign.viewmodel

data object HiddenState : BannerState()
