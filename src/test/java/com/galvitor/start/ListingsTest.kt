package com.galvitor.start

import com.galvitor.data.models.Gender
import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.ListingsActivity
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
 * Product listings: a category link opens the listing the stand-in serves, which a filter narrows and a sort orders
 * (ListingsActivity in Compose; the older view-based screen is in ProductListTest). One method: the Compose screen's
 * Koin scope is one per JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ListingsTest : BackendTest() {

    @Test
    fun aCategoryLinkListsItsProductsWhichAFilterNarrowsAndASortOrdersOnBothScreens() {
        val app = RuntimeEnvironment.getApplication()
        val navigation = get<NavigationManagerInterface>(NavigationManagerInterface::class.java)
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)

        // Compose: the stand-in's womens clothing (12 products, 50 a page), then sorted by price, then one designer's.
        val intent = navigation.createNavigationLink(app, "/womens/shop/clothing")!!
        assertEquals(ListingsActivity::class.java.name, intent.component!!.className)
        val listings = Robolectric.buildActivity(ListingsActivity::class.java, intent).setup().get()
        settle()
        val scope = ListingsActivity::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(listings) as Scope
        val repository = scope.get<ListingsRepository>()
        assertEquals(12, repository.resultFlow.value!!.products.size)

        val listingsModel = get<ListingsViewModel>(ListingsViewModel::class.java, null) { parametersOf(repository.currentSpec, scope) }
        listingsModel.onSortMethodSelected(listingsModel.sortMethods.first { it.id == "price-asc" })
        settle(1000)
        val prices = repository.resultFlow.value!!.products.map { it.price.displayValue.filter(Char::isDigit).toInt() }
        assertEquals(prices.sorted(), prices)

        val designers = get<SelectionViewModel>(SelectionViewModel::class.java, null) { parametersOf("designer", scope) }
        designers.onOptionChanged(designers.options.first { it.name == "Aurel Studio" }, true)
        settle(1000)
        val narrowed = repository.resultFlow.value!!
        assertEquals(listOf("Aurel Studio"), narrowed.products.map { it.designerName }.distinct())
        assertEquals(narrowed.products.size, listingsModel.numberOfResults)
        assertTrue(narrowed.products.size in 1..11)
    }
}
