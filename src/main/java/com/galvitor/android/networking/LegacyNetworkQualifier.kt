/*
 * Holds named Koin string qualifiers, each picking out one of several same-typed network
 * dependencies at injection and binding sites.
 */
package com.galvitor.android.networking

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object LegacyNetworkQualifier {

    val carlosPlace: StringQualifier = named("CarlosPlaceService")

    val firebase: StringQualifier = named("firebase")

    val baseUrl: StringQualifier = named("baseUrl")

    val salesForce: StringQualifier = named("salesForce")
}
