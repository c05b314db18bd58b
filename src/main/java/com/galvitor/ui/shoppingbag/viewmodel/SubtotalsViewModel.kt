/*
 * Holds the Compose state for the shopping bag subtotals panel, fed by two LiveData sources that
 * init registers through the base class's observe. Each cart emission is copied into price,
 * delivery, duty, tax, discount and total fields, and each tax-information emission into title,
 * summary and message texts. All these fields are read-only outside, except the prepay checkbox.
 * togglePrepayDutyOption reads the latest cart, flips that checkbox at once, then launches the
 * matching opt-in or opt-out use case.
 */
package com.galvitor.ui.shoppingbag.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.android.modules.state.SubtotalsTaxObserver
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.models.shoppingbag.Discount
import com.galvitor.data.models.shoppingbag.SubtotalsTax
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.usecases.OptInToTax
import com.galvitor.domain.usecases.OptOutOfTax
import com.galvitor.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class SubtotalsViewModel(
    private val cartContainerStateObserver: CartContainerStateObserver,
    subtotalsTaxObserver: SubtotalsTaxObserver,
    private val taxOptIn: OptInToTax,
    private val taxOptOut: OptOutOfTax
) : BaseViewModel() {

    /**
     * True only while the cart resource is Loading; Success and Error both clear it.
     */
    var cartLoading by mutableStateOf(false)
        private set

    var unitTotalValue by mutableStateOf("")
        private set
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
    var discounts by mutableStateOf<List<Discount>>(emptyList())
        private set
    var totalValue by mutableStateOf("")
        private set
    var prepayTaxOptionVisible by mutableStateOf(false)
        private set
    /**
     * Settable within the module; togglePrepayDutyOption flips it before its use case runs, and
     * the next cart emission sets it again from payTaxOnCheckout.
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

    /**
     * Every emission rebuilds all fields from these locals, so a resource without a cart (an
     * Error, or Loading with no data) resets the panel instead of leaving stale values.
     */
    private val cartContainerObserver = Observer<Resource<CartContainer>> { resource ->
        cartLoading = resource is Resource.Loading
        // Defaults used when there is no cart
        var subtotal = ""
        var isDeliveryFree = true
        var delivery = ""
        var showDuty = false
        var duty = ""
        var showTax = false
        var tax = ""
        var showDiscounts = false
        var showDiscountsValue = emptyList<Discount>()
        var total = ""
        var showTaxPrepayOption = false
        var prepayOptionSelected = false

        resource.data?.cart?.let { cart ->
            subtotal = cart.subtotal
            // An empty deliveryCost means free delivery; any non-empty cost string makes
            // deliveryFree false.
            isDeliveryFree = cart.deliveryCost.isEmpty()
            delivery = cart.deliveryCost
            // The row needs both the flag and a non-empty amount; showDuty true with duty "" keeps
            // it hidden.
            showDuty = cart.showDuty && cart.duty.isNotEmpty()
            duty = cart.duty
            showTax = cart.showTax && cart.tax.isNotEmpty()
            tax = cart.tax
            showDiscounts = cart.discounts.isNotEmpty()
            showDiscountsValue = cart.discounts
            total = cart.price
            // Uses the same two flags that togglePrepayDutyOption checks, so the checkbox is shown
            // exactly when a toggle would take effect.
            showTaxPrepayOption = cart.showTaxSection && !cart.hideDutyAndTax
            prepayOptionSelected = cart.payTaxOnCheckout
        }

        unitTotalValue = subtotal
        deliveryFree = isDeliveryFree
        deliveryValue = delivery
        dutyVisible = showDuty
        dutyValue = duty
        taxVisible = showTax
        taxValue = tax
        discountVisible = showDiscounts
        discounts = showDiscountsValue
        totalValue = total
        prepayTaxOptionVisible = showTaxPrepayOption
        prepayTaxOptionChecked = prepayOptionSelected
    }

    /**
     * Title, summary and message come straight from the tax resource; nothing here depends on the
     * cart.
     */
    private val taxObserver = Observer<Resource<SubtotalsTax>> { resource ->
        val subtotalsTax = resource.data
        // Computed before the error branch; an Error leaves the row unclickable since its texts
        // are cleared.
        taxInformationClickable = resource !is Resource.Error && !subtotalsTax?.message.isNullOrEmpty()

        if (resource is Resource.Error) {
            taxInformationTitle = ""
            taxInformationSummary = ""
            taxInformationMessage = ""
        } else {
            MLog.i() { "taxObserver success with: ${resource.data}" }
            // Loading or Success with null data also clears the texts, through these empty-string
            // fallbacks.
            taxInformationTitle = resource.data?.title ?: ""
            taxInformationSummary = resource.data?.summary ?: ""
            taxInformationMessage = resource.data?.message ?: ""
        }
    }

    init {
        observe(cartContainerStateObserver.data, cartContainerObserver)
        observe(subtotalsTaxObserver.data, taxObserver)
    }

    fun togglePrepayDutyOption() {
        // Without a cart the fallbacks are false and true, and either one alone makes the method
        // return.
        val showTaxSection = cartContainerStateObserver.resourceValue?.cart?.showTaxSection ?: false
        val hideDutyAndTax = cartContainerStateObserver.resourceValue?.cart?.hideDutyAndTax ?: true
        if (!showTaxSection || hideDutyAndTax) return

        cartContainerStateObserver.resourceValue?.cart?.let { cart ->
            val payTaxOnCheckout = cart.payTaxOnCheckout
            viewModelScope.launch {
                if (payTaxOnCheckout) {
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
        // Only flips local expansion state; it does not check taxInformationClickable.
        taxInformationVisible = !taxInformationVisible
    }
}
