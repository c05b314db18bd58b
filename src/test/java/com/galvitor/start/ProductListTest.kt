package com.galvitor.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.activities.FiltersActivity
import com.galvitor.ui.activities.ProductDetailActivity
import com.galvitor.ui.activities.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The older listing screen (ProductListActivity, where the remote config names the page as a legacy listing) and its
 * filters screen (FiltersActivity: the facet rows, then one facet's values), against the stand-in's listing pages. One
 * method: both screens wrap Compose, whose Koin scope is one per JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProductListTest : BackendTest() {

    @Test
    fun aCategoryLinkListsItsProductsWhichFiltersNarrowASortOrdersAndScrollingPages() {
        val plp = open("/womens/shop/shoes")
        assertTrue(settleUntil { texts(grid(plp)).containsAll(listOf("4 results", "Silk Loafers", "£540", "Cotton Loafers")) })

        // Filters: the facet rows, a designer's value narrows the grid, its chip shows; a tap opens the product.
        val filters = filters(plp)
        val rows = texts(laidOut(filters).findViewById(R.id.filter_list))
        assertTrue(rows.toString(), rows.containsAll(listOf("Designer", "Colour", "Size", "All")))
        click(laidOut(filters).findViewById(R.id.filter_list), "Designer")
        assertTrue(texts(laidOut(filters).findViewById(R.id.values_list)).containsAll(listOf("Dovetail", "Elm Row")))
        click(laidOut(filters).findViewById(R.id.values_list), "Dovetail")
        assertTrue(settleUntil { texts(filters.window.decorView).contains("Show 2 results") })
        showItems(filters)
        settleUntil { texts(grid(plp)).contains("2 results") }
        val narrowed = texts(grid(plp))
        assertTrue(narrowed.toString(), narrowed.containsAll(listOf("2 results", "Filter (1)", "Dovetail", "Silk Loafers")))
        assertTrue(!narrowed.contains("Cotton Loafers"))
        click(grid(plp), "Silk Loafers")
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("P1013", detail.getStringExtra("product-code"))

        // Another listing starts unfiltered; two facets narrow together (2 black, 8 in L: 1 both), with a chip each;
        // the chips' clear-all restores the listing.
        val clothing = open("/womens/shop/clothing")
        assertTrue(settleUntil { texts(grid(clothing)).containsAll(listOf("12 results", "Filter")) })
        val clothingFilters = filters(clothing)
        click(laidOut(clothingFilters).findViewById(R.id.filter_list), "Colour")
        click(laidOut(clothingFilters).findViewById(R.id.values_list), "Black")
        clothingFilters.onBackPressedDispatcher.onBackPressed()
        settle(1000)
        click(laidOut(clothingFilters).findViewById(R.id.filter_list), "Size")
        click(laidOut(clothingFilters).findViewById(R.id.values_list), "L")
        showItems(clothingFilters)
        settleUntil { texts(grid(clothing)).contains("1 results") }
        val both = texts(grid(clothing))
        assertTrue(both.toString(), both.containsAll(listOf("1 results", "Filters (2)", "Black", "L", "Silk Sweater")))
        click(laidOut(clothing).findViewById(R.id.plp_active_filters), "Clear all")
        assertTrue(settleUntil { texts(grid(clothing)).containsAll(listOf("12 results", "Filter")) })

        // Sort: the first entry after the spinner's prompt is price high to low.
        clothing.findViewById<Spinner>(R.id.plp_sort_picker).setSelection(1)
        laidOut(clothing)
        assertSettles(listOf(1255, 1220, 1185, 1150)) {
            texts(grid(clothing)).filter { it.startsWith("£") }.map { it.substringBefore(" ").filter(Char::isDigit).toInt() }.take(4) }

        // Paging: 64 bags, 60 a page; scrolling to the end loads the rest.
        val bags = open("/womens/shop/bags")
        val bagGrid = grid(bags)
        assertTrue(settleUntil { texts(grid(bags)).contains("64 results") })
        assertEquals(62, bagGrid.adapter!!.itemCount)
        bagGrid.scrollToPosition(61)
        laidOut(bags)
        bagGrid.scrollBy(0, 10)
        assertSettles(66) { bagGrid.adapter!!.itemCount }
    }

    private var current: ActivityController<ProductListActivity>? = null

    /** Opens the listing as a link does; the screen before it stops, as it does on a device. */
    private fun open(url: String): ProductListActivity {
        current?.pause()?.stop()
        remoteConfig("legacy_listing_pages", "[\"$url\"]")
        val intent = get<NavigationManagerInterface>(NavigationManagerInterface::class.java).createNavigationLink(RuntimeEnvironment.getApplication(), url)!!
        assertEquals(ProductListActivity::class.java.name, intent.component!!.className)
        current = Robolectric.buildActivity(ProductListActivity::class.java, intent).setup()
        return current!!.get().also { settle() }
    }

    private fun filters(plp: Activity): FiltersActivity {
        plp.findViewById<View>(R.id.plp_show_filters).performClick()
        return Robolectric.buildActivity(FiltersActivity::class.java, nextStarted()).setup().also { filtersShown = it }.get().also { settle() }
    }

    private var filtersShown: ActivityController<FiltersActivity>? = null

    /** The filter screen's count button shows the items: the screen finishes, and ends as it does on a device. */
    private fun showItems(filters: FiltersActivity) {
        filters.findViewById<View>(R.id.count_button).performClick()
        assertTrue(filters.isFinishing)
        filtersShown!!.pause().stop().destroy()
        settle(1000)
    }

    private fun grid(plp: Activity): RecyclerView = laidOut(plp).findViewById(R.id.plp_product_list)

    /** Clicks the row (or the view itself) that shows the text, as a tap on it does. */
    private fun click(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("No \"$text\" in ${texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle(1000)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
