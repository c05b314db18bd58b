/*
 * Draws the top banner of a navigation drawer: a cropped background image loaded from a URL, with
 * search and bag icons over its top-right and a welcome area over its bottom-left. Header stacks
 * these three layers in one Box and picks one colour from darkMode, which tints every text and
 * icon in both overlays. HeaderWelcome chooses between the signed-in view (greeting and email) and
 * a sign-in prompt from userState and isGuest. Each tap handler receives the Context read from
 * LocalContext where its composable runs.
 */
package com.galvitor.ui.drawer.composable

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.galvitor.android.R
import com.galvitor.data.models.LoginState
import com.galvitor.data.models.UserState
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.rippleClickable
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.drawerHeader

/**
 * Height of both top icons in dp, converted with .dp where used.
 */
private const val ICON_HEIGHT = 36

@Composable
fun Header(
    onSearch: (Context) -> Unit,
    onBag: (Context) -> Unit,
    imageUrl: String,
    isGuest: Boolean,
    onEmail: (Context) -> Unit,
    onSignIn: (Context) -> Unit,
    darkMode: Boolean,
    userState: UserState?
) {
    // The Box fills the parent width and is 2.5 times wider than tall, so a 400dp drawer gives a
    // 160dp header; children added after the image are drawn over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.5F)
    ) {
        val headerTextColor = if (darkMode) Color.White else Color.Black
        // One painter shared for the loading, error and missing-url states
        val placeholder = remember { ColorPainter(Color.LightGray) }
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = placeholder,
            error = placeholder,
            fallback = placeholder,
            contentScale = ContentScale.Crop
        )
        HeaderIcons(onSearch, onBag, headerTextColor)
        HeaderWelcome(userState, isGuest, onEmail, onSignIn, headerTextColor)
    }
}

@Composable
private fun HeaderIcons(
    onSearch: (Context) -> Unit,
    onBag: (Context) -> Unit,
    colour: Color
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimensions.SMALL),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before rippleClickable, so the LARGE end gap beside each icon is outside
        // its tap area.
        Icon(
            painter = painterResource(id = R.drawable.menu_search),
            contentDescription = null,
            modifier = Modifier
                .height(ICON_HEIGHT.dp)
                .padding(end = Dimensions.LARGE)
                .rippleClickable { onSearch(context) },
            tint = colour
        )

        // The visible gap between the icons is this spacer plus the search icon's LARGE end
        // padding.
        Spacer(modifier = Modifier.width(Dimensions.XX_SMALL))

        Icon(
            painter = painterResource(id = R.drawable.menu_bag),
            contentDescription = null,
            modifier = Modifier
                .height(ICON_HEIGHT.dp)
                .padding(end = Dimensions.LARGE)
                .rippleClickable { onBag(context) },
            tint = colour
        )
    }
}

@Composable
private fun HeaderWelcome(
    userState: UserState?,
    isGuest: Boolean,
    onEmail: (Context) -> Unit,
    onSignIn: (Context) -> Unit,
    colour: Color
) {
    // Filling the Box's height with Bottom arrangement pins the welcome content to the lower edge
    // of the image.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = Dimensions.LARGE, bottom = Dimensions.LARGE),
        verticalArrangement = Arrangement.Bottom
    ) {
        // A null userState compares unequal to LOGGED_IN and so gets the sign-in prompt, as does a
        // logged-in guest.
        if (userState?.loginState == LoginState.LOGGED_IN && !isGuest) {
            LoggedInWelcome(userState, onEmail, colour)
        } else {
            LoggedOutWelcome(onSignIn, colour)
        }
    }
}

@Composable
private fun LoggedInWelcome(
    userState: UserState,
    onEmail: (Context) -> Unit,
    colour: Color
) {
    val context = LocalContext.current
    // The greeting is skipped when name or its first part is null; the email row below is drawn
    // either way.
    userState.name?.first?.let { name ->
        val nameText = localisedStringResource(R.string.core_ui_menu_greeting, name)
        Text(
            text = nameText,
            modifier = Modifier.padding(bottom = Dimensions.XX_SMALL),
            color = colour,
            style = MaterialTheme.typography.drawerHeader(LocalLanguage.current)
        )
    }

    // IntrinsicSize.Min makes the row as tall as its tallest child, so the arrow column's
    // fillMaxHeight matches the email text and Center puts the arrow at mid-height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .rippleClickable { onEmail(context) }
    ) {
        // A missing email shows as empty text, leaving the arrow as the only visible part of the
        // tappable row.
        Text(
            text = userState.email ?: "",
            color = colour,
            style = MaterialTheme.typography.drawerHeader(LocalLanguage.current).copy(fontSize = 14.sp)
        )

        Column(
            modifier = Modifier
                .padding(start = Dimensions.NORMAL)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = null,
                tint = colour
            )
        }
    }
}

@Composable
private fun LoggedOutWelcome(
    onSignIn: (Context) -> Unit,
    colour: Color
) {
    val context = LocalContext.current
    // As in the signed-in row, the intrinsic height lets the arrow column span exactly the sign-in
    // text's height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .rippleClickable { onSignIn(context) }
    ) {
        Text(
            text = localisedStringResource(R.string.core_ui_sign_in),
            color = colour,
            style = MaterialTheme.typography.drawerHeader(LocalLanguage.current)
        )

        Column(
            modifier = Modifier
                .padding(start = Dimensions.NORMAL)
                .fillMaxHeight()
        ) {
            // Weighted spacers put the arrow two thirds of the way down the text height
            Spacer(modifier = Modifier.weight(2F))

            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = null,
                tint = colour
            )

            // Space left beside the arrow is split 2:1, so 12dp spare puts 8dp above the arrow and
            // 4dp below it.
            Spacer(modifier = Modifier.weight(1F))
        }
    }
}
