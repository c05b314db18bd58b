/*
 * Backs a navigation drawer: it gathers drawer content, the selected gender, private sale state,
 * guest-login state and the current user, and keeps Compose-observable menu state in step with
 * them. The drawer, gender, private sale and user updates each rebuild the visible menu through
 * setMenuData, while the guest flag is only stored. The submenu list works as a stack driven by
 * item, back and gender choices. Navigation handlers start activities built by the navigation
 * manager and then call the injected closeDrawer callback.
 */
package com.galvitor.ui.drawer

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.android.modules.state.containers.DrawerResourceObserver
import com.galvitor.android.modules.state.containers.DrawerStateId
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.GuestLoginStateObserver
import com.galvitor.android.modules.state.containers.PrivateSaleStateObserver
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.models.Drawer
import com.galvitor.data.models.Gender
import com.galvitor.data.models.PrivateSaleContainer
import com.galvitor.data.models.UserState
import com.galvitor.data.repositories.UserRepository
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.domain.usecases.auth.Logout
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.ui.utilities.navigateTo
import com.galvitor.utils.extensions.replaceContents
import kotlinx.coroutines.launch

/**
 * The four observer parameters are not kept as properties; they are read only for initial values
 * and for registration in init.
 */
internal class DrawerViewModel(
    drawerResourceObserver: DrawerResourceObserver,
    genderStateObserver: GenderStateObserver,
    guestLoginState: GuestLoginStateObserver,
    privateSaleStateObserver: PrivateSaleStateObserver,
    private val updateGender: UpdateGender,
    private val navigationManager: NavigationManagerInterface,
    private val logout: Logout,
    private val userRepository: UserRepository,
    private val closeDrawer: () -> Unit
) : BaseViewModel() {

    /**
     * Only a Success result replaces the drawer; any other result keeps the previous drawer and
     * menu.
     */
    private val drawerObserver: Observer<ResourceWithId<Drawer, DrawerStateId>> = Observer {
        when (it) {
            is ResourceWithId.Success -> {
                drawer = it.data
                setMenuData()
            }
            else -> { }
        }
    }
    /**
     * Stays EMPTY until the first Success, so a user or gender update arriving earlier builds the
     * menu from EMPTY.
     */
    private var drawer: Drawer = Drawer.EMPTY

    private val genderObserver: Observer<Gender> = Observer {
        gender = it
        setMenuData()
    }

    private val privateSaleObserver: Observer<PrivateSaleContainer> = Observer {
        privateSale = it.enabled
        setMenuData()
    }

    /**
     * Unlike the other observers this does not rebuild the menu, since guest status is not used in
     * the filtering.
     */
    private val guestLoginObserver: Observer<Boolean> = Observer {
        isLoggedInAsGuest = it
    }

    private var privateSale: Boolean = false

    /**
     * Records the direction of the last submenu change: true when onItemChosen pushes, false when
     * onBackFromSubmenu pops.
     */
    var transitionLtoR: Boolean = false

    val menuItems = mutableStateListOf<Drawer.MenuItem>()
    var imageUrl: String by mutableStateOf("")
        private set
    var darkMode: Boolean by mutableStateOf(false)
        private set
    var gender: Gender by mutableStateOf(genderStateObserver.value ?: Gender.MENS)
        private set
    /**
     * Used as a stack of opened entries: onItemChosen pushes, onBackFromSubmenu pops the last,
     * onGenderChosen empties it.
     */
    val submenu = mutableStateListOf<Drawer.MenuItem>()
    var isLoggedInAsGuest: Boolean by mutableStateOf(guestLoginState.value ?: false)

    var userState: UserState? by mutableStateOf(null)

    /**
     * This block sits below every field because Kotlin runs initializers in textual order; if a
     * callback ran during registration, setMenuData would otherwise read fields that are not yet
     * set.
     */
    init {
        // Runs until the view model's scope is cancelled; every emission, including null, rebuilds
        // the menu.
        viewModelScope.launch {
            userRepository.userFlow.collect {
                userState = it
                setMenuData()
            }
        }

        observe(drawerResourceObserver.data, drawerObserver)
        observe(genderStateObserver.data, genderObserver)
        observe(privateSaleStateObserver.data, privateSaleObserver)
        observe(guestLoginState.data, guestLoginObserver)
    }

    /**
     * Rebuilds the menu from the current gender, drawer, privateSale and userState, and runs on
     * each drawer, gender, private sale or user update. A null userState hides FirstAccess items.
     */
    private fun setMenuData() {
        // Example: items [Entry, FirstAccess, PrivateSale] with userState.firstAccess false and
        // privateSale true give [Entry, PrivateSale]; with userState null and privateSale false
        // they give [Entry].
        val menu = when (gender) {
            Gender.MENS -> drawer.mensMenu
            Gender.WOMENS -> drawer.womensMenu
        }
        // First-access items are shown only on the user's first access, private sale items only while the sale is enabled
        menuItems.replaceContents(
            menu.items.filterNot { it is Drawer.MenuItem.FirstAccess && userState?.firstAccess != true }.filterNot { it is Drawer.MenuItem.PrivateSale && !privateSale }
        )
        imageUrl = menu.headerImageUrl
        darkMode = menu.darkMode
    }

    fun onBackFromSubmenu() {
        // The guard leaves transitionLtoR unchanged when already at the top level.
        if (submenu.isNotEmpty()) {
            transitionLtoR = false
            submenu.removeLastOrNull()
        }
    }

    fun onBagChosen(context: Context) {
        // When no link is returned, nothing starts and the drawer stays open.
        navigationManager.createShoppingBagLink(context)?.let {
            context.startActivity(it)
            closeDrawer()
        }
    }

    fun onEmailChosen(context: Context) {
        context.startActivity(navigationManager.createNavigationLink(context, "/account"))
        closeDrawer()
    }

    fun onGenderChosen(gender: Gender) {
        // Clearing first lets the new gender's top-level menu show; the menu itself rebuilds only
        // when genderObserver receives the new value.
        submenu.clear()
        updateGender.execute(gender)
    }

    fun onItemChosen(context: Context, item: Drawer.MenuItem) {
        when {
            // An entry with sub-items opens a submenu even if it also has a url; items with a
            // blank url and no sub-items do nothing and leave the drawer open.
            item is Drawer.MenuItem.Entry && item.subItems.isNotEmpty() -> {
                transitionLtoR = true
                submenu.add(item)
            }
            item.url.isBlank().not() -> {
                closeDrawer()
                navigationManager.navigateTo(context, item.url)
            }
            else -> return
        }
    }

    fun onSearchChosen(context: Context) {
        context.startActivity(navigationManager.createNavigationLink(context, "/search"))
        closeDrawer()
    }

    fun onSignInChosen(context: Context) {
        // For a signed-out or guest user "/login" posts the login overlays itself and returns
        // null; only a signed-in user gets an intent (the account page) to start.
        navigationManager.createNavigationLink(context, "/login")?.let { context.startActivity(it) }
        // The drawer closes whether or not an intent was returned.
        closeDrawer()
    }

    fun onSignOutChosen(context: Context) {
        // Navigation waits for logout to finish; if the scope is cancelled first, nothing
        // navigates, and a null link leaves the drawer open.
        viewModelScope.launch {
            logout()
            navigationManager.createNavigationLink(context, "/")?.let {
                context.startActivity(it)
                closeDrawer()
            }
        }
    }
}
