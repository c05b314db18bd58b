/*
 * Older base fragment that inflates a layout and keeps only the raw root view, without a binding.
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

@Deprecated("We should be using view binding in combination with BaseBindingFragment")
open class BaseFragment(
    @LayoutRes protected val layoutRes: Int
) : Fragment(), BaseView {

    /**
     * Holds the inflated root and is valid only after onCreateView, so reading it earlier throws.
     */
    protected lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager attaches the returned view to
        // the container.
        rootView = inflater.inflate(layoutRes, container, false)
        return rootView
    }

    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun getNavController(): NavController = findNavController()
}
