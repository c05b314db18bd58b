/*
 * Holds one shared string constant whose value equals its own name.
 */
package com.galvitor.core.constants

object LoggingConstants {
    const val IMPORTANT = "IMPORTANT"
}
