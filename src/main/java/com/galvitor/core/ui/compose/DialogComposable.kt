/*
 * Shows a modal alert whose message sits in the title slot and whose confirm slot holds a custom
 * block of buttons. DialogComposable draws nothing unless showDialog is true. It routes both
 * outside dismissal and the dismiss button to onDismissed. DialogButtons lays out one or two
 * equal-width outlined buttons in a row, with an optional caller-supplied composable below them.
 * The caller owns the visibility flag, so the dialog stays up until the caller sets showDialog to
 * false.
 */
package com.galvitor.core.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.galvitor.core.ui.compose.button.OutlinedButtonComposable
import com.galvitor.core.ui.theme.Dimensions

@Composable
fun DialogComposable(
    showDialog: Boolean,
    bodyText: String,
    onDismissed: () -> Unit,
    dismissButtonText: String,
    onConfirmed: (() -> Unit)? = null,
    confirmButtonText: String = "",
    alternativeOption: (@Composable () -> Unit)? = null
) {
    // When the flag is false, AlertDialog leaves composition entirely, which is what closes the
    // dialog.
    if (showDialog) {
        // Back presses and taps outside call onDismissed, the same callback as the dismiss button.
        // All buttons live in confirmButton, and the dismissButton slot is left unset.
        AlertDialog(
            onDismissRequest = onDismissed,
            confirmButton = {
                DialogButtons(
                    onDismissed,
                    dismissButtonText,
                    onConfirmed,
                    confirmButtonText,
                    alternativeOption

                )
            },
            title = {
                Text(
                    text = bodyText,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                    style = MaterialTheme.typography.h3
                )
            }
        )
    }
}

@Composable
private fun DialogButtons(
    onDismissed: () -> Unit,
    dismissButtonText: String,
    onConfirmed: (() -> Unit)?,
    confirmButtonText: String,
    alternativeOption: (@Composable () -> Unit)?
) {
    Column(
        modifier = Modifier
            .padding(bottom = Dimensions.NORMAL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.LARGE),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The dismiss button is always present at the start of the row.
            OutlinedButtonComposable(
                onClick = onDismissed,
                text = dismissButtonText,
                modifier = Modifier
                    .weight(1F),
            )
            // confirmButtonText is read only inside this branch, so it is ignored when onConfirmed
            // is null.
            if (onConfirmed != null) {
                Spacer(modifier = Modifier.width(Dimensions.LARGE))
                // Both buttons use weight(1F), so they split the row evenly around the spacer. A
                // lone dismiss button takes the full width.
                OutlinedButtonComposable(
                    onClick = onConfirmed,
                    text = confirmButtonText,
                    modifier = Modifier
                        .weight(1F),
                )
            }
        }
        // Extra content is placed below the button row, start-aligned and separated by NORMAL top
        // padding.
        if (alternativeOption != null) {
            Box(
                modifier = Modifier
                    .padding(top = Dimensions.NORMAL),
                contentAlignment = Alignment.TopStart,
            ) {
                alternativeOption()
            }
        }
    }

}
