/*
 * Wraps content in MaterialTheme with the shared colours and shapes and a typography built for the
 * view model's selected language, which is also provided as LocalLanguage. The snackbar variant
 * differs only in setting body2 to 14sp.
 */
package com.galvitor.core.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.sp
import com.galvitor.core.ui.compose.compositions.LocalLanguage
import com.galvitor.core.ui.viewmodels.GalviTorThemeViewModel
import org.koin.androidx.compose.getViewModel

@Composable
fun GalviTorTheme(
    model: GalviTorThemeViewModel = getViewModel(),
    content: @Composable () -> Unit
) {
    // buildTypography reads LocalLanguage.current, which sees the selected language only because
    // the call sits inside this provider's lambda.
    CompositionLocalProvider(LocalLanguage provides model.selectedLanguage) {
        MaterialTheme(
            colors = colourPalette,
            typography = buildTypography(LocalLanguage.current),
            shapes = shapes,
            content = content
        )
    }
}

@Composable
fun GalviTorSnackbarTheme(
    model: GalviTorThemeViewModel = getViewModel(),
    content: @Composable () -> Unit
) {
    // Same setup as GalviTorTheme, so snackbars follow the selected language.
    CompositionLocalProvider(LocalLanguage provides model.selectedLanguage) {
        val typography = buildTypography(LocalLanguage.current)

        MaterialTheme(
            colors = colourPalette,
            typography = typography.copy(
                body2 = typography.body2.copy(
                    fontSize = 14.sp
                )
            ),
            shapes = shapes,
            content = content
        )
    }
}
