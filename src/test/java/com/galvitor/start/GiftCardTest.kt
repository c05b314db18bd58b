/*
 * Saves a gender, turns the gift-card link into an intent through the navigation manager and
 * builds whichever activity that intent names. It then drives the denomination spinner and the
 * add-to-bag button: first with nothing chosen, then with one value. Finally it reads the bag back
 * through the service's getCart call, so the check covers what the backend received and not only
 * what the screen shows.
 */
package com.galvitor.start

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.data.api.services.MFServiceProvider
import com.galvitor.data.models.Gender
import com.galvitor.data.models.listings.Product
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Gift card: the link lists the gift cards of the currency; no value chosen is refused; a chosen one goes in the bag. */
@RunWith(RobolectricTestRunner::class)
class GiftCardTest : BackendTest() {

    @Test
    fun giftCardsOfTheCurrencyAreListedAndOneGoesInTheBag() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val intent = get<NavigationManagerInterface>(NavigationManagerInterface::class.java)
            .createNavigationLink(RuntimeEnvironment.getApplication(), "/gift-cards/giftcard")
        // The activity class comes from the intent's component by reflection, so the test follows
        // whatever screen the link resolves to; Class.forName returns Class<*>, hence the
        // unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.gc_denomination_spinner)
        // Position 0 of the adapter is left out, so the names start at 1; while the adapter is
        // null the count falls back to 0 and 1 until 0 gives an empty list until the data arrives.
        assertSettles(listOf("Gift card £50.00", "Gift card £100.00", "Gift card £250.00")) {
            (1 until (spinner.adapter?.count ?: 0)).map { (spinner.adapter.getItem(it) as Product).name } }

        val addToBag = activity.findViewById<TextView>(R.id.pdp_add_to_bag_button)
        addToBag.performClick()
        // With no denomination chosen, the click is refused and only the selection error is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.gc_select_error).visibility)

        // Position 2 is "Gift card £100.00" (1 is £50.00, since 0 was skipped above), which is why
        // the bag must hold GC100; false asks for no selection animation.
        spinner.setSelection(2, false)
        settleUntil { activity.findViewById<View>(R.id.gc_select_error).visibility == View.GONE }
        addToBag.performClick()
        assertSettles(activity.getString(R.string.pdp_added_to_bag)) { addToBag.text.toString() }
        // execute() is Retrofit's blocking call; body()!! throws if the response has no body.
        val bag = MFServiceProvider.getService().getCart().execute().body()!!
        assertEquals(listOf("GC100"), bag.miniBagLines.map { it.code })
    }
}
