/*
 * Hosts a Compose top app bar that shows a title, a navigation icon, and search and shopping-bag
 * icons with a bag count. The Compose state fields are read inside the composable set up in
 * onCreateView, so assigning any of them recomposes the bar. Those fields are assigned by Otto bus
 * events, setNavType, setTitle and renderBagCount. Search and bag clicks go to a presenter created
 * in onViewCreated, which calls back through the NavigationHeaderView methods. Because of that,
 * the presenter-backed clicks only work after onViewCreated has run.
 */
package com.galvitor.ui.views.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.galvitor.android.R
import com.galvitor.android.databinding.FragmentNavHeaderBinding
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.events.BackToTopEvent
import com.galvitor.domain.events.BagUpdatedEvent
import com.galvitor.domain.events.HeaderConfigurationEvent
import com.galvitor.domain.events.MatchesBus
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.managers.TransactionManagerInterface
import com.galvitor.ui.activities.CommonWebActivity
import com.galvitor.ui.activities.HomeActivity
import com.galvitor.ui.activities.ShoppingBagActivity
import com.galvitor.ui.compose.MatchesTopAppBarComposable
import com.galvitor.ui.compose.NavIconType
import com.galvitor.ui.presenters.NavigationHeaderPresenter
import com.galvitor.ui.views.NavigationHeaderView

import app.effects.postOverlayRequest

import com.squareup.otto.Subscribe

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get

class NavigationHeader : MatchesFragment(), NavigationHeaderView {

    private var binding: FragmentNavHeaderBinding? = null
    private var presenter: NavigationHeaderPresenter? = null
    /**
     * When this is null, a nav icon click posts the default navigation-menu overlay request on the
     * bus instead.
     */
    private var navIconAction: (() -> Unit)? = null

    //region Compose State
    private var titleTextState by mutableStateOf<String?>(null)
    /**
     * Each field is snapshot state, so writing it from any method below recomposes the bar. The
     * defaults show all icons, a Menu nav icon, no title and a count of zero.
     */
    private var navIconShown by mutableStateOf(true)
    private var navIconTypeState by mutableStateOf(NavIconType.Menu)
    private var searchIconShown by mutableStateOf(true)
    private var bagIconShown by mutableStateOf(true)
    private var bagCountState by mutableStateOf(0)
    //endregion

    //region Lazy injection
    private val navigationManager: NavigationManagerInterface by inject()
    /**
     * Koin resolves this lazily, on first use, through the inject delegate.
     */
    private val transactionManager: TransactionManagerInterface by inject()
    //endregion

    internal fun onMenuIconClicked() {
        // Without a custom nav action, fall back to posting the default menu event on the bus
        navIconAction?.invoke() ?: postOverlayRequest(OverlayRequestEvent.TYPE_NAVIGATION_MENU, MatchesBus.getInstance())
    }

    /**
     * This throws if a click arrives before onViewCreated has assigned the presenter.
     */
    internal fun onSearchClicked() = presenter!!.onSearchButtonClicked()

    @Subscribe
    fun onHeaderConfiguration(event: HeaderConfigurationEvent) = when {
        event.type == HeaderConfigurationEvent.TYPE_CHECKOUT && activity is CommonWebActivity -> {
            bagIconShown = false
            navIconShown = true
            navIconTypeState = NavIconType.Menu
            searchIconShown = false
            titleTextState = requireActivity().getString(R.string.checkout)
        }
        event.type == HeaderConfigurationEvent.TYPE_SHOPPING_BAG && activity is CommonWebActivity -> {
            bagIconShown = false
            navIconShown = true
            searchIconShown = false
        }
        else -> {
            bagIconShown = true
            navIconShown = true
            searchIconShown = true
        }
    }

    internal fun onShoppingBagClicked() = presenter!!.onShoppingBagClicked()

    /**
     * On HomeActivity the title tap posts BackToTopEvent. Elsewhere it starts HomeActivity with
     * CLEAR_TOP, which finishes the activities above an existing HomeActivity instance.
     */
    internal fun onTitleClicked() = when (activity) {
        is HomeActivity -> MatchesBus.getInstance().post(BackToTopEvent())
        else -> startActivity(
            Intent(
                activity,
                HomeActivity::class.java
            ).also { it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
    }

    /**
     * Setting an action also forces the nav icon visible, even after an earlier header event.
     */
    fun setNavType(navIconType: NavIconType, navAction: () -> Unit) {
        this.navIconTypeState = navIconType
        this.navIconAction = navAction
        this.navIconShown = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentNavHeaderBinding.inflate(layoutInflater).also {
            it.composeView.apply {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // not when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MatchesTopAppBarComposable(
                        titleText = titleTextState,
                        navIconType = navIconTypeState,
                        isNavIconShown = navIconShown,
                        isSearchIconShown = searchIconShown,
                        isShoppingBagIconShown = bagIconShown,
                        onNavIconClicked = { onMenuIconClicked() },
                        onTitleClicked = { onTitleClicked() },
                        onSearchClicked = { onSearchClicked() },
                        onShoppingBagClicked = { onShoppingBagClicked() },
                        bagCount = bagCountState
                    )
                }
            }
        }
        this.binding = binding
        return binding.root
    }

    /**
     * Creates the presenter, passing this view to it
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parametersOf(this) hands this fragment to the presenter as its view.
        presenter = get(NavigationHeaderPresenter::class.java, null) { parametersOf(this) }
    }

    override fun loadMiniBag() = transactionManager.initialiseMiniBag()

    @Subscribe
    fun onBagUpdated(event: BagUpdatedEvent?) {
        MLog.v { "onBagUpdated($event)" }
        // The event is only logged, and it may be null. Every bag update re-runs the same mini-bag
        // initialisation that loadMiniBag uses.
        transactionManager.initialiseMiniBag()
    }

    override fun navigateToSearch() {
        // If no link is created, nothing happens. Assigning flags replaces any flags already on
        // the link with NEW_TASK alone, and a fade transition is then applied.
        navigationManager.createNavigationLink(requireActivity(), "/search")?.run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun navigateToShoppingBag() =
        startActivity(Intent(requireActivity(), ShoppingBagActivity::class.java))

    override fun renderBagCount(bagCount: Int) {
        // Assigning the state is enough to refresh the badge, because the composable reads
        // bagCountState.
        this.bagCountState = bagCount
    }

    fun setTitle(title: String?) {
        titleTextState = title
    }

}
