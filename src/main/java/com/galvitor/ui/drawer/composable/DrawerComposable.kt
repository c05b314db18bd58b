/*
 * Builds a navigation drawer in Compose: a scrolling column with a header, a gender selector and a
 * menu that can drill into nested submenus. The view model holds the submenu stack, the direction
 * of the last move and the menu data, while these composables read that state and forward every
 * click back to it. The top of the stack decides what AnimatedContent shows, so each push or pop
 * slides the old list out and the new one in. Menu lays out entries, titles and separators from a
 * flat item list and can append a sign-out entry.
 */
package com.galvitor.ui.drawer.composable

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galvitor.android.R
import com.galvitor.data.models.Drawer
import com.galvitor.data.models.LoginState
import com.galvitor.ui.compose.DividerComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.drawer.DrawerViewModel
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun Drawer(drawerOpen: Boolean, closeDrawer: () -> Unit, model: DrawerViewModel = koinViewModel { parametersOf(closeDrawer) }) {

    val context = LocalContext.current
    val userState = model.userState
    // Back is intercepted only while the drawer is open. It pops one submenu level first and
    // closes the drawer only from the root list.
    BackHandler(drawerOpen) {
        if (model.submenu.isNotEmpty()) model.onBackFromSubmenu() else closeDrawer()
    }
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Header(
            onSearch = { model.onSearchChosen(it) },
            onBag = { model.onBagChosen(it) },
            imageUrl = model.imageUrl,
            isGuest = model.isLoggedInAsGuest,
            onEmail = { model.onEmailChosen(it) },
            onSignIn = { model.onSignInChosen(it) },
            darkMode = model.darkMode,
            userState = userState
        )
        Gender(active = model.gender, onChosen = { model.onGenderChosen(it) })
        // The target is the deepest open submenu entry, or null for the root menu, so every change
        // to the stack's last element starts a transition.
        AnimatedContent(targetState = model.submenu.lastOrNull(),
            transitionSpec = if (model.transitionLtoR) {
                {
                    // With transitionLtoR true, old content leaves toward the left (offset minus
                    // its width) and new content enters from the right (offset plus its width).
                    // The else branch mirrors both offsets.
                    ContentTransform(
                        initialContentExit = slideOutHorizontally { -it },
                        targetContentEnter = slideInHorizontally { it }
                    )
                }
            } else {
                {
                    ContentTransform(
                        initialContentExit = slideOutHorizontally { it },
                        targetContentEnter = slideInHorizontally { -it }
                    )
                }
            }
        ) {
            Column(modifier = Modifier.padding(bottom = Dimensions.LARGE)) {
                // This context is the one handed to the model's sign-out and item handlers in both
                // branches below.
                val context = LocalContext.current
                it?.let { entry ->
                    Column {
                        SubmenuTitle(
                            item = entry,
                            onBack = { model.onBackFromSubmenu() }
                        )
                        Menu(
                            list = entry.subItems,
                            onSignOut = { model.onSignOutChosen(context) },
                            onSelected = { model.onItemChosen(context, it) },
                            showSignOut = false
                        )
                    }
                } ?: run {
                    // A null state means no submenu is open, so the model's root items are listed.
                    Menu(
                        list = model.menuItems,
                        showSignOut = model.userState?.loginState == LoginState.LOGGED_IN && !model.isLoggedInAsGuest,
                        onSignOut = { model.onSignOutChosen(context) },
                        onSelected = { model.onItemChosen(context, it) }
                    )
                }
            }
        }
    }
}

@Composable
private fun Menu(
    list: List<Drawer.MenuItem>,
    showSignOut: Boolean,
    onSignOut: () -> Unit,
    onSelected: (Drawer.MenuItem) -> Unit,
) {
    val context = LocalContext.current

    Column {
        // This turns true at the first Title and stays true for the rest of the list.
        var previousItemTitlePassed = false

        // For [Entry, Entry, Title, Entry], both leading entries get an X_SMALL spacer above them.
        // A padded separator falls between the second Entry and the Title, and the last Entry gets
        // neither.
        list.forEachIndexed { index, item ->
            // Entries before the first title get extra space above them
            if (item is Drawer.MenuItem.Entry && !previousItemTitlePassed) {
                Spacer(modifier = Modifier.height(Dimensions.X_SMALL))
            }
            previousItemTitlePassed = previousItemTitlePassed || item is Drawer.MenuItem.Title
            MenuItem(item = item, onPressed = { onSelected(item) })
            if (item is Drawer.MenuItem.Entry && list.getOrNull(index + 1) is Drawer.MenuItem.Title) {
                Separator(modifier = Modifier.padding(vertical = Dimensions.X_SMALL))
            }
            // Adjacent special items, meaning PrivateSale or FirstAccess, get a plain separator
            // between them. Past the end, getOrNull gives null, which counts as not special.
            if (item.isSpecial() && list.getOrNull(index + 1).isSpecial()) {
                Separator()
            }
        }
        if (showSignOut) {
            MenuItem(
                item = Drawer.MenuItem.Entry(
                    entryName = localisedStringResource(R.string.core_ui_sign_out)
                ),
                onPressed = { onSignOut() }
            )
        }
    }
}

/**
 * Every drawer divider goes through here, so dividers can be restyled in one place.
 */
@Composable
private fun Separator(
    modifier: Modifier = Modifier
) {
    DividerComposable(
        modifier = modifier,
    )
}

/**
 * The whole 64dp row is the back target, not just the arrow. The entry name is upper-cased and
 * followed by a divider.
 */
@Composable
private fun SubmenuTitle(
    item: Drawer.MenuItem,
    onBack: () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).clickable { onBack() }.padding(start = Dimensions.LARGE),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageVector = Icons.Outlined.ArrowBack, contentDescription = null, modifier = Modifier.padding(end = Dimensions.LARGE))
            Text(text = item.name.uppercase(), style = MaterialTheme.typography.body1.bold())
        }
        Separator()
    }
}

/**
 * The nullable receiver lets callers pass a getOrNull result directly, and null yields false.
 */
private fun Drawer.MenuItem?.isSpecial(): Boolean =
    this is Drawer.MenuItem.PrivateSale || this is Drawer.MenuItem.FirstAccess
