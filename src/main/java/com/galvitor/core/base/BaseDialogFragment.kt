/*
 * Dialog version of the binding fragment: it inflates the layout, wraps it through the binding
 * factory, and shows it in a dialog styled by the DialogTheme style resource. Presenters get the
 * view lifecycle and navigation controller through the view contract.
 */
package com.galvitor.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

open class BaseDialogFragment<T : ViewBinding>(
    protected @LayoutRes val layoutRes: Int,
    val viewBindingFactory: (View) -> T
) : DialogFragment(), BaseView {

    /**
     * Assigned in onCreateView, which for a dialog fragment runs after onCreateDialog, so the
     * dialog must not read it while being built.
     */
    protected lateinit var binding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(layoutRes, container, false)
        binding = viewBindingFactory(view)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the DialogTheme style instead of the default dialog theme.
        return Dialog(requireContext(), R.style.DialogTheme)
    }

    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun getNavController(): NavController = findNavController()
}
