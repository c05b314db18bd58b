package com.galvitor.start

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.data.api.services.UserApi
import com.galvitor.data.models.AuthTokens
import com.galvitor.data.models.Gender
import com.galvitor.data.persistence.SecurePreferencesData
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.managers.UserDefaultsManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.CommonWebActivity
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.views.overlay.login.BiometricLoginOverlay
import com.galvitor.ui.web.zigzag.ZigZagWebActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** Login, wrong password, logout, register, password reset, guest checkout and the biometric offer, through the login overlay that /login opens. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendTest() {

    private lateinit var home: FragmentActivity

    private fun openLoginOverlay(): View {
        assertNull(get<NavigationManagerInterface>(NavigationManagerInterface::class.java).createNavigationLink(home, "/login"))
        settleUntil { home.supportFragmentManager.findFragmentByTag("fragment-overlay")?.view != null }
        return home.supportFragmentManager.findFragmentByTag("fragment-overlay")!!.requireView()
    }

    @Test
    fun loginWrongPasswordLogoutRegisterResetAndGuest() {
        val app = RuntimeEnvironment.getApplication()
        // A device without biometrics: /login always shows the password overlay (with them, a saved email gets the biometric one).
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(false)
        val tokens = get<SecurePreferencesData>(SecurePreferencesData::class.java).authTokens
        val user = get<UserDefaultsManagerInterface>(UserDefaultsManagerInterface::class.java)
        get<UpdateGender>(UpdateGender::class.java).execute(Gender.WOMENS)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()

        // A wrong password: the code's error, no session.
        var login = openLoginOverlay()
        login.type(R.id.edittext_login, "jane.doe@example.com")
        login.type(R.id.edittext_password, "Wrong1234")
        login.findViewById<View>(R.id.button_connection).performClick()
        assertSettles(home.getString(R.string.login_error_invalid)) { login.findViewById<TextView>(R.id.error_login_email).text.toString() }
        assertNull(tokens.value)

        // The stand-in account: tokens kept, logged in, the account page opened with auth.
        login.type(R.id.edittext_password, "Password1")
        login.findViewById<View>(R.id.button_connection).performClick()
        settleUntil { user.isLoggedIn && tokens.value != null }
        assertNotNull(tokens.value!!.refreshToken)
        assertTrue(user.isLoggedIn)
        val account = nextStarted()
        assertEquals(CommonWebActivity::class.java.name, account.component!!.className)
        assertTrue(account.getBooleanExtra("needs-auth", false))
        val web = Robolectric.buildActivity(CommonWebActivity::class.java, account).setup()
        assertTrue(settleUntil { shadowOf(web.get().findViewById<WebView>(R.id.webview)).lastLoadedUrl?.endsWith("/account") == true })
        // A returns link there opens the returns screen, where back goes one page back while one lies behind.
        val returnsUrl = "http://" + System.getProperty("galvitor.api.host") + "/returns"
        val page = web.get().findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, returnsUrl))
        val returns = Robolectric.buildActivity(ZigZagWebActivity::class.java, nextStarted()).setup()
        val returnsPage = returns.get().findViewById<WebView>(R.id.webView)
        shadowOf(returnsPage).pushEntryToHistory(returnsUrl)
        shadowOf(returnsPage).pushEntryToHistory("$returnsUrl/label")
        returns.get().onBackPressed()
        assertFalse(returns.get().isFinishing)
        assertEquals(1, shadowOf(returnsPage).goBackInvocations)
        returns.pause().stop().destroy()
        web.pause().stop().destroy()

        // An expired access token: the call is answered after a refresh with the refresh token.
        tokens.setValueBlocking(AuthTokens("expired", tokens.value!!.refreshToken))
        assertEquals("Jane", runBlocking { get<UserApi>(UserApi::class.java).getCustomerDetails() }.firstName)
        assertNotEquals("expired", tokens.value!!.accessToken)

        // Logout clears the session.
        FenleRa.loginManager.logout(home, HomeActivity::class.java)
        assertSettles(null) { tokens.value }
        assertSettles(false) { user.isLoggedIn }

        // Register with a password of the app's shortest (6 characters): the account is created, then logged in.
        login = openLoginOverlay()
        login.findViewById<Spinner>(R.id.spinner_title).setSelection(2)
        login.type(R.id.edittext_firstname, "Sam")
        login.type(R.id.edittext_last_name, "Roe")
        login.type(R.id.edit_text_email, "sam.roe@example.com")
        login.type(R.id.edit_text_password1, "Pass22")
        login.type(R.id.edit_text_password2, "Pass22")
        login.type(R.id.edittext_phone, "0123456789")
        settle(500)
        login.findViewById<View>(R.id.button_create_account).performClick()
        assertTrue(settleUntil { user.isLoggedIn })
        assertNotNull(tokens.value)

        // Password reset from the login overlay: the stand-in accepts the known email.
        FenleRa.loginManager.logout(home, HomeActivity::class.java)
        settle()
        login = openLoginOverlay()
        login.type(R.id.edittext_login, "jane.doe@example.com")
        login.findViewById<View>(R.id.textview_forgotten_password).performClick()
        settle()
        val reset = home.supportFragmentManager.findFragmentByTag("fragment-overlay")!!.requireView()
        reset.findViewById<View>(R.id.reset_password_submit).performClick()
        assertSettles(View.VISIBLE) { reset.findViewById<View>(R.id.reset_password_response).visibility }

        // Guest checkout from the bag: a guest session, then the bag page on the web.
        get<NavigationManagerInterface>(NavigationManagerInterface::class.java).createNavigationLink(home, "/bag-login")
        settle(500)
        val guest = home.supportFragmentManager.findFragmentByTag("fragment-overlay")!!.requireView()
        assertEquals("By checking out as a guest you agree to our privacy policy and terms and conditions", guest.findViewById<TextView>(R.id.textview_guest_checkout_privacy).text.toString())
        guest.type(R.id.guest_checkout_email, "guest@example.com")
        guest.findViewById<View>(R.id.guest_checkout_button).performClick()
        settleUntil { user.isGuest }
        assertTrue(guest.findViewById<TextView>(R.id.error_guest_email).text.toString(), user.isGuest)
        assertTrue(nextStarted().getStringExtra("url")!!.endsWith("/shopping-bag"))

        // With biometrics on the device and a saved email, /login offers the biometric login.
        biometrics.setCanAuthenticate(true)
        openLoginOverlay()
        assertTrue(settleUntil { home.supportFragmentManager.findFragmentByTag("fragment-overlay") is BiometricLoginOverlay })
        // Recreated from the saved state (a rotation, a restored process), the activity gets the overlay back.
        home = recreated(home)
        assertTrue(settleUntil { home.supportFragmentManager.findFragmentByTag("fragment-overlay") is BiometricLoginOverlay })
    }
}
