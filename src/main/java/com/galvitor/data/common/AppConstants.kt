/*
 * Shared top-level mutable list of domains, starting with one entry.
 */
package com.galvitor.data.common

val PX_DOMAINS = arrayListOf("galvitor.com")
