// Stand-in for Material 2 (androidx.compose.material) over material3: the circular progress indicator, handed on to
// material3's, in the file (ProgressIndicatorKt) and form where served libraries built on Material 2 (accompanist's
// swipe-refresh indicator) look for it; it goes round as Text.kt's linear one does.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Square
) = androidx.compose.material3.CircularProgressIndicator(indeterminateProgress(), modifier, color, strokeWidth, backgroundColor, strokeCap)
