/*
 * Wraps a single-line BasicTextField whose value is fully controlled by the caller through text
 * and onValueChange. While the text is empty, the hint is drawn in its place at medium alpha with
 * the same style.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import com.galvitor.ui.extensions.normal

@Composable
fun EditTextComposable(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "",
    style: TextStyle = MaterialTheme.typography.h2.normal(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true
    ) { innerTextField ->
        if (text.isEmpty()) {
            Text(
                modifier = Modifier.alpha(ContentAlpha.medium),
                text = hint,
                style = style
            )
        } else {
            innerTextField()
        }
    }
}
