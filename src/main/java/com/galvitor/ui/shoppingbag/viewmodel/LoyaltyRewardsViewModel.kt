/*
 * Turns the shopping bag's cart state into Compose state for the loyalty offers and promo code
 * section. Two observers registered in init feed it: each cart resource emission rebuilds the
 * offer list, voucher list, loyalty terms text and warning flags, and the pending promo code
 * observer mirrors the shared input text. User actions launch use cases in viewModelScope, and
 * their results come back only through the cart observer. The resource id marks which cart updates
 * came from applying a promo code. Clearing the view model resets the shared voucher error and
 * pending code.
 */
package com.galvitor.ui.shoppingbag.viewmodel

import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.squareup.otto.Bus
import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.android.modules.state.containers.PendingPromoCodeStateObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.LoyaltyItem
import com.galvitor.data.models.PromoCodeItem
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.models.shoppingbag.CartContainer
import com.galvitor.data.models.shoppingbag.LoyaltyOffer
import com.galvitor.domain.usecases.ApplyLoyaltyOffer
import com.galvitor.domain.usecases.ApplyVoucher
import com.galvitor.domain.usecases.ClearVoucherError
import com.galvitor.domain.usecases.RemoveLoyaltyOffer
import com.galvitor.domain.usecases.RemoveVoucher
import com.galvitor.domain.usecases.UpdatePendingPromoCode
import com.galvitor.ui.base.BaseViewModel
import app.effects.postOverlayRequest
import com.galvitor.data.models.events.OverlayRequestEvent
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoyaltyRewardsViewModel(
    private val cartContainerStateObserver: CartContainerStateObserver,
    pendingPromoCodeStateObserver: PendingPromoCodeStateObserver,
    private val applyVoucher: ApplyVoucher,
    private val removeVoucher: RemoveVoucher,
    private val clearVoucherError: ClearVoucherError,
    private val applyLoyaltyOffer: ApplyLoyaltyOffer,
    private val removeLoyaltyOffer: RemoveLoyaltyOffer,
    private val updatePendingPromoCode: UpdatePendingPromoCode,
    private val bus: Bus
) : BaseViewModel() {

    var cartLoading by mutableStateOf(false)
        private set

    var loyaltySectionVisible by mutableStateOf(false)
        private set

    var loyaltyItems by mutableStateOf(emptyList<LoyaltyItem>())
        private set

    var loyaltyTermsLinkVisible by mutableStateOf(false)
        private set

    var loyaltyTermsVisible by mutableStateOf(false)
        private set

    var loyaltyTerms by mutableStateOf("")
        private set

    var pendingPromoCode by mutableStateOf("")
        private set

    var promoCodeItemsVisible by mutableStateOf(false)
        private set

    var promoCodeItems by mutableStateOf(emptyList<PromoCodeItem>())
        private set

    var promoCodeAccountRequiredWarningVisible by mutableStateOf(false)
        private set

    var promoCodeInvalidWarningVisible by mutableStateOf(false)
        private set

    var promoCodeInvalidWarningMessage by mutableStateOf("")
        private set

    /**
     * Set when a code is submitted; cleared when an ApplyPromoCode result succeeds or the
     * account-required prompt is cancelled.
     */
    private var submittedPromoCode: String? = null

    /**
     * Runs on every emission, Loading included, so lists and terms are rebuilt from whatever data
     * the resource carries; with null data the loyalty fields fall back to empty or false.
     */
    private val cartContainerObserver = Observer<Resource<CartContainer>> {
        cartLoading = it is Resource.Loading
        // Promo codes come from cartContainerStateObserver.resourceValue, not from the emitted
        // resource, so getPromoCodes must see the same cart as this emission.
        promoCodeItems = getPromoCodes()
        promoCodeItemsVisible = promoCodeItems.isNotEmpty()
        loyaltySectionVisible = it.data?.isEnrolledInLoyalty ?: false
        loyaltyItems = it.data?.offers?.map { offer ->
            offer.toLoyaltyItem()
        } ?: listOf()
        // Only offers with non-empty terms are included, each as title and terms separated by a
        // newline. For example, offers A with terms "x", B with empty terms and C with terms "y"
        // give "A\nx\n\nC\ny\n".
        loyaltyTerms = it.data?.offers?.filter { offer ->
            offer.terms.isNotEmpty() }?.joinToString("\n\n",
            postfix = "\n") { offer ->
            "${offer.title}\n${offer.terms}"
        } ?: ""
        loyaltyTermsLinkVisible = loyaltyTerms.isNotBlank()

        // While an ApplyPromoCode request is loading, any previous invalid warning is hidden;
        // loading for other cart actions leaves the warnings as they are.
        if (cartLoading) {
            if (it.id is CartContainerStateId.ApplyPromoCode) {
                promoCodeInvalidWarningVisible = false
            }
        } else {
            when (it) {
                is Resource.Success -> {
                    if (it.id is CartContainerStateId.ApplyPromoCode) {
                        // A successful application empties the shared pending code, which reaches
                        // pendingPromoCode through its observer.
                        updatePendingPromoCode.execute("")
                        submittedPromoCode = null
                        promoCodeInvalidWarningVisible = false
                    }
                }
                is Resource.Error -> {
                    if (it.id is CartContainerStateId.ApplyPromoCode) {
                        // An unauthenticated failure shows the account prompt instead of the
                        // invalid-code warning; a null exception message becomes an empty warning
                        // text.
                        if (it.exception is MFException.Unauthenticated) {
                            promoCodeAccountRequiredWarningVisible = true
                        } else {
                            promoCodeInvalidWarningMessage = it.exception.message ?: ""
                            promoCodeInvalidWarningVisible = true
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    private val pendingPromoCodeObserver = Observer<String> {
        pendingPromoCode = it
    }

    init {
        observe(cartContainerStateObserver.data, cartContainerObserver)
        observe(pendingPromoCodeStateObserver.data, pendingPromoCodeObserver)
    }

    /**
     * Lists only vouchers that no loyalty offer owns. For example, vouchers "A" and "B" with one
     * offer whose voucherCode is "B" give a single item "A" labelled "A - " plus A's description.
     */
    private fun getPromoCodes(): List<PromoCodeItem> {
        val stateValue = cartContainerStateObserver.resourceValue
        val offerCodes = stateValue?.offers?.map { it.voucherCode } ?: listOf()
        val vouchers = stateValue?.cart?.vouchers ?: listOf()
        return vouchers.filter { !offerCodes.contains(it.code) }.map {
            PromoCodeItem(it.code, "${it.code} - ${it.description}")
        }
    }

    private fun LoyaltyOffer.toLoyaltyItem(): LoyaltyItem {
        return LoyaltyItem(id, userId, title, description, checked, enabled)
    }

    /**
     * Resets state that outlives this view model, so the next screen does not start with an old
     * voucher error or pending code.
     */
    override fun onCleared() {
        super.onCleared()
        clearVoucherError.execute()
        updatePendingPromoCode.execute("")
    }

    /**
     * A checked value of true removes the offer and false applies it. No launch happens once the
     * scope is cancelled.
     */
    fun onLoyaltyItemCheckedChange(checked: Boolean, id: String, userId: String) {
        if (!viewModelScope.isActive) return
        viewModelScope.launch {
            if (checked) {
                removeLoyaltyOffer.execute(id, userId)
            } else {
                applyLoyaltyOffer.execute(id, userId)
            }
        }
    }

    fun onPromoCodeAccountRequiredCancel() {
        promoCodeAccountRequiredWarningVisible = false
        submittedPromoCode = null
    }

    /**
     * Only hides the prompt and posts a login overlay request on the bus.
     */
    fun onPromoCodeAccountRequiredContinue() {
        promoCodeAccountRequiredWarningVisible = false
        postOverlayRequest(OverlayRequestEvent.TYPE_LOGIN_WITH_RESULT, bus)
    }

    /**
     * Editing the code clears both the shared voucher error and the local invalid warning.
     */
    fun onPromoCodeChanged(code: String) {
        clearVoucherError.execute()
        updatePendingPromoCode.execute(code)
        promoCodeInvalidWarningVisible = false
    }

    fun onReferralLinkClicked() {
        postOverlayRequest(OverlayRequestEvent.TYPE_REFERRED, bus)
    }

    fun onRemovePromoCodeClicked(code: String) {
        viewModelScope.launch {
            removeVoucher.execute(code)
        }
    }

    /**
     * submittedPromoCode is assigned as soon as launch returns, before applyVoucher finishes.
     */
    fun onSubmitPromoCodeClicked(code: String) {
        viewModelScope.launch {
            applyVoucher.execute(code)
        }
        submittedPromoCode = code
    }

    /**
     * Flips the terms visibility independently of loyaltyTermsLinkVisible, so it stays as set even
     * if the terms later become blank.
     */
    fun toggleLoyaltyTermsVisible() {
        loyaltyTermsVisible = !loyaltyTermsVisible
    }
}
