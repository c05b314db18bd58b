/*
 * Drives SearchActivity through its SearchViewModel rather than through its views. Text changes
 * fill the view model's prompts, and a submit starts ListingsActivity. After the screen is
 * destroyed, Persistence must hold the term with the saved gender. A second SearchActivity must
 * then show that term as a removable prompt, unlike the fresh suggestion, which is not removable.
 */
package com.galvitor.start

import com.galvitor.data.models.Gender
import com.galvitor.data.models.ListingsSpec
import com.galvitor.data.persistence.Persistence
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.SearchViewModel
import com.galvitor.ui.activities.ListingsActivity
import com.galvitor.ui.activities.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Search: a typed text gives suggestions from the stand-in; submitting opens its listings and saves it for next time. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : BackendTest() {

    @Test
    fun aTextGivesSuggestionsAndSubmittingSavesItAndOpensItsListings() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        settle()
        val activity = controller.get()
        val viewModel = searchViewModel(activity)

        // One character or none shows the (empty) history, not suggestions.
        viewModel.onChange("c")
        assertTrue(viewModel.prompts.isEmpty())

        viewModel.onChange("co")
        // The suggestion is polled for with settleUntil, and removable false tells it apart from a
        // saved search.
        assertTrue(settleUntil { viewModel.prompts.any { it.search.term == "coat" && !it.removable } })

        viewModel.onSearch(activity, "coat")
        val listings = nextStarted()
        assertEquals(ListingsActivity::class.java.name, listings.component!!.className)
        assertEquals("coat", listings.getParcelableExtra<ListingsSpec>("spec")!!.searchText)

        // The saved search is checked only after pause, stop and destroy, and getSearches is read
        // inside runBlocking.
        controller.pause().stop().destroy()
        assertSettles(listOf("coat" to Gender.WOMENS)) { runBlocking { get<Persistence>(Persistence::class.java).getSearches() }.map { it.term to it.gender } }

        // Next time the screen opens, the saved search shows (and can be removed).
        val next = Robolectric.buildActivity(SearchActivity::class.java).setup()
        assertSettles(listOf("coat" to true)) { searchViewModel(next.get()).prompts.map { it.search.term to it.removable } }
    }

    /**
     * Finds the view model by looking up every key in the activity's ViewModelStore, and single()
     * fails if none or more than one SearchViewModel is stored.
     */
    private fun searchViewModel(activity: SearchActivity) =
        activity.viewModelStore.let { store -> store.keys().map { store[it] }.filterIsInstance<SearchViewModel>().single() }
}
