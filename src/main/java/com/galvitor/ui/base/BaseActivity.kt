/*
 * Activity base that acts as its own lifecycle owner for presenters; reading its navController
 * always throws an Exception.
 */
package com.galvitor.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

open class BaseActivity() : AppCompatActivity(), BaseView {

    override val navController: NavController
        get() = throw Exception("Nav controller not defined for BaseActivity")

    override val lifecycleOwner: LifecycleOwner
        get() = this
}
