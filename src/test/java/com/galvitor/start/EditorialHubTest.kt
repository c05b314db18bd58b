package com.galvitor.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.data.models.Gender
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.CarlosPlaceActivity
import com.galvitor.ui.activities.CarlosPlaceLandingActivity
import com.galvitor.ui.activities.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.ServerSocket

/** The editorial hub against the stand-in's events, podcasts and videos. */
@RunWith(RobolectricTestRunner::class)
class EditorialHubTest : BackendTest() {

    @Before
    fun savedGender() {
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    private fun hub(tab: Int, slug: String? = null) = open(CarlosPlaceActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CarlosPlaceActivity::class.java).putExtra("tab", tab).putExtra("slug", slug))

    /** The view of the fragment shown last in the hub's content. */
    private fun shown(activity: FragmentActivity): View = activity.supportFragmentManager.fragments.last().requireView()

    /** Every activity shows a Compose frame (one Koin compose scope per JVM): the hub's cases come in this one test. */
    @Test
    fun theHubShowsTheStandInsEventsPodcastsAndVideos() {
        landingShowsTheTickerAndTheMakingOfThenWhatsOn()
        anEventFromTheListIsAnsweredWithAnRsvp()
        aPodcastPlaysThroughThePodcastService()
        aPodcastStaysShownWhenTheHubIsRecreated()
        aVideoOpensThePlayerWithItsUrl()
        failedListingsEndTheirLoader()
    }

    private fun landingShowsTheTickerAndTheMakingOfThenWhatsOn() {
        val landing = open(CarlosPlaceLandingActivity::class.java)
        assertSettles("Spring preview, live") { landing.findViewById<TextView>(R.id.first_ticker).text.toString() }
        assertSettles("Studio visit") { landing.findViewById<TextView>(R.id.media_base_episode_name).text.toString() }
        // Nothing plays yet: no podcast player.
        assertEquals(View.GONE, landing.findViewById<View>(R.id.sticky_player).visibility)

        landing.findViewById<View>(R.id.carlos_landing_whatson).performClick()
        val whatsOn = open(CarlosPlaceActivity::class.java, nextStarted())
        assertSettles("Autumn talks") { shown(whatsOn).findViewById<TextView>(R.id.media_base_episode_name).text.toString() }
        // The first page (10) of the stand-in's events, podcasts, videos and topics.
        assertSettles(10) { shown(whatsOn).findViewById<RecyclerView>(R.id.coming_soon_list).adapter!!.itemCount }
    }

    private fun anEventFromTheListIsAnsweredWithAnRsvp() {
        val hub = hub(CarlosPlaceLandingActivity.EVENTS_FLOOR)
        shown(hub).findViewById<View>(R.id.see_all_button).performClick()
        assertSettles(3) { shown(hub).findViewById<RecyclerView>(R.id.carlos_media_list).adapter!!.itemCount }
        // The list replaces the events floor in the hub's content, not stacked over it.
        assertEquals(1, hub.findViewById<ViewGroup>(R.id.carlos_content_container).childCount)
        val list = shown(hub).findViewById<RecyclerView>(R.id.carlos_media_list)
        // Laid out at a phone's size (the list sits in a scroll view below the calendar).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        shown(hub).findViewById<View>(R.id.event_button).performClick()
        assertSettles("Autumn talks") { hub.findViewById<TextView>(R.id.rsvp_event_name).text.toString() }

        // A malformed email is refused before anything is sent.
        hub.findViewById<EditText>(R.id.rsvp_first_name).setText("Jane")
        hub.findViewById<EditText>(R.id.rsvp_last_name).setText("Doe")
        hub.findViewById<EditText>(R.id.rsvp_email).setText("jane.doe")
        hub.findViewById<View>(R.id.rsvp_submit).performClick()
        settle(1000)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())

        hub.findViewById<EditText>(R.id.rsvp_email).setText("jane.doe@example.com")
        hub.findViewById<View>(R.id.rsvp_submit).performClick()
        assertTrue(settleUntil { ShadowAlertDialog.getLatestAlertDialog().isShowing })
    }

    private fun aPodcastPlaysThroughThePodcastService() {
        val url = "http://" + System.getProperty("galvitor.api.host") + "/media/ep-1.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1_930_000, 0))
        val hub = hub(8, "ep-1")
        // The first tap loads the episode, the second plays it.
        shown(hub).findViewById<View>(R.id.podcast_detail_hero_play_pause).performClick()
        settle(1000)
        shown(hub).findViewById<View>(R.id.podcast_detail_hero_play_pause).performClick()
        settle(1000)

        val service = (hub as CarlosPlaceActivity).audioService
        assertEquals("On colour", service.podcast.title)
        assertTrue(service.isPlaying)
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.sticky_player).visibility)
    }

    /** As on a rotation: the system destroys the hub and creates it again from its saved state, the podcast detail with it. */
    private fun aPodcastStaysShownWhenTheHubIsRecreated() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CarlosPlaceActivity::class.java).putExtra("tab", 8).putExtra("slug", "ep-1")
        val state = Bundle()
        Robolectric.buildActivity(CarlosPlaceActivity::class.java, intent).setup().also { settle() }.saveInstanceState(state).pause().stop().destroy()
        val hub = Robolectric.buildActivity(CarlosPlaceActivity::class.java, intent).setup(state).get().also { settle() }
        assertEquals("ON COLOUR", shown(hub).findViewById<TextView>(R.id.podcast_detail_episode_name).text.toString())
    }

    /** With no connection (nothing answers at the host) the podcast and video floors and lists stop loading. */
    private fun failedListingsEndTheirLoader() {
        val host = System.getProperty("galvitor.api.host")
        System.setProperty("galvitor.api.host", "localhost:" + ServerSocket(0).use { it.localPort })
        try {
            for (floor in listOf(CarlosPlaceLandingActivity.LISTEN_FLOOR, CarlosPlaceLandingActivity.WATCH_FLOOR)) {
                val hub = hub(floor)
                assertSettles(View.GONE) { shown(hub).findViewById<View>(R.id.media_base_loader).visibility }
                shown(hub).findViewById<View>(R.id.see_all_button).performClick()
                assertSettles(View.GONE) { shown(hub).findViewById<View>(R.id.media_list_loader).visibility }
            }
        } finally {
            System.setProperty("galvitor.api.host", host)
        }
    }

    private fun aVideoOpensThePlayerWithItsUrl() {
        val hub = hub(7, "studio-visit")
        shown(hub).findViewById<View>(R.id.video_detail_episode_image).performClick()
        val intent = nextStarted()
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)

        val player = open(VideoPlayerActivity::class.java, intent)
        val url = "http://" + System.getProperty("galvitor.api.host") + "/media/studio-visit.mp4"
        assertSettles(url) { shadowOf(player.findViewById<WebView>(R.id.video_view)).lastLoadedUrl }
    }
}
