/*
 * Wraps content in Material theming that uses the shared palette and shapes, with typography built
 * for the selected language. Each theme provides the view model's selectedLanguage as
 * LocalLanguage and reads it back inside that provider, so buildTypography sees the new value. The
 * snackbar theme changes only body2, setting it to 14sp.
 */
package com.galvitor.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.sp

import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.viewmodels.GalviTorThemeViewModel

import org.koin.androidx.compose.koinViewModel

/**
 * By default viewModel comes from Koin, but a caller can pass its own instance.
 */
@Composable
fun GalviTorTheme(
    viewModel: GalviTorThemeViewModel = koinViewModel(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalLanguage provides viewModel.selectedLanguage
    ) {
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
    viewModel: GalviTorThemeViewModel = koinViewModel(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalLanguage provides viewModel.selectedLanguage
    ) {
        val typography = buildTypography(LocalLanguage.current)
        MaterialTheme(
            colors = colourPalette,
            typography = typography.copy(body2 = typography.body2.copy(fontSize = 14.sp)),
            shapes = shapes,
            content = content
        )
    }
}
