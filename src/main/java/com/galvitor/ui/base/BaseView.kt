/*
 * What presenters need from a screen: its lifecycle owner and navigation controller.
 */
package com.galvitor.ui.base

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

interface BaseView {
    val lifecycleOwner: LifecycleOwner
    val navController: NavController
}
