/*
 * Fragment base that inflates a fixed layout, keeps its root view, and exposes the view lifecycle
 * and the navigation controller to presenters.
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

open class BaseFragment(val layoutRes: Int) : Fragment(), BaseView {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(layoutRes, container, false)
        return rootView
    }

    /**
     * The view lifecycle, not the fragment's own.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = this.viewLifecycleOwner
    override val navController: NavController
        get() = findNavController()
}
