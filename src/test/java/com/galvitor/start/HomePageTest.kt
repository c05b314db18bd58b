package com.galvitor.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.Currency
import com.galvitor.data.models.Gender
import com.galvitor.data.models.ListingsSpec
import com.galvitor.domain.managers.TransactionManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.ListingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home for the saved gender: the stand-in's home page, the header's bag count, the menu, the footer's settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomePageTest : BackendTest() {

    @Test
    fun homeShowsTheGendersPageBagCountMenuAndFooter() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        show(home)
        val list = home.findViewById<RecyclerView>(R.id.home_categories_list)
        // The women's hero and the campaign's top promo, its labels laid out.
        assertTrue(settleUntil { show(home); shownTexts(list).containsAll(listOf("The new season", "TOP", "New arrivals every day")) })

        // The header counts the bag's units.
        get<TransactionManagerInterface>(TransactionManagerInterface::class.java).addToCart("P1001-s", "P1001", null, null, null)
        assertTrue(settleUntil { show(home); "1" in labels(home) })

        // The menu: the stand-in's entries; the men's choice reloads home for men; a group's entry opens its listing.
        click(home, "Menu")
        assertTrue(settleUntil { labels(home).containsAll(listOf("Just In", "Clothing", "Shoes", "Bags", "Sale")) })
        click(home, "Men")
        assertTrue(settleUntil { show(home); "Tailoring edit" in shownTexts(list) })
        click(home, "Clothing")
        assertTrue(settleUntil { labels(home).containsAll(listOf("Shirts", "Coats", "Knitwear")) })
        click(home, "Shirts")
        val listing = nextStarted()
        assertEquals(ListingsActivity::class.java.name, listing.component!!.className)
        assertEquals("/mens/shop/clothing/shirts", listing.getParcelableExtra<ListingsSpec>(ListingsActivity.SPEC)!!.baseUrl)

        // The footer's currency is saved as the user's.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        show(home)
        val currency = home.findViewById<Spinner>(R.id.footer_currency_single)
        currency.setSelection((0 until currency.count).first { (currency.getItemAtPosition(it) as Currency).isoCode == "USD" })
        assertSettles("USD") { FashionStore.state.userState.purchaseCurrency.isoCode }
    }

    /** Lets the app settle, then draws the window as a device's frame does: the Compose host lays out its views when it draws. */
    private fun show(activity: Activity) {
        settle()
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        settle(300)
    }

    private fun shownTexts(v: View): List<String> = when {
        v is TextView -> if (v.isShown && v.width > 0) listOf(v.text.toString()) else emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
