/*
 * Hosts the listings screen. Init creates a Koin scope for this instance. onCreate passes that
 * scope and the intent's ListingsSpec to ListingsHostScreen, and onDestroy closes the scope.
 * Before the content view is set, the scope's TitleManager sets the title. Redirect links from the
 * screen open in a browser or start an activity, and then this activity finishes.
 */
package com.galvitor.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.galvitor.android.databinding.ListingsActivityBinding
import com.galvitor.data.models.ListingsSpec
import com.galvitor.data.models.ListingsTitle
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.usecases.IncrementCountPreference
import com.galvitor.domain.usecases.ShouldShowInAppFeedback
import com.galvitor.ui.inappfeedback.fragment.InAppFeedbackParentDialogFragment
import com.galvitor.ui.listings.ui.ListingsHostScreen
import com.galvitor.ui.listings.ui.Route
import com.galvitor.ui.listings.viewmodel.TitleManager
import com.galvitor.ui.web.BrowserHelper
import com.galvitor.utils.getParcelable
import com.galvitor.utils.isBrowserIntent
import com.galvitor.utils.toLog
import com.squareup.otto.Subscribe
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.UUID

class ListingsActivity : ComposeActivity(), KoinComponent {

    private val shouldShowInAppFeedback: ShouldShowInAppFeedback by inject()
    private val incrementCountPreference: IncrementCountPreference by inject()
    internal val navigationManager: NavigationManager by inject()
    /**
     * Shared with ListingsHostScreen. Everything resolved from it stays alive until onDestroy
     * closes it.
     */
    private val scope: Scope
    private val titleManager: TitleManager
    private val browserHelper: BrowserHelper

    companion object {
        @JvmStatic
        val SPEC = "spec"

        @JvmStatic
        fun createIntent(ctx: Context, spec: ListingsSpec): Intent {
            return Intent(ctx, ListingsActivity::class.java).apply {
                putExtra(SPEC, spec)
            }
        }
    }

    init {
        // Each activity instance gets its own Koin scope for the listings screen
        val scopeId = UUID.randomUUID().toString()
        scope = getKoin().createScope(scopeId, named("listings"))
        titleManager = scope.get()
        browserHelper = BrowserHelper(this)
    }

    private fun getSpec(intent: Intent): ListingsSpec {
        // Falls back to ListingsSpec.EMPTY when the intent lacks the spec extra.
        return intent.getParcelable(SPEC, ListingsSpec.EMPTY)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs on every onCreate, so recreations after configuration changes are counted too.
        incrementCountPreference.execute("plp_open_count_key", true)
        if (shouldShowInAppFeedback.execute()) {
            val dialog = InAppFeedbackParentDialogFragment()
            dialog.show(supportFragmentManager, "InAppFeedbackParentDialog")
            // Commits the dialog transaction now instead of leaving it queued behind the rest of
            // onCreate.
            supportFragmentManager.executePendingTransactions()
        }
        val spec = getSpec(intent)
        val binding = ListingsActivityBinding.inflate(layoutInflater)

        binding.composeView.setScreen {
            // The browser check runs before the null check, so a non-null browser intent still
            // goes through BrowserHelper. A null intent is logged and also sent to the browser.
            // Every branch ends in finish().
            ListingsHostScreen(spec = spec, scope = scope, closeResultsAndRedirect = { link ->
                    val intent = navigationManager.createNavigationLink(this@ListingsActivity, link)
                    MLog.v { "Redirecting to url:$link with intent:${intent?.toLog()}" }
                    when {
                        intent.isBrowserIntent() -> browserHelper.browseTo(link)
                        intent != null -> startActivity(intent)
                        else -> {
                            MLog.wtf { "No intent found for redirect:$link" }
                            browserHelper.browseTo(link)
                        }
                    }
                    finish()
                })
        }

        // The content view is attached once the title is set for the listings route
        lifecycleScope.launch {
            // Launched in lifecycleScope, so it is cancelled if the activity is destroyed before
            // setContentView runs.
            titleManager.updateForRoute(ListingsTitle.Blank, Route.Listings)
            setContentView(binding.root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what this instance's scope resolved. Without this call, each listings screen
        // would leave its scope open in Koin.
        scope.close()
    }

    /**
     * Otto only reads subscriber methods declared on the registered class, so this override
     * re-declares the subscription and delegates.
     */
    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }

}
