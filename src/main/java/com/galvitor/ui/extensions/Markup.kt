/*
 * Pairs a marker character with the span style it toggles.
 */
package com.galvitor.ui.extensions

import androidx.compose.ui.text.SpanStyle

internal data class Markup(val identifier: Char, val spanStyle: SpanStyle)
