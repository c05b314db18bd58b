/*
 * Supplies the current Language to composables, defaulting to English when no provider sets one.
 */
package com.galvitor.ui.compose.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import com.galvitor.data.models.localisation.Language

val LocalLanguage = staticCompositionLocalOf { Language.ENGLISH }
