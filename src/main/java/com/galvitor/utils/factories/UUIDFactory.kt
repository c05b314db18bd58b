/*
 * Produces a random version 4 UUID as standard hyphenated text on each call.
 */
package com.galvitor.utils.factories

import java.util.UUID

class UUIDFactory {

	fun randomString(): String = UUID.randomUUID().toString()
}
