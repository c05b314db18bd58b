package com.galvitor.android.views.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvitor.android.R
import com.galvitor.android.events.MatchesBus
import com.galvitor.core.base.BaseView
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource
import org.koin.android.ext.android.inject

/**
 * Base fragment that listens on MatchesBus only between onStart and onStop, and keeps the bag
 * count shown in the navigation header in step with the cart.
 */
open class MatchesFragment : Fragment(), BaseView {

    // Koin - injects the cartContainerStateObserver
    private val cartContainerStateObserver: CartContainerStateObserver by inject()

    // Number of items added to the bag that the cart data doesn't include yet;
    // added to the shown bag count while the cart is loading
    private var pendingQuantity = 0


    /**
     * Observers bound to this owner are removed when the view is destroyed, so this is only valid
     * between onCreateView and onDestroyView.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner


    override val navController: NavController
        get() = findNavController()


    override fun onStart() {
        super.onStart()
        MatchesBus.getInstance().register(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While loading, locally added items are added to the cart count, e.g. cart 3 plus pending
        // 1 shows 4; a finished load, whether it succeeded or failed, shows the cart count alone.
        cartContainerStateObserver.data.observe(lifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    it.data?.cart?.let { cart ->
                        showBagCount(cart.totalUnitCount + pendingQuantity)
                    }
                }

                is Resource.Success, is Resource.Error -> {
                    it.data?.cart?.let { cart ->
                        showBagCount(cart.totalUnitCount)
                        // Reset only when cart data is present, so a result without a cart keeps
                        // the pending items.
                        pendingQuantity = 0
                    }
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        MatchesBus.getInstance().unregister(this)
    }


    /**
     * Does nothing by default; subclasses that show a header override it.
     */
    open fun renderBagCount(count: Int) {}


    /** -------------------
     * @ Control Methods
     */
    protected fun itemAddedToBag() {
        pendingQuantity++
    }


    /**
     * Renders the bag count when the navigation header is shown.
     */
    private fun showBagCount(quantity: Int) {
        val fragment = parentFragmentManager.findFragmentById(R.id.fragment_nav_header)
        // The count is rendered only when the header container holds a NavigationHeader; otherwise
        // the update is dropped.
        if (fragment is NavigationHeader) renderBagCount(quantity)
    }


    /**
     * Default focus change listener. Resets the form field background
     * to a state based on whether it is currently focused.
     * Use this if there is no custom behavior specific to
     * the listened-to form field, otherwise create your own View.OnFocusChangeListener instance
     * and set this as its behavior
     */
    @JvmField
    protected var focusChangeListener = View.OnFocusChangeListener {
        v, hasFocus -> v.setBackgroundResource(if (hasFocus) R.drawable.background_form_field_focus else R.drawable.background_form_field)
    }
}
