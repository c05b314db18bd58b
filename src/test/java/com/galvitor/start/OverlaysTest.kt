/*
 * Runs six scenarios in a fixed order inside one test, each reaching an overlay or prompt through
 * a route the app uses: clicks on the product page, OverlayRequestEvents posted on MatchesBus,
 * remote-config keys, flags in KeyValueDatabase, or a search query. The scenarios share the store,
 * the Koin singletons and the persisted preferences. Each one therefore puts back what later ones
 * rely on, such as the language and the forced-upgrade version. The last scenario stops and
 * restarts Koin, so it has to stay last.
 */
package com.galvitor.start

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.user.SetEmail
import com.galvitor.android.modules.redux.user.SetLanguage
import com.galvitor.android.modules.state.containers.CampaignMessageResourceObserver
import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.models.Gender
import com.galvitor.data.models.config.UserResponse
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.domain.events.MatchesBus
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.SubmitFeedback
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.CarlosPlaceLandingActivity
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.ListingsActivity
import com.galvitor.ui.activities.ProductDetailActivity
import com.galvitor.ui.activities.ProductListActivity
import com.galvitor.ui.activities.SearchActivity
import com.galvitor.ui.SearchViewModel
import com.galvitor.utils.koinModules
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Overlays and prompts, each reached as the program reaches it. */
@RunWith(RobolectricTestRunner::class)
class OverlaysTest : BackendTest() {

    private val www = "http://" + System.getProperty("galvitor.api.host")

    @Before
    fun savedGender() {
        // Runs before each test method, so the product page and listings open for a saved womens
        // gender.
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
    }

    private fun productPage(): ProductDetailActivity {
        // This uses the concrete NavigationManager for createProductLink, where the other lookups
        // use the interface.
        val link = get<NavigationManager>(NavigationManager::class.java).createProductLink(RuntimeEnvironment.getApplication(), "P1001")
        // Once the product and the app's config (the contact form's countries) have come from the backend.
        return Robolectric.buildActivity(ProductDetailActivity::class.java, link).setup().get().also { pdp ->
            assertTrue(settleUntil { pdp.findViewById<TextView>(R.id.pdp_product_name_text).text.isNotEmpty() && FenleRa.configDataManager.countries.isNotEmpty() })
        }
    }

    /** Every activity shows a Compose frame (one Koin compose scope per JVM): the cases come in this one test. */
    @Test
    fun overlaysAndPromptsWorkAsTheProgramReachesThem() {
        // The first two scenarios share this product page; the later ones build their own
        // activities.
        val pdp = productPage()
        contactUsAndEmailAFriendSendFilledFormsAndRefuseMalformedOnes(pdp)
        helpAndDesignerSignUpOpenTheirPagesInTheWebView(pdp)
        theUpgradePromptShowsAsTheRemoteConfigDecides()
        feedbackIsStoredAndCampaignMessagesShow()
        thePrivateSaleBannerShowsForAMemberOfItsGroupOnly()
        // Last, because it stops and restarts Koin, which every earlier lookup depends on.
        theDebugMenuSwitchesTheApiEnvironmentForTheNextStart()
    }

    private fun contactUsAndEmailAFriendSendFilledFormsAndRefuseMalformedOnes(pdp: ProductDetailActivity) {
        pdp.findViewById<View>(R.id.pdp_contact_us_button).performClick()
        settle(1000)
        // requireView throws if the overlay fragment exists but has no view yet.
        val contact = pdp.supportFragmentManager.findFragmentByTag("fragment-overlay")!!.requireView()
        // Position 1 is the first choice after position 0 in both spinners.
        contact.findViewById<Spinner>(R.id.contact_us_enquiry_type_spinner).setSelection(1)
        contact.findViewById<Spinner>(R.id.contact_us_size_spinner).setSelection(1)
        contact.type(R.id.contact_us_first_name_field, "Jane")
        contact.type(R.id.contact_us_surname_field, "Doe")
        // An address without a domain, so submitting must show the email error and keep the form
        // visible.
        contact.type(R.id.contact_us_email_field, "jane.doe")
        contact.type(R.id.contact_us_phone_field, "+44 20 7022 0828")
        contact.type(R.id.contact_us_subject_field, "Sizing")
        contact.type(R.id.contact_us_message_field, "Does it run small?")
        contact.findViewById<View>(R.id.contact_us_submit_button).performClick()
        settle(1000)
        assertEquals(View.VISIBLE, contact.findViewById<View>(R.id.contact_us_email_error).visibility)
        assertEquals(View.VISIBLE, contact.findViewById<View>(R.id.contact_us_form).visibility)

        // Only the email is retyped; the other fields keep their values from the refused attempt.
        contact.type(R.id.contact_us_email_field, "jane.doe@example.com")
        contact.findViewById<View>(R.id.contact_us_submit_button).performClick()
        assertSettles(View.VISIBLE) { contact.findViewById<View>(R.id.contact_us_thank_you_view).visibility }

        // In Japanese the first-name field and its error move to index 4 of the form.
        val language = FashionStore.state.userState.language
        FashionStore.instance.dispatch(SetLanguage("ja"))
        MatchesBus.getInstance().post(OverlayRequestEvent(0))
        pdp.findViewById<View>(R.id.pdp_contact_us_button).performClick()
        settle(1000)
        val form = pdp.supportFragmentManager.findFragmentByTag("fragment-overlay")!!.requireView().findViewById<ViewGroup>(R.id.contact_us_form)
        // Children 4 and 5 of the form are expected to be the first-name field and its error, as
        // the comment above describes for Japanese.
        assertEquals(R.id.contact_us_first_name_field, form.getChildAt(4).id)
        assertEquals(R.id.contact_us_first_name_error, form.getChildAt(5).id)
        // Restores the saved language so the later scenarios do not run in Japanese.
        FashionStore.instance.dispatch(SetLanguage(language))

        MatchesBus.getInstance().post(OverlayRequestEvent(0))
        // Event 3 is expected to open the email-a-friend overlay, whose fields are looked up next.
        MatchesBus.getInstance().post(OverlayRequestEvent(3))
        settle(1000)
        val friend = pdp.supportFragmentManager.findFragmentByTag("fragment-overlay")!!.requireView()
        friend.type(R.id.email_friend_name_field, "Jane")
        friend.type(R.id.email_friend_email_field, "jane.doe@example.com")
        friend.type(R.id.email_friend_friend_name_field, "Ann")
        // "ann@" has no domain, so only the friend's email error is expected; the retype below
        // keeps the other three fields.
        friend.type(R.id.email_friend_friend_email_field, "ann@")
        friend.findViewById<View>(R.id.email_friend_submit_button).performClick()
        settle(1000)
        assertEquals(View.VISIBLE, friend.findViewById<View>(R.id.email_friend_friend_email_error).visibility)

        friend.type(R.id.email_friend_friend_email_field, "ann@example.com")
        friend.findViewById<View>(R.id.email_friend_submit_button).performClick()
        assertSettles(View.VISIBLE) { friend.findViewById<View>(R.id.email_friend_thank_you_view).visibility }
    }

    private fun helpAndDesignerSignUpOpenTheirPagesInTheWebView(pdp: ProductDetailActivity) {
        MatchesBus.getInstance().post(OverlayRequestEvent(0))
        pdp.findViewById<View>(R.id.pdp_delivery_button).performClick()
        assertSettles("$www/papi/api/ios/stripsite/delivery") { shadowOf(pdp.findViewById<WebView>(R.id.help_web_view)).lastLoadedUrl }
        // A mail link on the help page goes to the mail app, the help page staying.
        val help = pdp.findViewById<WebView>(R.id.help_web_view)
        // True means the WebView does not load the mail link itself; the link goes out as the data
        // of the next started intent, and the help page's URL stays the delivery page.
        assertTrue(shadowOf(help).webViewClient.shouldOverrideUrlLoading(help, "mailto:help@example.com"))
        assertEquals("mailto:help@example.com", nextStarted().dataString)
        assertEquals("$www/papi/api/ios/stripsite/delivery", shadowOf(help).lastLoadedUrl)

        MatchesBus.getInstance().post(OverlayRequestEvent(0))
        // The designer name travels on the event; the loaded URL must carry it upper-cased with
        // its space form-encoded as "+".
        MatchesBus.getInstance().post(OverlayRequestEvent(17).apply { designerCategoryName = "Acne Studios" })
        settleUntil { shadowOf(pdp.findViewById<WebView>(R.id.designer_signup_web_view)).lastLoadedUrl != null }
        val url = shadowOf(pdp.findViewById<WebView>(R.id.designer_signup_web_view)).lastLoadedUrl
        // The URL is passed as the message so a failure shows what was loaded.
        assertTrue(url, url.endsWith("signup-responsive?designer=ACNE+STUDIOS&gender=W"))

        // Recreated from the saved state (a rotation, a restored process), the overlay loads the same designer's page.
        val restored = recreated(pdp)
        // The rebuilt activity's WebView must load exactly the URL the first one loaded.
        assertSettles(url) { shadowOf(restored.findViewById<WebView>(R.id.designer_signup_web_view)).lastLoadedUrl }
    }

    private fun theUpgradePromptShowsAsTheRemoteConfigDecides() {
        // Setting this remote-config key is what makes the landing screen show the
        // recommended-upgrade dialog.
        remoteConfig("upgrade_recommended_version", "99.0.0")
        val recommended = Robolectric.buildActivity(CarlosPlaceLandingActivity::class.java).setup().get()
        settleUntil { recommended.supportFragmentManager.findFragmentByTag("recommendedUpgrade") != null }
        (recommended.supportFragmentManager.findFragmentByTag("recommendedUpgrade") as DialogFragment)
            .requireView().findViewById<View>(R.id.cancelButton).performClick()
        settle(500)
        assertEquals(UserResponse.REJECTED, get<PreferencesData>(PreferencesData::class.java).appUpgradeResponse.value?.userResponse)
        // Rejected just now: not asked again within the snooze.
        val again = Robolectric.buildActivity(CarlosPlaceLandingActivity::class.java).setup().get()
        settle()
        assertNull(again.supportFragmentManager.findFragmentByTag("recommendedUpgrade"))

        // A forced upgrade is asked for whatever was answered before.
        remoteConfig("upgrade_forced_version", "99.0.0")
        val forced = Robolectric.buildActivity(CarlosPlaceLandingActivity::class.java).setup().get()
        settleUntil { forced.supportFragmentManager.findFragmentByTag("forcedUpgrade") != null }
        // Clears the intents started so far, so the nextStarted call below returns the one started
        // by the upgrade button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        (forced.supportFragmentManager.findFragmentByTag("forcedUpgrade") as DialogFragment)
            .requireView().findViewById<View>(R.id.upgradeButton).performClick()
        // The upgrade button starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
        // Resets the forced version so later screens in this test do not get the forced dialog.
        remoteConfig("upgrade_forced_version", "0.0.0")
    }

    private fun feedbackIsStoredAndCampaignMessagesShow() {
        // The flag makes ListingsActivity open the feedback dialog, which the next wait looks for
        // by its tag.
        get<KeyValueDatabase>(KeyValueDatabase::class.java).putSynchronously("force_in_app_feedback", true)
        val listings = Robolectric.buildActivity(ListingsActivity::class.java).setup().get()
        settleUntil { listings.supportFragmentManager.findFragmentByTag("InAppFeedbackParentDialog") != null }
        val feedback = listings.supportFragmentManager.findFragmentByTag("InAppFeedbackParentDialog") as DialogFragment
        // Answering no marks the first question as acknowledged and keeps the same dialog, now
        // with the feedback field.
        feedback.requireView().findViewById<View>(R.id.no_button).performClick()
        settle(1000)
        assertTrue(get<KeyValueDatabase>(KeyValueDatabase::class.java).getBoolean("enjoying_the_app_dialog_acknowledged"))
        // Nothing typed, nothing to send.
        assertFalse(feedback.requireView().findViewById<View>(R.id.submit_button).isEnabled)
        feedback.requireView().type(R.id.feedback_entry_field, "The filters are hard to find")
        feedback.requireView().findViewById<View>(R.id.submit_button).performClick()
        assertSettles(View.VISIBLE) { feedback.requireView().findViewById<View>(R.id.thank_you_text).visibility }
        // The Task's result is read straight away, so it must already be complete here; getResult
        // throws if it is not.
        val stored = FirebaseDatabase.getInstance("https://feedback-database.example").getReference("feedback").get().result.value as Map<*, *>
        // single() requires exactly one stored entry, the one just submitted.
        assertEquals("The filters are hard to find", (stored.values.single() as SubmitFeedback.Feedback).feedback)

        // Creating home is what fills the campaign message observer that the next lines wait on
        // and read.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        settleUntil { get<CampaignMessageResourceObserver>(CampaignMessageResourceObserver::class.java).resourceValue!!.messages.isNotEmpty() }
        val messages = get<CampaignMessageResourceObserver>(CampaignMessageResourceObserver::class.java).resourceValue!!.messages
        assertEquals("Free delivery on orders over 500", messages.first().content)
    }

    /** A private-sale listing (the older screen) shows the stand-in's banner to a member of its group, once logged in. */
    private fun thePrivateSaleBannerShowsForAMemberOfItsGroupOnly() {
        val url = "/womens/shop/private-sale"
        // The URL goes into remote config as a one-element JSON array under legacy_listing_pages;
        // ProductListActivity is then built from the link for that URL.
        remoteConfig("legacy_listing_pages", "[\"$url\"]")
        val nav = get<NavigationManagerInterface>(NavigationManagerInterface::class.java)
        fun banner(): View {
            val plp = Robolectric.buildActivity(ProductListActivity::class.java, nav.createNavigationLink(RuntimeEnvironment.getApplication(), url)).setup().get()
            settle()
            return laidOut(plp).findViewById<View>(R.id.banner_private_sale).also { settle(1000) }
        }
        // Before login the banner is hidden.
        assertEquals(View.GONE, banner().visibility)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()
        // "/login" yields no intent; the login overlay opens on home, and logIn then fills it.
        assertNull(nav.createNavigationLink(home, "/login"))
        settle(500)
        logIn(home)
        val shown = banner()
        assertSettles(View.VISIBLE) { shown.visibility }
        // The banner's texts are passed as the message so a failure shows what was found.
        assertTrue(texts(shown).toString(), texts(shown).containsAll(listOf("Private sale", "Members only", "Up to 30% off")))
    }

    /** A staff member's `//d` search opens the debug menu; the chosen API environment is saved and the next start uses it. */
    private fun theDebugMenuSwitchesTheApiEnvironmentForTheNextStart() {
        // The email is put in the store before the search is opened, because the debug menu in
        // this scenario is for a staff member.
        FashionStore.instance.dispatch(SetEmail("qa@retailer.example"))
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        settle(1000)
        // The search is sent through the activity's view model; single() fails unless exactly one
        // SearchViewModel is in its store.
        search.viewModelStore.let { s -> s.keys().map { s[it] }.filterIsInstance<SearchViewModel>().single() }.onSearch(search, "//d")
        settleUntil { search.findViewById<Spinner>(R.id.environment_spinner) != null }
        // The enum's ordinal is used as the spinner position, so the spinner must list
        // environments in the enum's declaration order.
        search.findViewById<Spinner>(R.id.environment_spinner).setSelection(MatchesApiEnvironment.INTEGRATION.ordinal)
        settle(500)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // OK's listener runs from the main looper; once it has saved, the logout it starts ends the process: stop there.
        val prefs = get<KeyValueDatabase>(KeyValueDatabase::class.java)
        // Tasks are run one at a time so the loop stops right after the save, before the queued
        // logout runs.
        while (prefs.getString("matches-api-environment", "") != "Integration") shadowOf(Looper.getMainLooper()).runOneTask()
        // The next start's Koin (as FenleRa starts it) provides the environment the network modules build on.
        stopKoin()
        // Koin is restarted with the application context and koinModules, as the app's start does,
        // so the environment is resolved from what was just saved.
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(koinModules) }
        assertEquals(MatchesApiEnvironment.INTEGRATION, get<MatchesApiEnvironment>(MatchesApiEnvironment::class.java))
    }
}
