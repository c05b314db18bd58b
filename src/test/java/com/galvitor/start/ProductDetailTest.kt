package com.galvitor.start

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.data.models.Gender
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Product detail: a product opened as the program opens it; no size chosen prompts for one; a chosen size goes into the bag; share. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest : BackendTest() {

    @Test
    fun aChosenSizeGoesIntoTheBagAndTheProductCanBeShared() {
        val app = RuntimeEnvironment.getApplication()
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val link = get<NavigationManager>(NavigationManager::class.java).createProductLink(app, "P1001")
        val pdp = Robolectric.buildActivity(ProductDetailActivity::class.java, link).setup().get()
        settle()
        assertEquals("AUREL STUDIO" to "£620.00", pdp.findViewById<TextView>(R.id.pdp_designer_text).text.toString() to
            pdp.findViewById<TextView>(R.id.pdp_product_price_text).text.toString())

        val addToBag = pdp.findViewById<TextView>(R.id.pdp_add_to_bag_button)
        addToBag.performClick()
        settle(500)
        assertEquals(View.VISIBLE, pdp.findViewById<View>(R.id.pdp_size_error_message).visibility)

        val bag = get<CartContainerStateObserver>(CartContainerStateObserver::class.java)
        val countBefore = bag.resourceValue?.cart?.totalUnitCount ?: 0
        val sizes = pdp.findViewById<Spinner>(R.id.pdp_size_spinner)
        sizes.setSelection((0 until sizes.count).first { (sizes.getItemAtPosition(it) as? ProductSize)?.displayName == "S" })
        settle(500)
        addToBag.performClick()
        settle()
        assertEquals(View.GONE, pdp.findViewById<View>(R.id.pdp_size_error_message).visibility)
        assertEquals(listOf("P1001-s"), bag.resourceValue!!.cart.entries.map { it.product.code })
        assertEquals(countBefore + 1, bag.resourceValue!!.cart.totalUnitCount)

        pdp.findViewById<View>(R.id.pdp_share).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, chooser.action to send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/products/P1001"))
    }
}
