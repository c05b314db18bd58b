package com.galvitor.start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.net.Uri
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.data.models.Gender
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.CommonWebActivity
import com.galvitor.ui.activities.GiftCardActivity
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.ListingsActivity
import com.galvitor.ui.activities.ProductDetailActivity
import com.galvitor.ui.activities.SearchActivity
import com.galvitor.ui.activities.ShoppingBagActivity
import com.galvitor.ui.activities.UpdateShippingActivity
import com.galvitor.ui.views.overlay.login.LoginOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deep links: a phone hands HomeActivity an https link for the www host; it opens the link's screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : BackendTest() {

    @Test
    fun eachLinkOpensItsScreen() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val home = Robolectric.buildActivity(HomeActivity::class.java, link("/products/pleated-dress-1001")).setup()
        val product = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals("1001", product.getStringExtra("product-code"))
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, product).setup().get()
        assertSettles("Pleated Dress") { detail.findViewById<TextView>(R.id.pdp_product_name_text).text.toString() }

        for ((path, screen) in listOf(
            "/womens/shop/clothing/dresses" to ListingsActivity::class.java,
            "/shopping-bag" to ShoppingBagActivity::class.java,
            "/search" to SearchActivity::class.java,
            "/settings" to UpdateShippingActivity::class.java,
            "/gift-cards/giftcard" to GiftCardActivity::class.java,
            "/about-us" to CommonWebActivity::class.java
        )) {
            home.newIntent(link(path))
            assertEquals(path, screen.name, nextStarted()?.component?.className)
        }

        // A "link" host of the shop's own opens in the app's web page; another site's address isn't loaded there.
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.shop.example/spring-edit")))
        assertEquals("https://link.shop.example/spring-edit", nextStarted().getStringExtra("url"))
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkfashion.example/shopping-bag")))
        assertNotEquals("https://www.linkfashion.example/shopping-bag", nextStarted().getStringExtra("url"))

        // An account link asks for the login first (the overlay then opens the link's page).
        home.newIntent(link("/account/wishlist"))
        assertTrue(settleUntil { home.get().supportFragmentManager.findFragmentByTag("fragment-overlay") is LoginOverlay })

        // A reset-password link goes to the browser, the app's link handling off for the while.
        home.newIntent(link("/account/reset-password?token=t1"))
        assertEquals(link("/account/reset-password?token=t1").data, nextStarted().data)
        val homeComponent = ComponentName(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, RuntimeEnvironment.getApplication().packageManager.getComponentEnabledSetting(homeComponent))
    }
}
