/*
 * Supplies the current Language down the composition tree, defaulting to English when no provider
 * sets one.
 */
package com.galvitor.core.ui.compose.compositions

import androidx.compose.runtime.compositionLocalOf
import com.galvitor.core.models.localisation.Language

val LocalLanguage =
    compositionLocalOf<Language> {
        Language.ENGLISH
    }
