package com.galvitor.start

import android.widget.ExpandableListView
import com.galvitor.android.R
import com.galvitor.data.models.Gender
import com.galvitor.data.models.ListingsSpec
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.DesignersActivity
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.ListingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The A–Z designers page, from its deep link: the stand-in's men's designers by letter; a designer opens its listing. */
@RunWith(RobolectricTestRunner::class)
class DesignersTest : BackendTest() {

    @Test
    fun theDesignersLinkListsTheDesignersByLetterAndADesignerOpensItsListing() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.MENS)
        Robolectric.buildActivity(HomeActivity::class.java, link("/mens/designers")).setup()
        val designers = nextStarted()
        assertEquals(DesignersActivity::class.java.name, designers.component!!.className)
        val list = Robolectric.buildActivity(DesignersActivity::class.java, designers).setup().get().findViewById<ExpandableListView>(R.id.designers_az_list)
        // Each letter's row, then its designers' rows (Elm Row has no men's products).
        val az = list.expandableListAdapter
        assertSettles(listOf("A", "AUREL STUDIO", "B", "BRAMBLE & CO", "C", "CASTELLAN", "D", "DOVETAIL", "F", "FENNICK")) {
            (0 until az.groupCount).flatMap { g ->
                texts(az.getGroupView(g, true, null, list)) + (0 until az.getChildrenCount(g)).flatMap { texts(az.getChildView(g, it, false, null, list)) }
            }
        }

        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0)
        val listing = nextStarted()
        assertEquals(ListingsActivity::class.java.name, listing.component!!.className)
        assertEquals("/mens/designers/bramble-co" to "D002",
            listing.getParcelableExtra<ListingsSpec>(ListingsActivity.SPEC)!!.baseUrl to listing.getStringExtra("designer-code"))
    }

    /** Going from home to the designers, as the system does it (home pauses, the designers resume, home stops), is no new session. */
    @Test
    fun openingTheDesignersFromHomeStartsNoNewSession() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.MENS)
        val home = Robolectric.buildActivity(HomeActivity::class.java, link("/mens/designers")).setup()
        val designers = nextStarted()
        home.pause()
        Robolectric.buildActivity(DesignersActivity::class.java, designers).setup()
        home.stop()
        settle()
        assertEquals(1, ShadowLog.getLogsForTag("FentetecMobile").count { it.msg == "event: newSessionEvent" })
    }
}
