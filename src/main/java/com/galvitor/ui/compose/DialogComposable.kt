/*
 * Shows a modal alert dialog with centred body text and a row of outlined buttons beneath it.
 * DialogComposable composes nothing unless showDialog is true. It passes its callbacks and labels
 * on to DialogButtons, which lays out the dismiss button, an optional confirm button and an
 * optional extra composable below them. The caller owns the visibility flag, so the dialog only
 * closes when the caller sets showDialog to false, for example from onDismissed.
 */
package com.galvitor.ui.compose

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

import com.galvitor.ui.compose.button.OutlinedButtonComposable
import com.galvitor.ui.theme.Dimensions

/**
 * confirmButtonText defaults to empty and is only read when onConfirmed is non-null, so callers
 * passing a confirm action should also pass its label.
 */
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
    // When the flag is false, nothing is composed, so the dialog leaves the screen on the next
    // recomposition after the caller changes it.
    if (showDialog) {
        // onDismissRequest reuses the dismiss button's callback, so closing the dialog from
        // outside it and pressing the dismiss button take the same path.
        AlertDialog(
            onDismissRequest = onDismissed,
            buttons = {
                DialogButtons(
                    onDismissed = onDismissed,
                    dismissButtonText = dismissButtonText,
                    onConfirmed = onConfirmed,
                    confirmButtonText = confirmButtonText,
                    alternativeOption = alternativeOption
                )
            },
            text = {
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
    onConfirmed: (() -> Unit)? = null,
    confirmButtonText: String,
    alternativeOption: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(bottom = Dimensions.NORMAL)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.LARGE)
        ) {
            // Both buttons get weight 1f, so with a confirm action they split the row equally
            // around the spacer; without one the dismiss button fills the row.
            OutlinedButtonComposable(
                onClicked = onDismissed,
                text = dismissButtonText,
                modifier = Modifier.weight(1f)
            )

            // The confirm button is only shown when a confirm action is given
            onConfirmed?.let {
                // The spacer sits inside the let, so no gap is left when there is no confirm
                // button.
                Spacer(modifier = Modifier.width(Dimensions.LARGE))

                OutlinedButtonComposable(
                    onClicked = it,
                    text = confirmButtonText,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // The extra composable gets its own centred box under the button row, with top padding;
        // when it is null nothing is added.
        alternativeOption?.let {
            Box(
                modifier = Modifier.padding(top = Dimensions.NORMAL),
                contentAlignment = Alignment.Center
            ) {
                it()
            }
        }
    }
}
