/*
 * Lists six ISO 4217 currency codes as enum constants, in alphabetical order.
 */
package com.galvitor.data.common

enum class SupportedCurrencies {
    AUD,
    EUR,
    GBP,
    HKD,
    JPY,
    USD
}
