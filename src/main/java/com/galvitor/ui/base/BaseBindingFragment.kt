/*
 * Fragment base that inflates a given layout and wraps the root view in a view binding built by
 * the supplied factory.
 */
package com.galvitor.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

open class BaseBindingFragment<T : ViewBinding>(val layoutRes: Int, val viewBindingFactory: (View) -> T) :
    Fragment(), BaseView {

    /**
     * Set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutRes, container, false)
        binding = viewBindingFactory.invoke(view)
        return view
    }

    /**
     * Uses the view lifecycle, so observers registered through it stop with the view rather than
     * with the fragment.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val navController: NavController
        get() = findNavController()
}
