/*
 * Base activity that serves as its own lifecycle owner but offers no navigation controller.
 */
package com.galvitor.core.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

open class BaseActivity : AppCompatActivity(), BaseView {
    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * Always throws, so presenters built on an activity must not ask for navigation.
     */
    override fun getNavController(): NavController =
        throw Exception("Nav controller not defined for BaseActivity")
}
