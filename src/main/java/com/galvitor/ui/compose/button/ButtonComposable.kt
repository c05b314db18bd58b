/*
 * Three wrappers over Material's filled, outlined and text buttons share one private label, which
 * swaps the text for a 20 dp spinner while loading. Loading also disables the filled and text
 * buttons, so taps do nothing until it ends. The outlined button has no loading state.
 */
package com.galvitor.ui.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvitor.ui.compose.LoadingSpinner
import com.galvitor.ui.theme.outlinedButtonBorderColor

/**
 * The app's buttons: the label in the button style, or a spinner in its place while loading.
 */
@Composable
fun ButtonComposable(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    isLoading: Boolean = false
) {
    // Enabled depends only on isLoading, so callers cannot disable this button any other way;
    // while loading it also takes the disabled colours from the colors argument.
    Button(onClick = onClick, modifier = modifier, enabled = !isLoading, border = border, colors = colors) {
        ButtonLabel(text, isLoading)
    }
}

@Composable
fun OutlinedButtonComposable(
    onClicked: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    // The border and content colours are fixed from the theme, so callers can change only the
    // padding and the enabled state.
    OutlinedButton(
        onClick = onClicked,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(1.dp, MaterialTheme.colors.outlinedButtonBorderColor),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.onSurface),
        contentPadding = contentPadding
    ) {
        // Passing false means this button always shows its text.
        ButtonLabel(text, false)
    }
}

@Composable
fun TextButtonComposable(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // The button is disabled when either flag says so; for example enabled=true with loading=true
    // gives false.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface)
    ) {
        ButtonLabel(text, loading)
    }
}

@Composable
private fun ButtonLabel(text: String, isLoading: Boolean) {
    // The spinner replaces the text rather than sitting beside it.
    if (isLoading) {
        LoadingSpinner(modifier = Modifier.size(20.dp))
    } else {
        Text(text = text, style = MaterialTheme.typography.button)
    }
}
