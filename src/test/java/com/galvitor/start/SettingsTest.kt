/*
 * Stores the women's gender, builds the activity named by the navigation manager's intent for
 * /settings, and waits for the config's countries. It then opens the country list, taps United
 * States, waits for the shipping text to show it, and saves. Once the activity is finishing, it
 * reads the country and currency from FashionStore's state.
 */
package com.galvitor.start

import android.app.Activity
import android.widget.ExpandableListView
import android.widget.TextView
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.Gender
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.views.shipping.CountryListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings: the link opens the country picker; another country is saved and its currency follows. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : BackendTest() {

    @Test
    fun anotherCountryIsSavedAndItsCurrencyFollows() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        val intent = get<NavigationManagerInterface>(NavigationManagerInterface::class.java)
            .createNavigationLink(RuntimeEnvironment.getApplication(), "/settings")
        // The intent names its activity only by class name, so the class is loaded by name. The
        // cast to Class<Activity> is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // The picker lists the countries of the app's config, which comes from the backend.
        assertTrue(settleUntil { FenleRa.configDataManager.countries.isNotEmpty() })
        assertEquals("GBR", FashionStore.state.userState.country.isoCode)

        activity.findViewById<android.view.View>(R.id.current_country_view).performClick()
        settle(500)
        val countries = activity.findViewById<ExpandableListView>(R.id.country_list)
        // The "all countries" group (1) as the list shows it; a tap on its United States row.
        val all = (countries.expandableListAdapter as CountryListAdapter).getGroup(1)
        // indexOfFirst gives -1 when no row of the group is named United States.
        val usa = ExpandableListView.getPackedPositionForChild(1, all.indexOfFirst { it.name == "United States" })
        // performItemClick takes a flat position, which counts the list's group rows as well as
        // its child rows, so the packed group-and-child position is converted first.
        countries.performItemClick(null, countries.getFlatListPosition(usa), 0)
        assertSettles("United States") { activity.findViewById<TextView>(R.id.shipping_current_country_and_currency).text.toString() }

        activity.findViewById<android.view.View>(R.id.button_save_settings).performClick()
        assertTrue(settleUntil { activity.isFinishing })
        assertEquals("USA", FashionStore.state.userState.country.isoCode)
        // The test picks no currency itself, so this is the currency that follows the country
        // choice.
        assertEquals("USD", FashionStore.state.userState.purchaseCurrency.isoCode)
    }
}
