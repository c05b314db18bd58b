/*
 * Wraps a Material TextField as a controlled field: the caller owns the text and gets each edit
 * through onValueChange, so typed characters show only once the caller passes the new value back
 * as text. The hint is drawn as a dimmed placeholder in the same style as the text, and the field
 * has a transparent background and focused underline. The preview renders the field in several
 * states with no-op change handlers.
 */
package com.galvitor.core.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvitor.core.ui.theme.GalviTorTheme

@Composable
fun EditTextComposable(
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String = "",
    style: TextStyle = MaterialTheme.typography.body1,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit
) {
    // Row places children at the top, but the TextField overrides this for itself by centering
    // vertically within the row.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        TextField(
            text, onValueChange,
            modifier = Modifier.align(Alignment.CenterVertically),
            textStyle = style,
            placeholder = {
                Text(
                    hint,
                    modifier = Modifier
                        .alpha(ContentAlpha.disabled)
                        .align(Alignment.CenterVertically),
                    style = style
                )
            },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = MaterialTheme.colors.primary,
                focusedIndicatorColor = Color.Transparent,
            )
        )
    }
}

/**
 * Each sample passes an empty change lambda, so its text stays fixed in the preview.
 */
@Preview
@Composable
fun EditTextPreview() {
    // The theme wrapper supplies the MaterialTheme typography and colors that the defaults read.
    GalviTorTheme {
        Column {
            EditTextComposable(
                text = "Preview",
            ) {
            }
            // Vertical padding of 4.dp on an empty Spacer yields an 8.dp gap, 4.dp above plus 4.dp
            // below.
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            EditTextComposable(
                isError = true
            ) {
            }
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            // All defaults apply here, so this sample shows empty text with an empty hint.
            EditTextComposable {
            }
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            EditTextComposable(
                text = "Preview",
                hint = "HINT",
            ) {
            }
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            EditTextComposable(
                text = "Preview",
                hint = "HINT",
                isError = true
            ) {
            }
        }
    }
}
