/*
 * Turns the shared cart container resource into Compose state for the loyalty offers, their terms
 * and the applied promo codes, and forwards user actions to the voucher and loyalty use cases. The
 * init block subscribes two observers, so the state starts filling from the first emission.
 * Actions launched in viewModelScope do not return results. Their outcome arrives later as a new
 * cart resource, and the cart observer then recomputes every field. Promo code warnings change
 * only for resources whose id is ApplyPromoCode, so results from other cart operations leave them
 * as they are.
 */
package com.galvitor.shoppingbag.feature.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.core.models.exceptions.MFException
import com.galvitor.core.models.shoppingbag.CartContainer
import com.galvitor.core.models.shoppingbag.LoyaltyOffer
import com.galvitor.shoppingbag.domain.usecase.ApplyLoyaltyOffer
import com.galvitor.shoppingbag.domain.usecase.ApplyVoucher
import com.galvitor.shoppingbag.domain.usecase.ClearVoucherError
import com.galvitor.shoppingbag.domain.usecase.RemoveLoyaltyOffer
import com.galvitor.shoppingbag.domain.usecase.RemoveVoucher
import com.galvitor.shoppingbag.domain.usecase.UpdatePendingPromoCode
import com.galvitor.shoppingbag.feature.model.LoyaltyItem
import com.galvitor.shoppingbag.feature.model.PromoCodeItem
import com.galvitor.state.PendingPromoCodeStateObserver
import com.galvitor.state.containers.CartContainerStateId
import com.galvitor.state.containers.CartContainerStateObserver
import com.galvitor.state.containers.Resource
import com.squareup.otto.Bus

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoyaltyRewardsViewModel(
    private val cartContainerStateObserver: CartContainerStateObserver,
    pendingPromoCodeStateObserver: PendingPromoCodeStateObserver,
    private val applyVoucher: ApplyVoucher,
    private val removeVoucher: RemoveVoucher,
    private val clearVoucherError: ClearVoucherError,
    internal val applyLoyaltyOffer: ApplyLoyaltyOffer,
    internal val removeLoyaltyOffer: RemoveLoyaltyOffer,
    private val updatePendingPromoCode: UpdatePendingPromoCode,
    private val bus: Bus
) : BaseViewModel() {

    var cartLoading: Boolean by mutableStateOf(false)
        private set

    var loyaltySectionVisible: Boolean by mutableStateOf(false)
        private set

    var loyaltyItems: List<LoyaltyItem> by mutableStateOf(listOf())
        private set

    var loyaltyTermsLinkVisible: Boolean by mutableStateOf(false)
        private set

    var loyaltyTermsVisible: Boolean by mutableStateOf(false)
        private set

    var loyaltyTerms: String by mutableStateOf("")
        private set

    var pendingPromoCode: String by mutableStateOf("")
        private set

    var promoCodeItemsVisible: Boolean by mutableStateOf(false)
        private set

    var promoCodeItems: List<PromoCodeItem> by mutableStateOf(listOf())
        private set

    var promoCodeAccountRequiredWarningVisible: Boolean by mutableStateOf(false)
        private set

    var promoCodeInvalidWarningVisible: Boolean by mutableStateOf(false)
        private set

    var promoCodeInvalidWarningMessage: String by mutableStateOf("")
        private set

    private var submittedPromoCode: String? = null

    /**
     * Runs for every Loading, Success or Error emission and rebuilds all derived fields each time.
     * When the resource has no data, the loyalty section is hidden and the offers and terms are
     * empty.
     */
    private val cartContainerObserver = Observer<Resource<CartContainer>> { resource ->
        val loading = resource is Resource.Loading

        cartLoading =
            loading

        // Promo codes are read from the state observer's current resourceValue, not from the
        // emitted resource, by getPromoCodes.
        promoCodeItems =
            getPromoCodes()
        promoCodeItemsVisible =
            promoCodeItems.isNotEmpty()

        loyaltySectionVisible = resource.data?.isEnrolledInLoyalty == true
        loyaltyItems = resource.data?.offers?.map { it.toLoyaltyItem() } ?: emptyList()

        // Only offers with non-empty terms are included, each as its title and terms. For example,
        // offers (A, "x") and (B, "y") give "A\nx\n\nB\ny\n". If there are no such offers, the
        // result is "".
        loyaltyTerms = resource.data?.offers
            ?.filter { it.terms.isNotEmpty() }
            ?.joinToString(separator = "\n\n", postfix = "\n") {
            "${it.title}\n${it.terms}"
        } ?: ""
        // The link appears only when at least one offer contributed terms, because an empty join
        // yields "".
        loyaltyTermsLinkVisible = !loyaltyTerms.isBlank()

        // While an ApplyPromoCode request is loading, a stale invalid-code warning is hidden so
        // that it does not linger during the new attempt.
        if (loading) {
            if (resource.id is CartContainerStateId.ApplyPromoCode) {
                promoCodeInvalidWarningVisible = false
            }
        } else if (resource is Resource.Success) {
            if (resource.id is CartContainerStateId.ApplyPromoCode) {
                // After a successful apply, the pending code is cleared so the input field
                // empties.
                updatePendingPromoCode.execute("")
                submittedPromoCode = null
                promoCodeInvalidWarningVisible = false
            }
        } else if (resource is Resource.Error) {
            if (resource.id is CartContainerStateId.ApplyPromoCode) {
                // An unauthenticated failure shows the account-required prompt rather than the
                // invalid-code message.
                if (resource.exception is MFException.Unauthenticated) {
                    promoCodeAccountRequiredWarningVisible = true
                } else {
                    // Falls back to an empty message when the exception carries none.
                    promoCodeInvalidWarningMessage =
                        resource.exception.message ?: ""
                    promoCodeInvalidWarningVisible = true
                }
            }
        }
    }

    /**
     * Mirrors the pending code store into Compose state. Changes made through
     * updatePendingPromoCode reach the UI only through this path.
     */
    private val pendingPromoCodeObserver = Observer<String> { pendingPromoCode = it }

    init {
        cartContainerStateObserver.data.observe(cartContainerObserver)
        pendingPromoCodeStateObserver.data.observe(pendingPromoCodeObserver)
    }

    /**
     * Clears the voucher error and the pending code when the screen's ViewModel goes away, so a
     * later screen does not start with them.
     */
    override fun onCleared() {
        super.onCleared()

        clearVoucherError.execute()
        updatePendingPromoCode.execute("")
    }

    fun toggleLoyaltyTermsVisible() {
        loyaltyTermsVisible = !loyaltyTermsVisible
    }

    fun onLoyaltyItemCheckedChange(checked: Boolean, id: String, userId: String) {
        if (!viewModelScope.isActive) return
        viewModelScope.launch {
            if (checked) {
                removeLoyaltyOffer.execute(id = id, userId = userId)
            } else {
                applyLoyaltyOffer.execute(id = id, userId = userId)
            }
        }
    }

    /**
     * Editing the code drops any server-side voucher error and hides the local invalid warning
     * before the next submit.
     */
    fun onPromoCodeChanged(code: String) {
        clearVoucherError.execute()
        updatePendingPromoCode.execute(code)
        promoCodeInvalidWarningVisible = false
    }

    /**
     * The use case runs asynchronously. Its success or failure is reported through the cart
     * observer as an ApplyPromoCode resource.
     */
    fun onSubmitPromoCodeClicked(code: String) {
        viewModelScope.launch {
            applyVoucher.execute(code)
        }
        submittedPromoCode = code
    }

    fun onRemovePromoCodeClicked(code: String) {
        viewModelScope.launch {
            removeVoucher.execute(code)
        }
    }

    fun onReferralLinkClicked() {
        // Posts an overlay request with a fixed id on the shared event bus.
        bus.post(OverlayRequestEvent(34))
    }

    fun onPromoCodeAccountRequiredCancel() {
        promoCodeAccountRequiredWarningVisible = false
        submittedPromoCode = null
    }

    /**
     * Hides the prompt and then posts an overlay request with a different fixed id.
     */
    fun onPromoCodeAccountRequiredContinue() {
        promoCodeAccountRequiredWarningVisible = false
        bus.post(OverlayRequestEvent(18))
    }

    private fun LoyaltyOffer.toLoyaltyItem() = LoyaltyItem(
        id = id,
        userId = userId,
        title = title,
        description = description,
        checked = checked,
        enabled = enabled
    )

    /**
     * Lists cart vouchers that do not belong to a loyalty offer, labelled as "code - description".
     * For example, vouchers A and B with an offer whose voucherCode is B produce one item, A with
     * the label "A - <A's description>". A missing resource yields an empty list.
     */
    private fun getPromoCodes(): List<PromoCodeItem> {
        val cartOffers = cartContainerStateObserver.resourceValue?.offers?.map { it.voucherCode } ?: emptyList()
        val cartVouchers = cartContainerStateObserver.resourceValue?.cart?.vouchers ?: emptyList()
        return cartVouchers
            .filter { it.code !in cartOffers }
            .map { Pair(it.code, it.description) }
            .map {
                PromoCodeItem(it.first, "${it.first} - ${it.second}")
            }
    }

}
