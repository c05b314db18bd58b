/*
 * Fixed label strings for the three possible dialog answers.
 */
package com.galvitor.ui.tracking

enum class DialogResponse(val value: String) {
    POSITIVE("Positive"),
    NEGATIVE("Negative"),
    ASK_ME_LATER("Ask Me Later")
}
