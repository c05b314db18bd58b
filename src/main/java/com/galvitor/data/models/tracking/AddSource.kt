package com.galvitor.data.models.tracking

/**
 * The key, not the constant name, is the stored string, so renaming a constant keeps it.
 */
enum class AddSource(val key: String) {
  /**
   * Gift card flow
   */
  GIFT_CARD("gift_card"),

  /**
   * Product Page
   */
  PDP("pdp"),
}
