/*
 * Pairs a marker character with the style applied to the text it encloses.
 */
package com.galvitor.core.ui.extensions

import androidx.compose.ui.text.SpanStyle

data class Markup(val identifier: Char, val spanStyle: SpanStyle)
