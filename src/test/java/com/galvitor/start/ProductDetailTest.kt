package com.galvitor.start

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.android.modules.state.containers.CartContainerStateObserver
import com.galvitor.data.models.Gender
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.usecases.UpdateGender
import androidx.viewpager.widget.ViewPager
import com.galvitor.ui.activities.PhotoZoomActivity
import com.galvitor.ui.activities.ProductDetailActivity
import com.galvitor.ui.views.productdetail.GalleryImageView
import com.galvitor.ui.views.productdetail.ZoomGalleryAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBiometricManager

/**
 * Product detail: a product opened as the program opens it; no size chosen prompts for one; an out-of-stock size can't
 * be added; a chosen size goes into the bag; share; the size guide; the gallery's zoom; the wishlist asks a logged-out user to log in, then adds.
 * One method: the screen's base is a Compose view (Koin's compose scope is cached per JVM).
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest : BackendTest() {

    private fun Spinner.choose(size: String) {
        setSelection((0 until count).first { (getItemAtPosition(it) as? ProductSize)?.displayName == size })
        settle(500)
    }

    @Test
    fun productDetail() {
        val app = RuntimeEnvironment.getApplication()
        // A device with biometrics: the wishlist's login overlay (for result) offers them, logs in with the password and goes on.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val link = get<NavigationManager>(NavigationManager::class.java).createProductLink(app, "P1001")
        val pdp = Robolectric.buildActivity(ProductDetailActivity::class.java, link).setup().get()
        assertSettles("AUREL STUDIO" to "£620.00") { pdp.findViewById<TextView>(R.id.pdp_designer_text).text.toString() to
            pdp.findViewById<TextView>(R.id.pdp_product_price_text).text.toString() }

        val addToBag = pdp.findViewById<TextView>(R.id.pdp_add_to_bag_button)
        addToBag.performClick()
        settle(500)
        assertEquals(View.VISIBLE, pdp.findViewById<View>(R.id.pdp_size_error_message).visibility)

        // Size L of P1001 is out of stock: no add to bag, the sold-out message instead.
        val sizes = pdp.findViewById<Spinner>(R.id.pdp_size_spinner)
        sizes.choose("L")
        assertEquals(View.GONE, addToBag.visibility)
        assertEquals(pdp.getString(R.string.pdp_sold_out_message), pdp.findViewById<TextView>(R.id.pdp_sold_out_message).text.toString())

        val bag = get<CartContainerStateObserver>(CartContainerStateObserver::class.java)
        val countBefore = bag.resourceValue?.cart?.totalUnitCount ?: 0
        sizes.choose("S")
        addToBag.performClick()
        assertSettles(listOf("P1001-s")) { bag.resourceValue?.cart?.entries?.map { it.product.code } }
        assertEquals(View.GONE, pdp.findViewById<View>(R.id.pdp_size_error_message).visibility)
        assertEquals(countBefore + 1, bag.resourceValue!!.cart.totalUnitCount)
        // Size M has one left: a second add is refused, and the user is told.
        sizes.choose("M")
        addToBag.performClick()
        assertSettles(countBefore + 2) { bag.resourceValue?.cart?.totalUnitCount }
        addToBag.performClick()
        assertTrue(settleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals(pdp.getString(R.string.error_bag_sold_out_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        pdp.findViewById<View>(R.id.pdp_share).performClick()
        val chooser = nextStarted()
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, chooser.action to send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/products/P1001"))

        // The size guide, from the size-and-fit section.
        val sizeAndFit = pdp.supportFragmentManager.findFragmentById(R.id.fragment_pdp_size_and_fit)!!.requireView()
        sizeAndFit.findViewById<View>(R.id.size_guide_link).performClick()
        settleUntil { pdp.supportFragmentManager.findFragmentByTag("fragment-overlay")?.view != null }
        val guide = pdp.supportFragmentManager.findFragmentByTag("fragment-overlay")!!.requireView()
        assertSettles("clothing") { guide.findViewById<TextView>(R.id.size_conversion_table_title).text.toString() }
        assertEquals(listOf("Size", "UK", "US"), texts(guide.findViewById(R.id.size_guide_size_conversion_index)))
        assertEquals(listOf("XS", "S", "M", "L", "XL", "6", "8", "10", "12", "14"), texts(guide.findViewById(R.id.size_guide_size_conversion_matrix)).take(10))
        // A sold-out size chosen in the guide (L) hides its add to bag and says so.
        val guideSizes = guide.findViewById<Spinner>(R.id.size_guide_size_spinner)
        guideSizes.choose("L")
        val soldOut = guide.findViewById<TextView>(R.id.size_guide_sold_out_message)
        assertEquals(View.VISIBLE to pdp.getString(R.string.pdp_sold_out_coming_soon_message), soldOut.visibility to soldOut.text.toString())
        assertEquals(View.GONE, guide.findViewById<View>(R.id.size_guide_add_to_bag_button).visibility)
        // A size chosen in the guide shows its measurements in the measuring guide (chest of M: 94 cm).
        guideSizes.choose("M")
        assertEquals("CHEST: 94.0 cm", guide.findViewById<ViewGroup>(R.id.measuring_guide_list).getChildAt(0)
            .findViewById<TextView>(R.id.guide_item_dimensions).text.toString())
        guide.findViewById<View>(R.id.size_guide_btn_close).performClick()
        settle(500)

        // A tap on a gallery image opens the zoomed gallery with the extras the gallery hands it.
        val pager = pdp.findViewById<ViewPager>(R.id.image_gallery_pager)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it is GalleryImageView }
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val zoom = shadowOf(pdp).nextStartedActivityForResult
        assertEquals(PhotoZoomActivity::class.java.name, zoom.intent.component!!.className)
        val photos = Robolectric.buildActivity(PhotoZoomActivity::class.java, zoom.intent).setup().get()
        val gallery = photos.findViewById<ViewPager>(R.id.zoom_gallery_pager)
        assertTrue(settleUntil { gallery.childCount > 0 })
        assertEquals(3, (gallery.adapter as ZoomGalleryAdapter).displayCount)

        // Add to wishlist: logged out, the login overlay asks first; logged in through it, the size goes into the
        // account's wishlist and the button then leads to the wishlist.
        val wishlist = pdp.findViewById<TextView>(R.id.pdp_add_to_wishlist_button)
        wishlist.performClick()
        settle(500)
        logIn(pdp)
        assertSettles(pdp.getString(R.string.pdp_go_to_wishlist)) { wishlist.text.toString() }
    }
}
