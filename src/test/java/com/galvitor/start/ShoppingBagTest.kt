package com.galvitor.start

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.galvitor.data.api.services.MFServiceProvider
import com.galvitor.data.models.Gender
import com.galvitor.data.models.TransactionRequest
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.ShoppingBagActivity
import com.galvitor.ui.shoppingbag.viewmodel.LoyaltyRewardsViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagHostViewModel
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Shopping bag: it lists what was added, with prices and the total; an invalid voucher shows its error; a quantity change and a removal follow. */
@RunWith(RobolectricTestRunner::class)
class ShoppingBagTest : BackendTest() {

    @Test
    fun theBagListsItsItemsAndFollowsEachChange() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        // Two products in this session's bag, added through the app's own service as the product page adds them.
        MFServiceProvider.getService().addToCart(TransactionRequest("P1001-s", "1", null)).execute()
        MFServiceProvider.getService().addToCart(TransactionRequest("P1003-m", "1", null)).execute()
        val activity = Robolectric.buildActivity(ShoppingBagActivity::class.java).setup().get()
        settle()
        // The bag screen's view models: the host's in the activity, the list's in the nav host's current entry.
        val host = viewModels(activity).filterIsInstance<ShoppingBagHostViewModel>().single()
        val nav = ShoppingBagHostViewModel::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(host) as NavHostController
        val bag = viewModels(nav.currentBackStackEntry!!).filterIsInstance<ShoppingBagViewModel>().single()
        assertEquals(listOf(listOf("Aurel Studio", "S", 1, "£620.00"), listOf("Bramble & Co", "M", 1, "£690.00")),
            bag.products.map { listOf(it.title, it.size, it.quantity, it.price) })
        assertEquals("£1,572.00", host.bagTotal)

        bag.onLoyaltyCtaClicked()
        settle()
        val rewards = viewModels(nav.currentBackStackEntry!!).filterIsInstance<LoyaltyRewardsViewModel>().single()
        rewards.onPromoCodeChanged("NOPE")
        rewards.onSubmitPromoCodeClicked("NOPE")
        settle()
        assertTrue(rewards.promoCodeInvalidWarningVisible)
        assertEquals("Voucher NOPE is not valid", rewards.promoCodeInvalidWarningMessage)
        host.onNavIconClicked()
        settle()

        bag.onQuantitySelected(bag.products[0], 2)
        settle()
        assertEquals(listOf(2 to "£1,240.00", 1 to "£690.00"), bag.products.map { it.quantity to it.price })
        assertEquals(3 to "£2,316.00", host.bagCount to host.bagTotal)

        bag.onRemoveItem(bag.products[1])
        bag.onRemoveItemDialogConfirmed(bag.products[1])
        settle()
        assertEquals(listOf("Aurel Studio"), bag.products.map { it.title })
        assertEquals(2 to "£1,488.00", host.bagCount to host.bagTotal)
    }

    private fun viewModels(owner: ViewModelStoreOwner) = owner.viewModelStore.let { store -> store.keys().map { store[it] } }
}
