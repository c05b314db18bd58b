/*
 * Shows a bordered row holding a text field and a submit button, split by a thin vertical bar, for
 * entering and submitting a short code. The public composable owns the field's text in remembered
 * state and passes it to the private Input, which enforces a length cap and reports each accepted
 * edit through onValueChange. Text can be submitted from the button or from the keyboard's Done
 * action. Both paths hide the soft keyboard and pass the current text to onSubmit.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvitor.ui.compose.button.TextButtonComposable
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.GalviTorTheme
import com.galvitor.ui.theme.outlinedButtonBorderColor

/**
 * An edit that would exceed this length is dropped whole, not cut short. For example, pasting 30
 * characters into an empty field leaves it empty.
 */
private const val MAX_PROMO_CODE_LENGTH = 24

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InputSubmitComposable(
    buttonText: String,
    modifier: Modifier = Modifier,
    hint: String = "",
    inputText: String = "",
    loading: Boolean = false,
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit
) {

    Column {
        Row(
            modifier = modifier.border(
                Dimensions.EDIT_TEXT_BORDER_THICKNESS,
                MaterialTheme.colors.outlinedButtonBorderColor
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // remember has no keys, so inputText is read only on first composition. Later changes
            // to inputText from the caller do not reset the field.
            val textState = remember { mutableStateOf(TextFieldValue(inputText)) }
            // Recomputed on every recomposition. Text "ABC" with loading false gives true, while
            // empty text or loading true gives false.
            val enabled = textState.value.text.isNotEmpty() && !loading
            // The button label is blank while loading is true.
            val formattedButtonText = if (loading) "" else buttonText
            val keyboard = LocalSoftwareKeyboardController.current

            // The Done key submits only when enabled holds, using the enabled value from the
            // latest composition.
            Input(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                textState = textState,
                hint = hint,
                onValueChange = onValueChange,
                onSubmit = { if (enabled) onSubmit(it) }
            )
            // Vertical divider between the text field and the button
            Spacer(
                modifier = Modifier
                    .width(Dimensions.EDIT_TEXT_BORDER_THICKNESS)
                    .fillMaxHeight()
                    .background(MaterialTheme.colors.outlinedButtonBorderColor)
            )
            // This click handler does not recheck enabled itself. It hides the keyboard and sends
            // the text held in textState.
            TextButtonComposable(
                onClick = {
                    keyboard?.hide()
                    onSubmit(textState.value.text)
                },
                text = formattedButtonText,
                modifier = Modifier.fillMaxHeight().widthIn(min = 100.dp),
                enabled = enabled,
                loading = loading
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun Input(
    modifier: Modifier = Modifier,
    textState: MutableState<TextFieldValue>,
    hint: String = "",
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
) {

    // May be null, hence the safe call when hiding the keyboard on Done.
    val keyboard = LocalSoftwareKeyboardController.current
    // A transparent background and focus indicator leave the outer Row's border as the field's
    // only frame.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        cursorColor = MaterialTheme.colors.onSurface,
        focusedIndicatorColor = Color.Transparent
    )

    TextField(
        value = textState.value,
        onValueChange = {
            if (it.text.length <= MAX_PROMO_CODE_LENGTH) {
                // The full TextFieldValue is stored, so the cursor and selection are kept along
                // with the text. A rejected edit leaves the state untouched, so the field keeps
                // showing its previous value.
                textState.value = it
                // Called only for accepted edits, after the state has been updated.
                onValueChange(it.text)
            }
        },
        modifier = modifier,
        textStyle = MaterialTheme.typography.body1,
        placeholder = {
            Text(
                text = hint,
                modifier = Modifier.alpha(ContentAlpha.medium),
                style = MaterialTheme.typography.body1
            )
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboard?.hide()
            onSubmit(textState.value.text)
        }),
        colors = colors,
    )
}

/**
 * The preview starts with empty input, so enabled is false and the button is shown disabled.
 */
@Composable
@Preview
private fun InputSubmitPreview() {
    GalviTorTheme {
        InputSubmitComposable(
            inputText = "",
            hint = "Hint",
            buttonText = "SUBMIT",
            onSubmit = {},
            onValueChange = { })
    }
}
