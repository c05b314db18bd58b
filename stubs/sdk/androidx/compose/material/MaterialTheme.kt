// Stand-in for Material 2 (androidx.compose.material, not served by the registry) over material3:
// the theme (Colors, Typography, Shapes, MaterialTheme) and the content colour/alpha locals. Only the members
// the app's Compose files call; the theme is handed on to material3's MaterialTheme so its components use it.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme as M3Theme

class Colors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onError: Color,
    val isLight: Boolean
)

fun lightColors(
    primary: Color = Color(0xFF6200EE),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = Color(0xFF018786),
    background: Color = Color.White,
    surface: Color = Color.White,
    error: Color = Color(0xFFB00020),
    onPrimary: Color = Color.White,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black,
    onSurface: Color = Color.Black,
    onError: Color = Color.White
): Colors = Colors(
    primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
    onPrimary, onSecondary, onBackground, onSurface, onError, true
)

val Colors.primarySurface: Color get() = if (isLight) primary else surface

/**
 * Material 2's default styles also set font weights and letter spacing (h1 is light with negative
 * tracking); these set only font sizes.
 */
class Typography(
    val h1: TextStyle = TextStyle(fontSize = 96.sp),
    val h2: TextStyle = TextStyle(fontSize = 60.sp),
    val h3: TextStyle = TextStyle(fontSize = 48.sp),
    val h4: TextStyle = TextStyle(fontSize = 34.sp),
    val h5: TextStyle = TextStyle(fontSize = 24.sp),
    val h6: TextStyle = TextStyle(fontSize = 20.sp),
    val subtitle1: TextStyle = TextStyle(fontSize = 16.sp),
    val subtitle2: TextStyle = TextStyle(fontSize = 14.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp),
    val body2: TextStyle = TextStyle(fontSize = 14.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val overline: TextStyle = TextStyle(fontSize = 10.sp)
) {
    fun copy(
        h1: TextStyle = this.h1, h2: TextStyle = this.h2, h3: TextStyle = this.h3, h4: TextStyle = this.h4,
        h5: TextStyle = this.h5, h6: TextStyle = this.h6, subtitle1: TextStyle = this.subtitle1,
        subtitle2: TextStyle = this.subtitle2, body1: TextStyle = this.body1, body2: TextStyle = this.body2,
        button: TextStyle = this.button, caption: TextStyle = this.caption, overline: TextStyle = this.overline
    ) = Typography(h1, h2, h3, h4, h5, h6, subtitle1, subtitle2, body1, body2, button, caption, overline)
}

class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(4.dp),
    val large: CornerBasedShape = RoundedCornerShape(0.dp)
)

private val LocalColors = staticCompositionLocalOf { lightColors() }
private val LocalTypography = staticCompositionLocalOf { Typography() }
private val LocalShapes = staticCompositionLocalOf { Shapes() }

/** Material 2's content colour is material3's. */
val LocalContentColor: ProvidableCompositionLocal<Color> get() = androidx.compose.material3.LocalContentColor

/** Alpha applied to content (text, icons) drawn in the current content colour. */
val LocalContentAlpha: ProvidableCompositionLocal<Float> = compositionLocalOf { 1f }

/**
 * These values are fixed. Material 2 picks them by content colour luminance and theme lightness,
 * giving 0.87 and 0.60 for high and medium on low-contrast content; only disabled is the same in
 * both.
 */
object ContentAlpha {
    val high: Float @Composable get() = 1f
    val medium: Float @Composable get() = 0.74f
    val disabled: Float @Composable get() = 0.38f
}

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) =
    androidx.compose.material3.ProvideTextStyle(value, content)

object MaterialTheme {
    val colors: Colors @Composable get() = LocalColors.current
    val typography: Typography @Composable get() = LocalTypography.current
    val shapes: Shapes @Composable get() = LocalShapes.current
}

/** Provides the Material 2 theme and hands it on to material3's theme, body1 as the default text style. */
@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    // The scheme is always light, even when colors.isLight is false, and the two variant colours
    // are not handed on.
    val scheme = androidx.compose.material3.lightColorScheme(
        primary = colors.primary, onPrimary = colors.onPrimary,
        secondary = colors.secondary, onSecondary = colors.onSecondary,
        background = colors.background, onBackground = colors.onBackground,
        surface = colors.surface, onSurface = colors.onSurface,
        error = colors.error, onError = colors.onError
    )
    val m3Typography = androidx.compose.material3.Typography(
        displayLarge = typography.h1, displayMedium = typography.h2, displaySmall = typography.h3,
        headlineMedium = typography.h4, headlineSmall = typography.h5, titleLarge = typography.h6,
        titleMedium = typography.subtitle1, titleSmall = typography.subtitle2,
        bodyLarge = typography.body1, bodyMedium = typography.body2, labelLarge = typography.button,
        bodySmall = typography.caption, labelSmall = typography.overline
    )
    val m3Shapes = androidx.compose.material3.Shapes(small = shapes.small, medium = shapes.medium, large = shapes.large)
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes
    ) {
        M3Theme(colorScheme = scheme, typography = m3Typography, shapes = m3Shapes) {
            // Material 2's theme leaves LocalContentColor alone (black unless a surface sets it);
            // this one sets it to onBackground.
            CompositionLocalProvider(LocalContentColor provides colors.onBackground) {
                ProvideTextStyle(typography.body1, content)
            }
        }
    }
}

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi
