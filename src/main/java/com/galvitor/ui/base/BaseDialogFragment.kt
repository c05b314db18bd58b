/*
 * Dialog fragment base whose subclasses supply a layout and a binding factory. The base inflates
 * that layout into a dialog styled with DialogTheme and keeps the resulting binding.
 */
package com.galvitor.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.galvitor.android.R

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment(), BaseView {

    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val navController: NavController
        get() = findNavController()

    /**
     * Builds a bare Dialog with the DialogTheme style; its content comes from the view returned by
     * onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutRes, container, false)
        binding = getViewBindingFactory(view)
        return view
    }

    abstract val layoutRes: Int

    abstract fun getViewBindingFactory(view: View): T

    /**
     * Assigned in onCreateView, so it is unavailable until the view exists.
     */
    lateinit var binding: T
}
