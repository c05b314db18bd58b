// Stand-in for Material 2 (androidx.compose.material) over material3: contentColorFor, in the file (ColorsKt)
// where served libraries built on Material 2 (accompanist's swipe-refresh indicator) look for it.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The content colour that goes with one of the theme's background colours, else the current content colour. */
@Composable
fun contentColorFor(backgroundColor: Color): Color {
    val c = MaterialTheme.colors
    return when (backgroundColor) {
        c.primary, c.primaryVariant -> c.onPrimary
        c.secondary, c.secondaryVariant -> c.onSecondary
        c.background -> c.onBackground
        c.surface -> c.onSurface
        c.error -> c.onError
        else -> LocalContentColor.current
    }
}
