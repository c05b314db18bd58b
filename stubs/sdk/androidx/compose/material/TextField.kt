// Stand-in for Material 2 (androidx.compose.material) over material3: TextField and its colours, handed on to
// material3's TextField.
package androidx.compose.material

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A class around material3's colours, whereas Material 2's TextFieldColors is an interface that
 * callers can implement.
 */
class TextFieldColors internal constructor(internal val colors: androidx.compose.material3.TextFieldColors)

object TextFieldDefaults {
    /**
     * Offers only five of Material 2's colour parameters; disabled, error, label and icon colours
     * fall back to material3's defaults.
     */
    @Composable
    fun textFieldColors(
        textColor: Color = LocalContentColor.current.copy(LocalContentAlpha.current),
        backgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        cursorColor: Color = MaterialTheme.colors.primary,
        focusedIndicatorColor: Color = MaterialTheme.colors.primary.copy(alpha = ContentAlpha.high),
        unfocusedIndicatorColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.42f)
    ) = TextFieldColors(
        androidx.compose.material3.TextFieldDefaults.colors(
            focusedTextColor = textColor, unfocusedTextColor = textColor,
            focusedContainerColor = backgroundColor, unfocusedContainerColor = backgroundColor,
            disabledContainerColor = backgroundColor, cursorColor = cursorColor,
            focusedIndicatorColor = focusedIndicatorColor, unfocusedIndicatorColor = unfocusedIndicatorColor
        )
    )
}

/**
 * Lacks Material 2's label, isError, readOnly, visualTransformation, maxLines and shape
 * parameters.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = androidx.compose.material3.LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) = androidx.compose.material3.TextField(
    value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled, textStyle = textStyle,
    placeholder = placeholder, leadingIcon = leadingIcon, trailingIcon = trailingIcon,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine, colors = colors.colors
)

@Composable
fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = androidx.compose.material3.LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) = androidx.compose.material3.TextField(
    value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled, textStyle = textStyle,
    placeholder = placeholder, leadingIcon = leadingIcon, trailingIcon = trailingIcon,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine, colors = colors.colors
)
