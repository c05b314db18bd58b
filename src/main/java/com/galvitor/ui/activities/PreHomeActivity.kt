/*
 * Runs the first screen before home, where the user picks a men's or women's section or opens
 * login. On creation the content is laid out behind the system bars and the three buttons are
 * styled and wired. On start a Koin presenter bound to this view is obtained, and it drives the
 * loading, error, modal and selection callbacks. While the screen is resumed, two images
 * cross-fade in a loop of coroutines in the activity's MainScope; pausing clears the animations
 * and cancels those coroutines, and destroying ends the scope. Picking a gender passes it to the
 * UpdateGender use case and replaces this screen with HomeActivity.
 */
package com.galvitor.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import androidx.core.view.WindowCompat
import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.databinding.ActivityPreHomeBinding
import com.galvitor.data.models.Gender
import com.galvitor.data.models.config.AppConfig
import com.galvitor.data.models.events.LoginSuccessEvent
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.domain.events.MatchesBus
import com.galvitor.domain.managers.LocaleManager
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.config.Fonts
import com.galvitor.ui.dialogs.ErrorPopup
import com.galvitor.ui.presenters.PreHomePresenter
import com.galvitor.ui.tracking.ScreenEvent
import com.galvitor.ui.views.home.PreHomeView
import app.effects.postOverlayRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.squareup.otto.Subscribe
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * MainScope gives every launch here the main dispatcher and one supervisor job, so cancelling
 * children or the scope stops the image loop.
 */
class PreHomeActivity : MFAbstractActivity(), PreHomeView, CoroutineScope by MainScope() {

    private val preferences: KeyValueDatabase by inject()
    private val updateGender: UpdateGender by inject()

    private lateinit var presenter: PreHomePresenter

    /**
     * Flipped each time mensShowAnimation ends, and reset to false when a loop starts, so it
     * records which image the next cycle fades in.
     */
    private var mensVisible: Boolean = false

    private lateinit var binding: ActivityPreHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window: Window = window
        // False lets the layout draw behind the status and navigation bars; API 30 and up use the
        // platform call, older versions the compat helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        }
        else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        binding = ActivityPreHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.preHomeMensButton.apply {
            typeface = Fonts.getFont(this@PreHomeActivity, "Default-Bold")
            setOnClickListener {
                updateGender(Gender.MENS)
            }
        }
        binding.preHomeWomensButton.apply {
            typeface = Fonts.getFont(this@PreHomeActivity, "Default-Bold")
            setOnClickListener {
                updateGender(Gender.WOMENS)
            }
        }
        binding.preHomeLoginButton.apply {
            typeface = Fonts.getFont(this@PreHomeActivity, "Default-Bold")
            setOnClickListener {
                // The tap does nothing when the manager is null or the user is already logged in.
                FenleRa.userDefaultsManager?.let {
                    if (!it.isLoggedIn) {
                        postOverlayRequest(OverlayRequestEvent.TYPE_LOGIN_WITH_RESULT, MatchesBus.getInstance())
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // A new presenter is created on every start. Anything that reads presenter, such as
        // showConnectionErrorDialog, must not run before the first onStart, or the lateinit read
        // throws.
        presenter = get<PreHomePresenter> {
            parametersOf(this@PreHomeActivity)
        }
    }

    override fun onResume() {
        super.onResume()

        // Safe to repeat on every resume because onPause clears both animations and cancels
        // pending loop coroutines.
        animateImages()
        trackScreen(ScreenEvent.PreHome())
    }

    override fun onPause() {
        super.onPause()
        binding.preHomeMensImage.clearAnimation()
        binding.preHomeWomensImage.clearAnimation()
        // Only the children are cancelled, so the scope can launch again on the next resume;
        // onDestroy cancels the scope itself.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    // Cross-fades the men's and women's images, swapping the fades after each one ends.
    private fun animateImages() {
        val mensHideAnimation = AlphaAnimation(1.0f, 0.0f)
        mensHideAnimation.duration = 2000L
        // fillAfter keeps the final alpha once the fade ends, so an image stays hidden or shown
        // during the next 4-second wait.
        mensHideAnimation.fillAfter = true

        val mensShowAnimation = AlphaAnimation(0.0f, 1.0f)
        mensShowAnimation.duration = 2000L
        mensShowAnimation.fillAfter = true

        // Only this animation object has a listener. It is played on the men's and women's images
        // in turn, and each time it ends the next cycle is started.
        mensShowAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val mensHiddenAnimation: AlphaAnimation
                val mensShownAnimation: AlphaAnimation

                // Trace: the first cycle fades the men's image in (flag false), so the else branch
                // gives men the hide fade and women the show fade, and the flag becomes true. The
                // next end then takes this branch and restores men-in, women-out.
                if (mensVisible) {
                    mensHiddenAnimation = mensHideAnimation
                    mensShownAnimation = mensShowAnimation
                }
                else {
                    mensHiddenAnimation = mensShowAnimation
                    mensShownAnimation = mensHideAnimation
                }

                mensVisible = !mensVisible
                // Each cycle waits 4 s and then fades for 2 s, so the images swap about every 6 s.
                launch { animateImages(mensShownAnimation, mensHiddenAnimation) }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        mensVisible = false
        // The first pass fades the men's image in and the women's out.
        launch { animateImages(mensShowAnimation, mensHideAnimation) }
    }

    // Waits before starting both image fades on the main thread.
    private suspend fun animateImages(mensAnimation: Animation, womensAnimation: Animation) {
        // The delay is cancellable, so cancelChildren in onPause stops a pending cycle before it
        // touches the views.
        delay(4_000L)

        withContext(Dispatchers.Main) {
            binding.preHomeMensImage.startAnimation(mensAnimation)
            binding.preHomeWomensImage.startAnimation(womensAnimation)
        }

    }

    private fun navigateToHome() {
        // Marks the first launch as complete before leaving. finish() then removes this screen, so
        // Back from home does not return here.
        preferences.put("hasCompleteFirstLaunch", true)
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    override fun showLoading() {
        binding.loadingSpinner.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.loadingSpinner.visibility = View.GONE
    }

    /**
     * The title and message are always the network-unavailable strings; only the button text and
     * the retry action vary, and by default the action does nothing.
     */
    private fun showErrorDialog(errorButtonTextResId : Int, onRetry : () -> Unit = { }) {
        ErrorPopup(this).showError(
            R.string.error_network_unavailable_title,
            R.string.error_network_unavailable_message,
            errorButtonTextResId, onRetry)
    }

    override fun showConnectionErrorDialog() {
        showErrorDialog(R.string.core_ui_try_again, onRetry = presenter::retryAppLaunchDataFetch)
    }

    override fun showResourceErrorDialog() {
        showErrorDialog(R.string.ok)
    }

    override fun showModal(showSelection: Boolean) {
        // True skips the modal and reveals the buttons. False shows the modal and gives it this
        // activity and the presenter.
        if (showSelection) {
            animateButtons()
        }
        else {
            binding.modalView.visibility = View.VISIBLE
            binding.preHomeModal.setPreHomeActivity(this)
            binding.preHomeModal.setPresenter(presenter)
        }
    }

    override fun showAgreement() {
        binding.preHomeModal.setLinkText()
    }

    override fun showSelection(country: String, language: String, currency: String) {
        binding.preHomeModal.showSelection(country, language, currency)
    }

    override fun closeModal() {
        // The modal fades out, the locale is applied, and then the buttons slide in.
        hideModal()
        updateLanguage()
        animateButtons()
    }

    fun hideModal() {
        // After the 250 ms fade the view is set INVISIBLE. If the animation is cancelled instead,
        // it stays VISIBLE at zero alpha.
        binding.modalView.animate()?.alpha(0.0f)?.setDuration(250)?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                binding.modalView.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
    }

    fun updateLanguage() {
        // Applies the locale to the activity itself; the AppConfig overload below only forwards
        // the config to the modal.
        LocaleManager.updateLanguage(this)
    }

    override fun updateLanguage(appConfig: AppConfig) {
        binding.preHomeModal.updateLanguage(appConfig)
    }

    private fun updateGender(gender: Gender) {
        // Navigation follows the use case call at once, with no result checked.
        updateGender.execute(gender)
        navigateToHome()
    }

    fun animateButtons() {
        binding.preHomeMensButton.visibility = View.VISIBLE
        binding.preHomeWomensButton.visibility = View.VISIBLE
        binding.preHomeLoginButton.visibility = View.VISIBLE
        // The buttons start off-screen (900 px left and right, 1000 px down) and slide back to
        // zero; tension 0.2 gives a slight overshoot, and login arrives last after 1200 ms against
        // 900 ms.
        binding.preHomeMensButton.translationX = -900f
        binding.preHomeWomensButton.translationX = 900f
        binding.preHomeLoginButton.translationY = 1000f

        val interpolator = OvershootInterpolator(0.2f)
        binding.preHomeMensButton.animate()?.translationX(0f)?.setDuration(900)?.setInterpolator(interpolator)
        binding.preHomeWomensButton.animate()?.translationX(0f)?.setDuration(900)?.setInterpolator(interpolator)
        binding.preHomeLoginButton.animate()?.translationY(0f)?.setDuration(1200)?.setInterpolator(interpolator)
    }

    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent?) {
        // Called when a LoginSuccessEvent is posted to a bus this object is registered on. It
        // closes the login overlay and hides the now-unneeded login button.
        postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance())
        binding.preHomeLoginButton.visibility = View.INVISIBLE
    }

    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }
}
