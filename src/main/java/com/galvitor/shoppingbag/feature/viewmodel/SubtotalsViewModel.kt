/*
 * Mirrors two observed resources, the cart container and the subtotals tax texts, into Compose
 * state that a subtotals view reads. Both observers are registered in init, and each emission
 * rewrites its whole group of fields. A missing cart resets the cart fields to blanks and hidden
 * flags. togglePrepayDutyOption reads the cart observer's current value rather than these fields,
 * sets the check mark at once, and then runs the opt-in or opt-out use case in viewModelScope. The
 * tax information panel's visibility is kept only here and is flipped by the view.
 */
package com.galvitor.shoppingbag.feature.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.core.models.shoppingbag.Discount
import com.galvitor.core.models.shoppingbag.SubtotalsTax
import com.galvitor.shoppingbag.domain.usecase.OptInToTax
import com.galvitor.shoppingbag.domain.usecase.OptOutOfTax
import com.galvitor.state.SubtotalsTaxObserver
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource
import kotlinx.coroutines.launch

class SubtotalsViewModel(
    private val cartContainerStateObserver: CartContainerStateObserver,
    subtotalsTaxObserver: SubtotalsTaxObserver,
    internal val taxOptIn: OptInToTax,
    internal val taxOptOut: OptOutOfTax,
) : BaseViewModel() {

    /**
     * True only while the latest cart resource is Loading; any data that Loading carries still
     * fills the fields below.
     */
    var cartLoading by mutableStateOf(false)
        private set

    var unitTotalValue by mutableStateOf("")
        private set
    /**
     * Starts true because an empty deliveryCost string is what marks delivery as free below.
     */
    var deliveryFree by mutableStateOf(true)
        private set
    var deliveryValue by mutableStateOf("")
        private set
    var dutyVisible by mutableStateOf(false)
        private set
    var dutyValue by mutableStateOf("")
        private set
    var taxVisible by mutableStateOf(false)
        private set
    var taxValue by mutableStateOf("")
        private set
    var discountVisible by mutableStateOf(false)
        private set
    var discounts by mutableStateOf(listOf<Discount>())
        private set
    var totalValue by mutableStateOf("")
        private set
    var prepayTaxOptionVisible by mutableStateOf(false)
        private set
    /**
     * Unlike the other fields, its setter is internal, so code in the same module can set it;
     * togglePrepayDutyOption sets it before the use case runs.
     */
    var prepayTaxOptionChecked by mutableStateOf(false)
        internal set
    var taxInformationVisible by mutableStateOf(false)
        private set
    var taxInformationClickable by mutableStateOf(false)
        private set
    var taxInformationSummary by mutableStateOf("")
        private set
    var taxInformationTitle by mutableStateOf("")
        private set
    var taxInformationMessage by mutableStateOf("")
        private set

    private val cartContainerObserver =
        Observer<Resource<CartContainer>> { onCartContainerChanged(it) }

    private val taxObserver = Observer<Resource<SubtotalsTax>> { onTaxChanged(it) }

    init {
        observe(cartContainerStateObserver.data, cartContainerObserver)
        observe(subtotalsTaxObserver.data, taxObserver)
    }

    private fun onCartContainerChanged(resource: Resource<CartContainer>) {
        cartLoading = resource is Resource.Loading

        // A null data or a null cart falls through to the run branch, which blanks every cart
        // field so nothing from an earlier cart remains on screen.
        resource.data?.cart?.let { cart ->
            unitTotalValue = cart.subtotal
            // Example: deliveryCost "" gives deliveryFree true and an empty deliveryValue, while
            // any non-empty cost marks delivery as charged.
            deliveryFree = cart.deliveryCost.isEmpty()
            deliveryValue = cart.deliveryCost
            // The duty and tax rows each need both the cart's show flag and a non-empty amount, so
            // a row that is flagged but has an empty amount stays hidden.
            dutyVisible = cart.showDuty && cart.duty.isNotEmpty()
            dutyValue = cart.duty
            taxVisible = cart.showTax && cart.tax.isNotEmpty()
            taxValue = cart.tax
            discountVisible = cart.discounts.isNotEmpty()
            discounts = cart.discounts
            totalValue = cart.price

            // The same two cart checks guard togglePrepayDutyOption, so the option only toggles
            // while it is shown.
            prepayTaxOptionVisible = cart.showTaxSection && !cart.hideDutyAndTax
            prepayTaxOptionChecked = cart.payTaxOnCheckout
        } ?: run {
            unitTotalValue = ""
            deliveryFree = true
            deliveryValue = ""
            dutyVisible = false
            dutyValue = ""
            taxVisible = false
            taxValue = ""
            discountVisible = false
            discounts = listOf()
            totalValue = ""

            prepayTaxOptionVisible = false
            prepayTaxOptionChecked = false
        }
    }

    private fun onTaxChanged(resource: Resource<SubtotalsTax>) {
        // Clickable only when data has a message and is no Error, which clears the texts below.
        taxInformationClickable = resource !is Resource.Error && resource.data?.message.isNullOrEmpty()
            .not()

        // Loading and Success both copy whatever data holds, with nulls becoming empty strings.
        if (resource is Resource.Error) {
            taxInformationTitle = ""
            taxInformationSummary = ""
            taxInformationMessage = ""
        } else {
            taxInformationTitle = resource.data?.title.orEmpty()
            taxInformationSummary = resource.data?.summary.orEmpty()
            taxInformationMessage = resource.data?.message.orEmpty()
        }
    }

    fun togglePrepayDutyOption() {
        // Reads the observer's current cart directly instead of the Compose flags above.
        val taxVisible = cartContainerStateObserver.resourceValue
            ?.cart
            ?.showTaxSection
            ?: false
        // A missing cart gives false above and true here, so without a cart the method returns
        // without toggling.
        val checkoutFragmentVisible =
            cartContainerStateObserver.resourceValue
                ?.cart
                ?.hideDutyAndTax
                ?: true

        if (!taxVisible || checkoutFragmentVisible) return

        // A null cart or payTaxOnCheckout skips the toggle. Example: a value of true sets the
        // check mark to false at once, then calls taxOptOut.execute() inside viewModelScope.
        cartContainerStateObserver.resourceValue?.cart?.payTaxOnCheckout?.also { currentlyChecked ->
            viewModelScope.launch {
                if (currentlyChecked) {
                    prepayTaxOptionChecked = false
                    taxOptOut.execute()
                } else {
                    prepayTaxOptionChecked = true
                    taxOptIn.execute()
                }
            }
        }
    }

    fun toggleTaxInformationVisible() {
        // Neither observer resets this flag, so it keeps its value across cart and tax updates.
        taxInformationVisible = !taxInformationVisible
    }
}
