package com.galvitor.data.common

/**
 * The domains PerimeterX protects.
 */
object PerimeterXConstants {
    val DOMAINS: List<String> get() = PX_DOMAINS
}
