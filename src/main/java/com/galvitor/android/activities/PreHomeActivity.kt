/*
 * Runs the screen shown before home: a looping cross-fade between two image sets, two gender
 * buttons that store the choice and open HomeActivity, and a login button that requests an
 * overlay. Koin supplies the presenter at each onStart, and it calls back through the PreHomeView
 * methods to show loading, error dialogs, the modal or the buttons' slide-in. The image loop runs
 * as coroutines in the activity's MainScope: onResume starts it, onPause cancels pending steps and
 * onDestroy cancels the scope. Otto events for login success and overlay requests arrive through
 * the @Subscribe methods.
 */
package com.galvitor.android.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator

import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.databinding.ActivityPreHomeBinding
import com.galvitor.android.events.MatchesBus
import com.galvitor.android.managers.LocaleManager
import com.galvitor.android.presenters.PreHomePresenter
import com.galvitor.android.views.home.PreHomeView
import com.galvitor.core.config.Fonts
import com.galvitor.core.models.config.AppConfig
import com.galvitor.core.models.events.LoginSuccessEvent
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.core.ui.dialogs.BadConnectionDialog
import com.galvitor.redux.user.SetGenderString
import com.galvitor.sharedpreferences.KeyValueDatabase
import com.galvitor.tracking.ScreenEvent
import com.squareup.otto.Subscribe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PreHomeActivity : MFAbstractActivity(), PreHomeView, CoroutineScope by MainScope() {

    /**
     * Set in onCreate; every view access below needs onCreate to have run first.
     */
    lateinit var binding: ActivityPreHomeBinding
    /**
     * Assigned in onStart, so showModal and showConnectionErrorDialog need onStart to have run
     * before they touch it.
     */
    private lateinit var presenter: PreHomePresenter
    private val preferences: KeyValueDatabase by inject()
    /**
     * Which image set the next cross-fade starts from; flipped at the end of each fade.
     */
    private var mensVisible = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.preHomeMensButton.typeface = Fonts.getFont(this, "Default-Bold")
        binding.preHomeMensButton.setOnClickListener { updateGender("mens") }

        binding.preHomeWomensButton.typeface = Fonts.getFont(this, "Default-Bold")
        binding.preHomeWomensButton.setOnClickListener { updateGender("womens") }

        binding.preHomeLoginButton.typeface = Fonts.getFont(this, "Default-Bold")
        binding.preHomeLoginButton.setOnClickListener {
            // The login overlay is requested only when the manager exists and reports logged out;
            // a null manager posts nothing.
            if (FenleRa.userDefaultsManager?.isLoggedIn == false) {
                MatchesBus.getInstance().post(OverlayRequestEvent(18))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetched again on every start, with this activity passed in as the presenter's view.
        presenter = getKoinScope().get { parametersOf(this) }
    }

    public override fun onResume() {
        super.onResume()
        animateImages()
        trackScreen(ScreenEvent.PreHome())
    }

    public override fun onPause() {
        super.onPause()
        binding.preHomeMensImage.clearAnimation()
        binding.preHomeWomensImage.clearAnimation()
        binding.preHomeLogoMens.clearAnimation()
        binding.preHomeLogoWomens.clearAnimation()
        // Cancels only the children, so pending delayed fades stop but the scope stays usable for
        // the next onResume.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        // Cancels the whole scope; nothing can be launched after this.
        cancel()
        super.onDestroy()
    }

    private fun updateGender(gender: String) {
        // If dispatch is null the gender is not stored, but navigation still happens.
        dispatch?.invoke(SetGenderString(gender))
        navigateToHome()
    }

    fun updateLanguage() {
        LocaleManager.updateLanguage(this)
    }

    /**
     * Builds the two 2000 ms fades and starts the first cross-fade 4000 ms later: mens views fade
     * out, womens views fade in. fillAfter keeps each view at its final alpha between cycles.
     */
    private fun animateImages() {

        val mensFadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 2000
            fillAfter = true
        }

        val womensFadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 2000
            fillAfter = true
        }

        // Only the fade-in instance carries the listener, so its end schedules the next cycle
        // wherever it was applied.
        womensFadeIn.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            // Trace: mensVisible true gives animateImages(womensFadeIn, mensFadeOut), so the mens
            // views fade in and the womens views fade out. Then it is false and gives
            // animateImages(mensFadeOut, womensFadeIn) again. Each swap takes 4000 + 2000 ms.
            override fun onAnimationEnd(animation: Animation) {
                // Swap the fade directions and schedule the next cross-fade
                val currentMensFadeIn = if (mensVisible) mensFadeOut else womensFadeIn
                val currentWomensFadeOut = if (mensVisible) womensFadeIn else mensFadeOut

                mensVisible = !mensVisible

                launch { animateImages(currentWomensFadeOut, currentMensFadeIn) }
            }
        })

        mensVisible = true
        launch { animateImages(mensFadeOut, womensFadeIn) }
    }

    /**
     * Waits 4000 ms, then starts each Animation object on both the logo and the image of its set
     * so that they fade together.
     */
    private suspend fun animateImages(mensAnimation: Animation,
                                      womensAnimation: Animation) {
        delay(4000)
        withContext(Dispatchers.Main) {
            binding.preHomeLogoMens.startAnimation(mensAnimation)
            binding.preHomeMensImage.startAnimation(mensAnimation)
            binding.preHomeLogoWomens.startAnimation(womensAnimation)
            binding.preHomeWomensImage.startAnimation(womensAnimation)
        }
    }

    fun hideModal() {
        // Fades over 250 ms and only then sets INVISIBLE, so the modal keeps its layout space.
        binding.modalView.animate().alpha(0f).setDuration(250).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.modalView.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationStart(animator: Animator) = Unit
        })
    }

    /**
     * Buttons start off-screen and slide back: mens from -900 px on the left, womens from +900 px
     * on the right over 900 ms, and login from 1000 px below over 1200 ms.
     */
    fun animateButtons() {
        val offsetMax = 900f
        val delayMax = 900L
        val delayLogin = delayMax + 300

        binding.preHomeMensButton.visibility = View.VISIBLE
        binding.preHomeWomensButton.visibility = View.VISIBLE
        binding.preHomeLoginButton.visibility = View.VISIBLE
        binding.preHomeMensButton.translationX = -offsetMax
        binding.preHomeWomensButton.translationX = offsetMax
        binding.preHomeLoginButton.translationY = 1000f

        // A tension of 0.2 gives only a slight overshoot past the resting position.
        val interpolator = OvershootInterpolator(0.2f)

        // Assigning interpolator on the returned ViewPropertyAnimator finishes the chain, and the
        // animation starts on its own.
        binding.preHomeMensButton.animate()
                .translationX(0f)
                .setDuration(delayMax)
                .interpolator = interpolator

        binding.preHomeWomensButton.animate()
                .translationX(0f)
                .setDuration(delayMax)
                .interpolator = interpolator

        binding.preHomeLoginButton.animate()
                .translationY(0f)
                .setDuration(delayLogin)
                .interpolator = interpolator
    }

    private fun navigateToHome() {
        // Stored before leaving; finish() then removes this screen from the back stack.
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
     * Users who already agreed go straight to the buttons; the others get the modal, which
     * receives this activity and the presenter.
     */
    override fun showModal(hasAgreedTerms: Boolean) {
        if (hasAgreedTerms) {
            animateButtons()
        } else {
            binding.modalView.visibility = View.VISIBLE
            binding.preHomeModal.setPreHomeActivity(this)
            binding.preHomeModal.setPresenter(presenter)
        }
    }

    override fun showConnectionErrorDialog() {
        // The retry reference is bound to the presenter assigned at that moment.
        showErrorDialog(R.string.try_again, presenter::retryAppLaunchDataFetch)
    }

    override fun showResourceErrorDialog() {
        showErrorDialog(R.string.ok)
    }

    /**
     * The default retry does nothing, so the resource error dialog only closes.
     */
    private fun showErrorDialog(retryText: Int, onRetry: () -> Unit = { }) {
        BadConnectionDialog(onRetry, retryText).show(supportFragmentManager, "BadConnectionDialog")
        // Forces the dialog fragment to be added at once rather than on a later frame.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Hides the modal, applies the locale through LocaleManager, then slides in the buttons.
     */
    override fun closeModal() {
        hideModal()
        updateLanguage()
        animateButtons()
    }

    /**
     * The event parameter is not read; any login success hides the login button.
     */
    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent?) {
        MatchesBus.getInstance().post(OverlayRequestEvent(0))
        binding.preHomeLoginButton.visibility = View.INVISIBLE
    }

    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }

    override fun showAgreement() {
        binding.preHomeModal.setLinkText()
    }

    override fun showSelection(country: String, language: String, currency: String) {
        binding.preHomeModal.showSelection(country, language, currency)
    }

    override fun updateLanguage(appConfig: AppConfig) {
        binding.preHomeModal.updateLanguage(appConfig)
    }
}
