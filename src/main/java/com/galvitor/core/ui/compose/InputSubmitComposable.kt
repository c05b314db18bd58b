/*
 * Draws a bordered row with a text field and a submit button, and caps input at
 * MAX_PROMO_CODE_LENGTH characters. InputSubmitComposable holds the field's TextFieldValue state
 * and passes it to the private Input. Input writes accepted edits back into that state and reports
 * them through onValueChange. Text is submitted by the button or the keyboard Done action, and
 * Done is ignored when the field is empty or loading is true. The preview wraps the component in
 * the app theme with no-op callbacks.
 */
package com.galvitor.core.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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

import com.galvitor.core.ui.compose.button.TextButtonComposable
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.theme.GalviTorTheme
import com.galvitor.core.ui.theme.getOutlinedButtonBorderColor

/**
 * An edit that would make the text longer than this is dropped whole, not truncated, so pasting 30
 * characters leaves the field unchanged.
 */
private const val MAX_PROMO_CODE_LENGTH = 24

@Composable
@ExperimentalComposeUiApi
fun InputSubmitComposable(
    buttonText: String,
    modifier: Modifier = Modifier,
    hint: String = "",
    inputText: String = "",
    loading: Boolean = false,
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = modifier
                .border(
                    width = Dimensions.EDIT_TEXT_BORDER_THICKNESS,
                    color = MaterialTheme.colors.getOutlinedButtonBorderColor()
                )
        ) {
            // remember has no keys, so inputText only seeds the first composition; later changes
            // to inputText do not reset the field while it stays composed.
            val inputState = remember { mutableStateOf(TextFieldValue(inputText)) }
            // Text "ABC" gives true when not loading, and false while loading; an empty field
            // always gives false.
            val hasText = inputState.value.text.isNotEmpty() && loading.not()
            // While loading, the button gets an empty label and loading = true instead of showing
            // buttonText.
            val text = if (loading) "" else buttonText

            val keyboardController = LocalSoftwareKeyboardController.current
            // The onSubmit wrapper captures this composition's hasText, so pressing Done with an
            // empty field or while loading does nothing.
            Input(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = inputState,
                hint = hint,
                onValueChange = onValueChange,
                onSubmit = { if (hasText) onSubmit(it) }
            )
            // A vertical strip as thick as the border, in the border color, divides the field from
            // the button inside the outlined row.
            Spacer(
                modifier = Modifier
                    .width(Dimensions.EDIT_TEXT_BORDER_THICKNESS)
                    .fillMaxHeight()
                    .background(MaterialTheme.colors.getOutlinedButtonBorderColor())
            )
            // A click hides the soft keyboard, then passes the current field text to onSubmit;
            // hasText reaches the button only as its active flag.
            TextButtonComposable(
                onClick = {
                    keyboardController?.hide()
                    onSubmit(inputState.value.text)
                },
                text = text,
                modifier = Modifier.fillMaxHeight().widthIn(min = 100.dp),
                active = hasText,
                loading = loading
            )
        }
    }
}

/**
 * Shows the caller's state and writes accepted edits back into it, so the parent's inputState is
 * the only copy of the text.
 */
@Composable
@ExperimentalComposeUiApi
private fun Input(
    modifier: Modifier = Modifier,
    state: MutableState<TextFieldValue>,
    hint: String = "",
    onValueChange: (String) -> Unit,
    onSubmit: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Characters capitalization only asks the keyboard for capitals and does not change typed
    // text; the transparent background and indicator leave the row border as the only outline.
    TextField(
        modifier = modifier,
        value = state.value,
        onValueChange = {
            if (it.text.length <= MAX_PROMO_CODE_LENGTH) {
                // This write makes a typed character appear; a rejected edit leaves state
                // unchanged and skips onValueChange.
                state.value = it
                onValueChange(it.text)
            }
        },
        placeholder = {
            Text(
                text = hint,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.alpha(ContentAlpha.disabled)
            )
        },
        textStyle = MaterialTheme.typography.body1,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            onSubmit(state.value.text)
        }),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            cursorColor = MaterialTheme.colors.primary
        )
    )
}

/**
 * With no initial text, the preview shows the hint and an inactive button.
 */
@Composable
@Preview
@ExperimentalComposeUiApi
private fun InputSubmitPreview() {
    GalviTorTheme {
        InputSubmitComposable(
            buttonText = "APPLY",
            hint = "Enter promo code",
            onValueChange = {},
            onSubmit = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}
