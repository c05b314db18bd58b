package com.galvitor.ui.utilities

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Holds a fragment's view binding for the life of its view (ViewBinder is the implementation that
 * fragments delegate to).
 */
interface ViewBindingHolder<T : ViewBinding> {

    var binding: T?

    fun initBinding(binding: T, fragment: Fragment, onBound: ((T) -> Unit)?): View

    fun requireBinding(block: ((T) -> Unit)? = null): T

    /**
     * For onCreateView: binds to this fragment and runs onBound with the binding as receiver.
     */
    fun Fragment.initBinding(binding: T, onBound: (T.() -> Unit)?): View =
        initBinding(binding, this, onBound)
}
