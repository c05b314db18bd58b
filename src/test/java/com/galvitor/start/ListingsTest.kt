package com.galvitor.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.models.Gender
import com.galvitor.data.models.ListingsSpec
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.ListingsActivity
import com.galvitor.ui.activities.ProductDetailActivity
import com.galvitor.ui.listings.viewmodel.ListingsViewModel
import com.galvitor.ui.listings.viewmodel.SelectionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Product listings (ListingsActivity, in Compose): a category link opens the listing the stand-in serves, which a
 * filter narrows and a sort orders (the older screen's path is in ProductListTest). One method: the Compose screen's
 * Koin scope is one per JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ListingsTest : BackendTest() {

    @Test
    fun aCategoryLinkListsItsProductsWhichAFilterNarrowsASortOrdersAndScrollingPages() {
        val app = RuntimeEnvironment.getApplication()
        val navigation = get<NavigationManagerInterface>(NavigationManagerInterface::class.java)
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)

        // Compose: the stand-in's womens clothing (12 products, 50 a page) on the screen's own view model, then sorted
        // by price, then one designer's, then the filter's tag cleared; a product opens its detail page.
        val intent = navigation.createNavigationLink(app, "/womens/shop/clothing")!!
        assertEquals(ListingsActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(ListingsActivity::class.java, intent).setup()
        val listings = controller.get()
        settle()
        val model = screenModels(listings.viewModelStore).filterIsInstance<ListingsViewModel>().single()
        assertSettles(12) { model.numberOfResults }
        assertTrue(settleUntil { labels(listings).containsAll(listOf("12 results", "Pleated Dress", "£620.00")) })

        model.onSortMethodSelected(model.sortMethods.first { it.id == "price-asc" })
        fun prices() = labels(listings).filter { it.startsWith("£") }.map { it.substringBefore(" ").filter(Char::isDigit).toInt() }
        // The stand-in's first rows are already in price order: the sort has landed once the cheapest (£390.00) leads.
        assertTrue(settleUntil { prices().let { it.firstOrNull() == 39000 && it == it.sorted() } })

        val scope = ListingsActivity::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(listings) as Scope
        val designers = get<SelectionViewModel>(SelectionViewModel::class.java, null) { parametersOf("designer", scope) }
        designers.onOptionChanged(designers.options.first { it.name == "Aurel Studio" }, true)
        assertTrue(settleUntil { model.numberOfResults in 1..11 })
        assertSettles(listOf("Aurel Studio")) { model.listingsRepository.resultFlow.value!!.products.map { it.designerName }.distinct() }
        // The grid shows them (its page has loaded) before the tag is removed, as a user sees them first.
        assertSettles(listOf(62000, 65500)) { prices() }
        model.onTagSelected(model.selectedFilterTags.single())
        assertSettles(12) { model.numberOfResults }

        click(listings, "Pleated Dress")
        assertEquals(ProductDetailActivity::class.java.name, nextStarted().component!!.className)
        controller.pause().stop()

        // Paging: 64 bags, 50 a page; scrolling to the grid's end (after its banner and header rows) loads the rest.
        val bags = Robolectric.buildActivity(ListingsActivity::class.java, navigation.createNavigationLink(app, "/womens/shop/bags")!!).setup()
        assertTrue(settleUntil { labels(bags.get()).contains("64 results") })
        assertTrue(labels(bags.get()).none { it.startsWith("£1,065.00") })
        nodes(bags.get().window.decorView).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(65)
        labels(bags.get())
        assertTrue(settleUntil { labels(bags.get()).any { it.startsWith("£1,065.00") } })
        bags.pause().stop()

        // A search without hits: the stand-in's noResults campaign routes to the no-results screen.
        val none = Robolectric.buildActivity(ListingsActivity::class.java, ListingsActivity.createIntent(app, ListingsSpec.createFromSearch("zzz"))).setup().get()
        assertTrue(settleUntil { labels(none).contains("No results for your search") })

        // A men's designer listing: its link to the designer's womenswear switches the gender to womens.
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.MENS)
        val designer = Robolectric.buildActivity(ListingsActivity::class.java, navigation.createNavigationLink(app, "/mens/designers/aurel-studio")!!).setup()
        settle()
        val designerModel = screenModels(designer.get().viewModelStore).filterIsInstance<ListingsViewModel>().single()
        assertSettles(Gender.MENS) { designerModel.gender }
        designerModel.onAlternativeDesignerGenderClicked("/womens/designers/aurel-studio")
        assertEquals(Gender.WOMENS, get<GenderStateObserver>(GenderStateObserver::class.java).value)
    }

    /** The view models of the activity and of its nav host's entries (kept in the NavControllerViewModel). */
    private fun screenModels(store: ViewModelStore): List<ViewModel> = store.keys().map { store[it]!! }.flatMap { model ->
        listOf(model) + model.javaClass.declaredFields.filter { it.name == "viewModelStores" }
            .flatMap { (it.apply { isAccessible = true }.get(model) as Map<*, *>).values.map { screenModels(it as ViewModelStore) }.flatten() }
    }
}
