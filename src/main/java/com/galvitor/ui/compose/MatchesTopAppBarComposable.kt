/*
 * Draws the top app bar for match screens: a title slot holding either a clickable logo or an
 * uppercased title, with the API environment label laid over it when one is set, a navigation
 * icon, and search and shopping-bag actions with a count badge. MatchesTopAppBarComposable builds
 * the slot contents and hands them to the private TopAppBar, which lays out icon, title and
 * actions inside AppBar's Surface and fixed-height Row. By default, search and bag clicks go to
 * the view model. After composing the bar, the function reads viewModel.navigationState, starts
 * the matching activity through the navigation manager, and then calls onNavigationHandled.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.BadgedBox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.galvitor.android.R
import com.galvitor.data.api.common.getCurrentApiEnv
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.GalviTorTheme
import com.galvitor.ui.theme.badge
import com.galvitor.ui.theme.envDebugColour
import com.galvitor.ui.viewmodels.MatchesTopAppBarViewModel
import com.galvitor.ui.viewmodels.MatchesTopAppBarViewModel.NavigationState
import com.galvitor.utils.extensions.currentLocale

/**
 * Applied to the outer Column, so a test that finds this tag gets the bar and its divider
 * together.
 */
const val MATCHES_TOP_APP_BAR_TAG = "MatchesTopAppBarTag"

/**
 * Start inset used only when TopAppBar gets no navigation icon; the horizontal padding is
 * subtracted from the inset width. As a top-level value it is built once, not on every
 * recomposition.
 */
private val TitleInsetWithoutIcon =
    Modifier.width(Dimensions.AppBar.WITHOUT_ICON_WIDTH - Dimensions.AppBar.HORIZONTAL_PADDING)

/**
 * Full height lets the Row centre the navigation icon vertically inside a slot of fixed width.
 */
private val TitleIconModifier =
    Modifier.fillMaxHeight().width(Dimensions.AppBar.ICON_WIDTH - Dimensions.AppBar.HORIZONTAL_PADDING)

/**
 * Default click lambdas and bagCount read from the viewModel parameter, so a caller that passes
 * its own view model also changes those defaults. onNavIconClicked has no default, so every caller
 * must supply it.
 */
@Suppress("LongMethod")
@Composable
fun MatchesTopAppBarComposable(
    titleText: String?,
    textStyle: TextStyle = MaterialTheme.typography.h2,
    viewModel: MatchesTopAppBarViewModel = org.koin.androidx.compose.koinViewModel(),
    navIconType : NavIconType = NavIconType.Menu,
    isNavIconShown : Boolean = true,
    isSearchIconShown : Boolean = true,
    isShoppingBagIconShown : Boolean = true,
    onNavIconClicked : () -> Unit,
    onTitleClicked : () -> Unit = {},
    onSearchClicked : () -> Unit = { viewModel.onSearchClicked() },
    onShoppingBagClicked : () -> Unit = { viewModel.onShoppingBagClicked() },
    bagCount : Int = viewModel.bagCount,
    navigationManager : NavigationManagerInterface = org.koin.compose.koinInject(),
    preferences : KeyValueDatabase = org.koin.compose.koinInject()
) {
    // Read again on every recomposition; a blank label means no environment text is drawn.
    val environmentLabel = getCurrentApiEnv(preferences).headerLabel

    GalviTorTheme {
        Column(
            modifier = Modifier
                .testTag(MATCHES_TOP_APP_BAR_TAG)
        ) {
            TopAppBar(
                title = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Only the logo branch uses onTitleClicked; a non-null title renders as
                        // plain text with no click handling.
                        if (titleText == null) {
                            IconButton(onClick = onTitleClicked) {
                                Icon(
                                    painter = painterResource(id = R.drawable.logo),
                                    contentDescription = null
                                )
                            }
                        } else {
                            // Uppercasing with the app's locale keeps language rules, e.g. Turkish
                            // "i" becomes "İ" rather than "I".
                            val currentLocale = LocalContext.current.applicationContext.currentLocale
                            // Both texts sit in the same CenterStart Box and overlap; zIndex 1
                            // here against 20 on the label keeps the label drawn on top.
                            Text(
                                text = titleText.uppercase(currentLocale),
                                modifier = Modifier.zIndex(1f),
                                color = MaterialTheme.colors.onBackground,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = textStyle
                            )
                        }
                        // Shows the API environment label on top of the title when one is set
                        if (environmentLabel.isNotBlank()) {
                            // Body2 and the debug colour are set explicitly, so this text ignores
                            // the h6 style TopAppBar provides.
                            Text(
                                text = environmentLabel,
                                modifier = Modifier.zIndex(20f),
                                color = MaterialTheme.colors.envDebugColour,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                },
                navigationIcon = {
                    if (isNavIconShown) {
                        // The icon image and its spoken description both come from navIconType, so
                        // the two always match.
                        IconButton(onClick = onNavIconClicked) {
                            Image(
                                imageVector = navIconType.icon,
                                contentDescription = localisedStringResource(navIconType.descriptionResId)
                            )
                        }
                    }
                },
                actions = {
                    if (isSearchIconShown) {
                        // Padding comes before rippleClickable, so the touch and ripple area
                        // covers only the icon, not its padding.
                        Icon(
                            painter = painterResource(id = R.drawable.menu_search),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = Dimensions.NORMAL, start = Dimensions.SMALL)
                                .rippleClickable { onSearchClicked() },
                            tint = MaterialTheme.colors.primary
                        )
                    }
                    if (isShoppingBagIconShown) {
                        // Box is 34dp with end padding inside it, so the icon gets 34dp minus
                        // Dimensions.NORMAL in width. A count of zero or below shows the bare bag
                        // with no badge.
                        BadgedBox(
                            badge = {
                                if (bagCount > 0) {
                                    BagCountBadge(
                                        count = bagCount,
                                        padding = PaddingValues(top = Dimensions.NORMAL, end = Dimensions.SMALL)
                                    )
                                }
                            },
                            modifier = Modifier
                                .size(34.dp)
                                .padding(end = Dimensions.NORMAL)
                                .rippleClickable { onShoppingBagClicked() }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.menu_bag),
                                contentDescription = null
                            )
                        }
                    }
                },
                backgroundColor = MaterialTheme.colors.background
            )
            // Sits in the same Column under the bar, so the test tag and theme cover it too.
            DividerComposable(colour = MaterialTheme.colors.primary)
        }
    }

    // Taken outside GalviTorTheme because only the navigation step below needs it.
    val context = LocalContext.current
    // Runs as part of composition. SEARCH opens the "/search" link and SHOPPING_BAG opens the bag
    // link. A null intent starts nothing, but the state is still reported as handled. Any other
    // state does nothing.
    when (viewModel.navigationState) {
        NavigationState.SEARCH -> {
            navigationManager.createNavigationLink(context, "/search")?.let { context.startActivity(it) }
            viewModel.onNavigationHandled()
        }
        NavigationState.SHOPPING_BAG -> {
            navigationManager.createShoppingBagLink(context)?.let { context.startActivity(it) }
            viewModel.onNavigationHandled()
        }
        else -> Unit
    }
}

/**
 * Lays out a fixed navigation slot, a title that fills the remaining width, and end-aligned
 * actions. The caller always passes a non-null navigationIcon lambda, even when isNavIconShown is
 * false, so the icon-width slot stays and the title keeps the same start position.
 */
@Composable
private fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    AppBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = AppBarDefaults.ContentPadding,
        shape = RectangleShape,
        modifier = modifier
    ) {
        // With no icon, a spacer of the same kind of inset keeps the title from touching the start
        // edge.
        if (navigationIcon == null) {
            Spacer(TitleInsetWithoutIcon)
        } else {
            Row(TitleIconModifier, verticalAlignment = Alignment.CenterVertically) {
                // Raises the icon to high alpha, overriding the medium alpha AppBar sets for the
                // whole row.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = navigationIcon
                )
            }
        }

        // weight(1f) takes all width left after the icon slot and the actions, which pushes the
        // actions to the end edge.
        Row(
            Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // h6 is only a default; texts that pass their own style, as both title texts do, keep
            // their own.
            ProvideTextStyle(value = MaterialTheme.typography.h6) {
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = title
                )
            }
        }

        // Medium alpha affects only action content that uses the default content colour; the
        // search icon's explicit tint is not faded by it.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(
                Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions
            )
        }
    }
}

@Composable
private fun AppBar(
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Surface supplies the background, shape, elevation and the content colour that children read
    // by default.
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Medium alpha is the baseline for every child; TopAppBar raises it to high just for the
        // icon and title.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            // Height is fixed by Dimensions.AppBar.HEIGHT, and the children's fillMaxHeight
            // resolves against it.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
                    .height(Dimensions.AppBar.HEIGHT),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

/**
 * Draws the bag count as background-coloured text on a filled circle, centred in the badge area
 * after the given padding.
 */
@Composable
private fun BagCountBadge(
    count: Int,
    padding: PaddingValues = PaddingValues(),
    colour: Color = MaterialTheme.colors.primary
) {
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The 8dp minimum width keeps one-digit counts from drawing a tiny circle. The radius is
        // 4dp plus half the text width, so 8dp-wide text gives an 8dp radius (16dp across),
        // centred on the text.
        Text(
            text = count.toString(),
            modifier = Modifier
                .defaultMinSize(minWidth = 8.dp)
                .drawBehind {
                    // Circle slightly larger than the text behind the count
                    drawCircle(colour, radius = 4.dp.toPx() + size.width / 2)
                },
            color = MaterialTheme.colors.background,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.badge(LocalLanguage.current)
        )
    }
}
