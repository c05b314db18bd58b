/*
 * Shared base fragment that keeps a bag count on screen and connects subclasses to the MatchesBus
 * event bus. It observes the injected cart state for the lifetime of the view. While a cart update
 * is loading, it shows the cart's unit count plus any items added locally. When a result or error
 * arrives, it shows the cart's own count and clears the local tally. Subclasses show the count by
 * overriding renderBagCount and can attach the focus listener to form fields.
 */
package com.galvitor.ui.views.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galvitor.android.R
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.domain.events.MatchesBus
import com.galvitor.ui.base.BaseView
import org.koin.android.ext.android.inject

/**
 * ## Provides:
 * This [MatchesFragment] is the base [Fragment] for the app.
 * It allows all consumers to share common functionality that is needed
 * for each screen such as EventBus.
 *
 * @see [com.galvitor.ui.base.BaseView]
 */
open class MatchesFragment : Fragment(), BaseView {

    private val cartContainerStateObserver: CartContainerStateObserver by inject()

    /**
     * Swaps a field's background drawable between the focused and unfocused look whenever its
     * focus changes.
     */
    @JvmField
    protected val focusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            view.setBackgroundResource(
                if (hasFocus) {
                    R.drawable.background_form_field_focus
                } else {
                    R.drawable.background_form_field
                }
            )
        }
    /**
     * Counts itemAddedToBag calls that the cart data does not reflect yet.
     */
    private var pendingQuantity = 0

    private fun showBagCount(bagCount: Int) {
        // The count is passed on only when the fragment in the fragment_nav_header slot is a
        // NavigationHeader, so other screens never call renderBagCount.
        val renderBagCountView: Boolean =
            parentFragmentManager.findFragmentById(R.id.fragment_nav_header) is NavigationHeader

        if (renderBagCountView) {
            renderBagCount(bagCount)
        }
    }

    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override val navController: NavController get() = findNavController()

    /**
     * Allows the caller to render the bag count
     * @param bagCount - The number of items in the bag
     */
    open fun renderBagCount(bagCount: Int) {
    }

    fun itemAddedToBag() {
        ++pendingQuantity
    }

    override fun onStart() {
        super.onStart()
        // The fragment gets bus events only between onStart and onStop.
        MatchesBus.getInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        MatchesBus.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cartContainerStateObserver.data.observe(lifecycleOwner) { resource: Resource<CartContainer> ->
            when (resource) {
                is Resource.Loading -> {
                    // Example: the cart reports 3 units and itemAddedToBag ran twice, so the
                    // screen shows 5 while the update loads.
                    resource.data?.cart?.totalUnitCount?.let { bagCount ->
                        showBagCount(pendingQuantity + bagCount)
                    }
                }
                is Resource.Success, is Resource.Error -> {
                    resource.data?.cart?.totalUnitCount?.let { bagCount ->
                        showBagCount(bagCount)
                        // The tally is cleared only when the result carries a cart count, so a
                        // result with no cart data leaves it growing.
                        pendingQuantity = 0
                    }
                }
            }
        }
    }
}
