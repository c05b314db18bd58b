package com.galvitor.core.base

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

/**
 * Contract that lets presenters reach a screen's lifecycle and navigation.
 */
interface BaseView {

    fun getLifecycleOwner(): LifecycleOwner

    fun getNavController(): NavController
}
