/*
 * Base fragment that inflates a layout resource and wraps the root in a view binding through the
 * supplied factory, so subclasses use the typed binding. It also exposes its view lifecycle and
 * navigation controller to presenters.
 */
package com.galvitor.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

open class BaseBindingFragment<T : ViewBinding>(
    protected @LayoutRes val layoutRes: Int,
    val viewBindingFactory: (View) -> T
) : Fragment(), BaseView {

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager adds the returned view to the container
        // itself.
        val view = inflater.inflate(layoutRes, container, false)
        binding = viewBindingFactory(view)
        return view
    }

    /**
     * Uses the view lifecycle, so observers stop when the view is destroyed even if the fragment
     * instance lives on.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun getNavController(): NavController = findNavController()
}
