// Stand-in for Material 2 (androidx.compose.material) over material3: buttons, their colours and defaults,
// selection controls, menus and the alert dialog, handed on to material3's.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Material 2 button colours: material3's, made from a background and a content colour. */
class ButtonColors internal constructor(internal val colors: androidx.compose.material3.ButtonColors)

object ButtonDefaults {
    val MinHeight: Dp = 36.dp
    val ContentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

    /**
     * Unlike Material 2, which lays the 12% onSurface disabled background over the surface colour,
     * this default passes it on still translucent.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ) = ButtonColors(
        androidx.compose.material3.ButtonDefaults.buttonColors(
            backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor
        )
    )

    /**
     * The disabled container is always transparent here and in textButtonColors, where Material 2
     * keeps backgroundColor for a disabled button.
     */
    @Composable
    fun outlinedButtonColors(
        backgroundColor: Color = MaterialTheme.colors.surface,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ) = ButtonColors(
        androidx.compose.material3.ButtonDefaults.outlinedButtonColors(backgroundColor, contentColor, Color.Transparent, disabledContentColor)
    )

    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ) = ButtonColors(
        androidx.compose.material3.ButtonDefaults.textButtonColors(backgroundColor, contentColor, Color.Transparent, disabledContentColor)
    )
}

/**
 * Material3's Button keeps to its own minimum height, so MinHeight above is never applied, unlike
 * Material 2's 36 dp minimum; with no elevation parameter, material3's default elevation applies.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material3.Button(
    onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors.colors,
    border = border, contentPadding = contentPadding, content = content
)

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colors.onSurface.copy(alpha = 0.12f)),
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material3.OutlinedButton(
    onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors.colors,
    border = border, contentPadding = contentPadding, content = content
)

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material3.TextButton(
    onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors.colors,
    border = border, contentPadding = contentPadding, content = content
)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
    androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

@Composable
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true) =
    androidx.compose.material3.RadioButton(selected, onClick, modifier, enabled)

@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true) =
    androidx.compose.material3.Checkbox(checked, onCheckedChange, modifier, enabled)

class SwitchColors internal constructor(internal val colors: androidx.compose.material3.SwitchColors)

object SwitchDefaults {
    // Disabled thumb and track colours come from material3's defaults rather than being derived
    // from these colours as in Material 2.
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.secondary,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface
    ) = SwitchColors(
        androidx.compose.material3.SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedThumbColor.copy(alpha = 0.54f),
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = MaterialTheme.colors.onSurface.copy(alpha = 0.38f)
        )
    )
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors()
) = androidx.compose.material3.Switch(
    checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled,
    colors = colors.colors, interactionSource = interactionSource
)

@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) = androidx.compose.material3.DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)

/** Material 2's item takes its whole content as a row; material3's takes it as the item's text. */
@Composable
fun DropdownMenuItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material3.DropdownMenuItem(
    text = { androidx.compose.foundation.layout.Row(content = content) },
    onClick = onClick, modifier = modifier, enabled = enabled
)

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor)
) = androidx.compose.material3.AlertDialog(
    onDismissRequest = onDismissRequest, confirmButton = confirmButton, modifier = modifier,
    dismissButton = dismissButton, title = title, text = text, shape = shape,
    containerColor = backgroundColor, textContentColor = contentColor, titleContentColor = contentColor
)

/** The overload whose buttons are one slot below the title and text. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    buttons: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor)
) = androidx.compose.material3.AlertDialog(onDismissRequest = onDismissRequest, modifier = modifier) {
    // Material 2 styles the title as subtitle1 and the text as body2 at medium alpha; here both
    // are drawn in the surrounding text style, with no gap between them.
    Surface(shape = shape, color = backgroundColor, contentColor = contentColor) {
        androidx.compose.foundation.layout.Column {
            androidx.compose.foundation.layout.Box(Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp)) {
                androidx.compose.foundation.layout.Column {
                    title?.invoke()
                    text?.invoke()
                }
            }
            androidx.compose.foundation.layout.Box(Modifier.padding(top = 16.dp)) { buttons() }
        }
    }
}
