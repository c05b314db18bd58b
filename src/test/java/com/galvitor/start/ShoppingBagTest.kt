package com.galvitor.start

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.galvitor.android.modules.state.containers.CartContainerStateId
import com.galvitor.data.api.services.MFServiceProvider
import com.galvitor.data.models.Gender
import com.galvitor.data.models.TransactionRequest
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.domain.usecases.ChangeCountry
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.CommonWebActivity
import com.galvitor.ui.activities.ShoppingBagActivity
import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagHostViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import com.galvitor.ui.shoppingbag.viewmodel.SubtotalsViewModel
import com.galvitor.ui.views.overlay.login.LoginOverlay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Shopping bag: it lists what was added, with prices and the total; an invalid voucher shows its error; a quantity change,
 * a removal, a size change, tax opt-out/in (the tax text is the user's country's) and a valid voucher follow; checkout
 * asks a guest to log in, then opens the web checkout (a guest's wishlist move asks to log in too); the loyalty page
 * applies and removes an offer; logged in, an item moves to the wishlist.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingBagTest : BackendTest() {

    @Test
    fun theBagListsItsItemsAndFollowsEachChange() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        // The tax texts per country, as the console sets them; the user's country and currency, as a country change sets them.
        remoteConfig("all_subtotals_tax", """[{"language":"en","country":"USA","summary":"Duties are charged on delivery"},
            {"language":"en","country":"GBR","summary":"UK VAT included","title":"Taxes","message":"Prices include UK VAT."}]""")
        runBlocking { get<ChangeCountry>(ChangeCountry::class.java)("GBR") }
        // Two products in this session's bag, added through the app's own service as the product page adds them.
        MFServiceProvider.getService().addToCart(TransactionRequest("P1001-s", "1", null)).execute()
        MFServiceProvider.getService().addToCart(TransactionRequest("P1003-m", "1", null)).execute()
        val activity = Robolectric.buildActivity(ShoppingBagActivity::class.java).setup().get()
        settle()
        // The bag screen's view models: the host's in the activity, the list's in the nav host's current entry.
        val host = viewModels(activity).filterIsInstance<ShoppingBagHostViewModel>().single()
        val nav = ShoppingBagHostViewModel::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(host) as NavHostController
        val bag = viewModels(nav.currentBackStackEntry!!).filterIsInstance<ShoppingBagViewModel>().single()
        assertSettles(listOf(listOf("Aurel Studio", "S", 1, "£620.00"), listOf("Bramble & Co", "M", 1, "£690.00"))) {
            bag.products.map { listOf(it.title, it.size, it.quantity, it.price) } }
        assertSettles("£1,572.00") { host.bagTotal }

        bag.onLoyaltyCtaClicked()
        settle()
        var rewards = viewModels(nav.currentBackStackEntry!!).filterIsInstance<LoyaltyRewardsViewModel>().single()
        rewards.onPromoCodeChanged("NOPE")
        rewards.onSubmitPromoCodeClicked("NOPE")
        assertTrue(settleUntil { rewards.promoCodeInvalidWarningVisible })
        assertEquals("Voucher NOPE is not valid", rewards.promoCodeInvalidWarningMessage)
        host.onNavIconClicked()
        settle()

        // A quantity change; the picker offers up to the stock of the line's size (3 of each here).
        bag.onQuantitySelected(bag.products[0], 2)
        assertSettles(listOf(Triple(2, "£1,240.00", 3), Triple(1, "£690.00", 3))) { bag.products.map { Triple(it.quantity, it.price, it.availableQuantity) } }
        assertSettles(3 to "£2,316.00") { host.bagCount to host.bagTotal }
        assertSettles(false) { bag.products[0].loading }

        bag.onRemoveItem(bag.products[1])
        bag.onRemoveItemDialogConfirmed(bag.products[1])
        assertSettles(listOf("Aurel Studio")) { bag.products.map { it.title } }
        assertSettles(2 to "£1,488.00") { host.bagCount to host.bagTotal }

        // Another size: the line follows.
        bag.onSizeSelected(bag.products[0], ProductSize("P1001-xl", "XL"))
        assertSettles("XL") { bag.products[0].size }

        // The subtotals show the tax line and the tax text of the user's country; tax opt-out, then opt-in: the subtotals follow.
        val subtotals = viewModels(nav.currentBackStackEntry!!).filterIsInstance<SubtotalsViewModel>().single()
        assertSettles("UK VAT included" to true) { subtotals.taxInformationSummary to subtotals.taxInformationClickable }
        assertSettles(true to "£248.00") { subtotals.taxVisible to subtotals.taxValue }
        subtotals.togglePrepayDutyOption()
        assertSettles(false to "£1,240.00") { subtotals.prepayTaxOptionChecked to subtotals.totalValue }
        subtotals.togglePrepayDutyOption()
        assertSettles(true to "£1,488.00") { subtotals.prepayTaxOptionChecked to subtotals.totalValue }

        // A valid voucher: listed on the promotions page, 10% off before tax.
        bag.onLoyaltyCtaClicked()
        settle()
        rewards = viewModels(nav.currentBackStackEntry!!).filterIsInstance<LoyaltyRewardsViewModel>().single()
        rewards.onPromoCodeChanged("WELCOME10")
        rewards.onSubmitPromoCodeClicked("WELCOME10")
        assertSettles(listOf("WELCOME10 - 10% off your order")) { rewards.promoCodeItems.map { it.title } }
        assertSettles("£1,339.20") { host.bagTotal }
        host.onNavIconClicked()
        settle()

        // A guest moving an item to the wishlist: the login overlay, the item stays.
        bag.onMoveToWishlist(bag.products[0])
        assertSettles(true to 1) { (activity.supportFragmentManager.findFragmentByTag("fragment-overlay") is LoginOverlay) to bag.products.size }

        // Checkout as a guest: the login overlay; logged in through it, the checkout page with auth.
        host.onCheckoutButtonClicked(activity)
        settle(500)
        logIn(activity)
        val checkout = nextStarted()
        assertEquals(CommonWebActivity::class.java.name, checkout.component!!.className)
        assertTrue(checkout.getStringExtra("url")!!.endsWith("/checkout"))

        // Logged in, the loyalty page lists the offers; an offer is applied, then removed.
        bag.onLoyaltyCtaClicked()
        settle()
        rewards = viewModels(nav.currentBackStackEntry!!).filterIsInstance<LoyaltyRewardsViewModel>().single()
        assertSettles(listOf("Birthday treat" to false, "Free delivery" to false)) { rewards.loyaltyItems.map { it.title to it.checked } }
        rewards.onLoyaltyItemCheckedChange(false, "L1", "U1")
        assertTrue(settleUntil { rewards.loyaltyItems[0].checked })
        rewards.onLoyaltyItemCheckedChange(true, "L1", "U1")
        settle()
        rewards = viewModels(nav.currentBackStackEntry!!).filterIsInstance<LoyaltyRewardsViewModel>().single()
        assertSettles(false) { rewards.loyaltyItems[0].checked }
        host.onNavIconClicked()
        settle()

        // Logged in, moving the item to the wishlist: it leaves the bag, the bag tells it went to the wishlist.
        bag.onMoveToWishlist(bag.products[0])
        assertSettles(listOf<String>() to 0) { bag.products.map { it.title } to host.bagCount }
        assertTrue(bag.pendingSuccessFeedback is CartContainerStateId.MoveToWishlist)
    }

    private fun viewModels(owner: ViewModelStoreOwner) = owner.viewModelStore.let { store -> store.keys().map { store[it] } }
}
