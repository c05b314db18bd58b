/*
 * Draws a full-width designer banner with an optional localised name, an optional uppercase
 * notice, the description and a tappable sign-up row. The language is read from the LocalLanguage
 * composition local. The tap is handed back to the caller through onSignUpForUpdatesClicked, and
 * designerName appears only inside the sign-up label.
 */
package com.galvitor.ui.listings.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.galvitor.android.R
import com.galvitor.data.models.localisation.Language
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.h7

/**
 * jpName and koName are read only when the current language matches, and an empty comingSoonText
 * hides the notice line.
 */
@Composable
fun DesignerBannerComposable(
    designerName: String,
    designerDescription: String,
    onSignUpForUpdatesClicked: () -> Unit,
    comingSoonText: String,
    jpName: String,
    koName: String
) {
    // The outer column only fills the width, while the inner column adds the padding around all
    // the content.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = Dimensions.LARGE, top = Dimensions.NORMAL,
                    end = Dimensions.LARGE, bottom = Dimensions.NORMAL
                )
        ) {
            // The localised designer name is only shown for Japanese and Korean
            val language = LocalLanguage.current
            // Only a null result skips the name, so with KOREAN an empty koName still draws an
            // empty Text with its vertical padding.
            val designerNameText = when (language) {
                Language.JAPANESE -> jpName
                Language.KOREAN -> koName
                else -> null
            }
            designerNameText?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(vertical = Dimensions.X_SMALL),
                    style = MaterialTheme.typography.h4
                )
            }

            // An empty string hides this line, while a blank one such as a single space still
            // draws it, because isNotEmpty does not trim.
            if (comingSoonText.isNotEmpty()) {
                Text(
                    text = comingSoonText.uppercase(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimensions.SMALL),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h7().copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }

            Text(
                text = designerDescription,
                modifier = Modifier.padding(vertical = Dimensions.X_SMALL),
                style = MaterialTheme.typography.h7()
            )

            // Padding comes before clickable, so the click area is the row's content and excludes
            // the NORMAL vertical padding.
            Row(
                modifier = Modifier
                    .padding(vertical = Dimensions.NORMAL)
                    .clickable(onClick = onSignUpForUpdatesClicked),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image is decorative, since contentDescription is null; the end padding falls
                // inside the XX_LARGE box, which shrinks the drawn icon rather than widening it.
                Image(
                    painter = painterResource(id = R.drawable.designer_signup),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimensions.XX_LARGE)
                        .padding(
                            end = Dimensions.X_SMALL
                        )
                )

                // designerName is the format argument of dlp_signup, and the formatted result is
                // uppercased as a whole.
                Text(
                    text = localisedStringResource(
                        id = R.string.dlp_signup,
                        designerName
                    ).uppercase(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body2.bold()
                )
            }
        }
    }
}
