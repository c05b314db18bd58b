/*
 * Holds a fragment's view binding only while the fragment's view lifecycle is alive. initBinding
 * must run first: it stores the binding, observes the view lifecycle and runs the optional onBound
 * hook. On ON_DESTROY the observer is removed and the binding cleared, after which requireBinding
 * throws with the fragment's name.
 */
package com.galvitor.ui.utilities

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

class ViewBinder<T : ViewBinding> : ViewBindingHolder<T>, LifecycleObserver {

    override var binding: T? = null

    private lateinit var fragmentName: String
    private lateinit var lifecycle: Lifecycle

    override fun initBinding(binding: T, fragment: Fragment, onBound: ((T) -> Unit)?): View {
        this.binding = binding
        lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.addObserver(this)

        // The class name is kept only for the exception message in requireBinding.
        with(fragment) { fragmentName = javaClass.simpleName }

        onBound?.invoke(binding)

        return binding.root
    }

    override fun requireBinding(block: ((T) -> Unit)?): T {
        return binding?.also { binding ->
            block?.invoke(binding)
        } ?: throw IllegalStateException("Accessing binding outside of Fragment lifecycle: $fragmentName")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        lifecycle.removeObserver(this)

        binding = null
    }
}
