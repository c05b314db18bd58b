/*
 * Enumerates the origins of an add, each paired with a fixed string key.
 */
package com.galvitor.core.models.tracking

enum class AddSource(val key: String) {
    GIFT_CARD("gift_card"),
    PDP("pdp")
}
