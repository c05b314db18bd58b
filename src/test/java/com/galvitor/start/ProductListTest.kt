package com.galvitor.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.Shadows.shadowOf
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
    fun aCategoryLinkListsItsProductsWhichFiltersNarrow() {
        val plp = open("/womens/shop/shoes")
        assertTrue(texts(grid(plp)).containsAll(listOf("4 results", "Silk Loafers", "£540", "Cotton Loafers")))

        // Filters: the facet rows, a designer's value narrows the grid, its chip shows; a tap opens the product.
        val filters = filters(plp)
        val rows = texts(shown(filters).findViewById(R.id.filter_list))
        assertTrue(rows.toString(), rows.containsAll(listOf("Designer", "Colour", "Size", "All")))
        click(shown(filters).findViewById(R.id.filter_list), "Designer")
        assertTrue(texts(shown(filters).findViewById(R.id.values_list)).containsAll(listOf("Dovetail", "Elm Row")))
        click(shown(filters).findViewById(R.id.values_list), "Dovetail")
        assertTrue(texts(filters.window.decorView).contains("Show 2 results"))
        filters.findViewById<View>(R.id.count_button).performClick()
        settle(1000)
        val narrowed = texts(grid(plp))
        assertTrue(narrowed.toString(), narrowed.containsAll(listOf("2 results", "Filter (1)", "Dovetail", "Silk Loafers")))
        assertTrue(!narrowed.contains("Cotton Loafers"))
        click(grid(plp), "Silk Loafers")
        val detail = shadowOf(plp).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("P1013", detail.getStringExtra("product-code"))
    }

    private fun open(url: String): ProductListActivity {
        remoteConfig("legacy_listing_pages", "[\"$url\"]")
        val intent = get<NavigationManagerInterface>(NavigationManagerInterface::class.java).createNavigationLink(RuntimeEnvironment.getApplication(), url)!!
        assertEquals(ProductListActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ProductListActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun filters(plp: Activity): FiltersActivity {
        plp.findViewById<View>(R.id.plp_show_filters).performClick()
        return Robolectric.buildActivity(FiltersActivity::class.java, shadowOf(plp).nextStartedActivity).setup().get().also { settle() }
    }

    private fun grid(plp: Activity): RecyclerView = shown(plp).findViewById(R.id.plp_product_list)

    /**
     * The screen laid out again, as the next frame does: it sits in a Compose AndroidView (ViewFactoryHolder), whose
     * children's layout requests wait for a draw, which the host doesn't do.
     */
    private fun <T : Activity> shown(activity: T): T = activity.apply {
        fun holder(v: View): View? = if (v.javaClass.simpleName == "ViewFactoryHolder") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { holder(g.getChildAt(it)) } }
        (holder(window.decorView) as ViewGroup).getChildAt(0).run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
    }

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
