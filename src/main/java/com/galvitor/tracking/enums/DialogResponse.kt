/*
 * Answers to the rate-the-app prompt; value is the text sent as User Sentiment.
 */
package com.galvitor.tracking.enums

enum class DialogResponse(val value: String) {
    POSITIVE("Positive"),
    NEGATIVE("Negative"),
    ASK_ME_LATER("Ask Me Later")
}
