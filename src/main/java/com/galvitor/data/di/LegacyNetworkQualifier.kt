/*
 * Holds Koin qualifiers that tell apart same-typed definitions in legacy networking modules.
 */
package com.galvitor.data.di

import org.koin.core.qualifier.named

object LegacyNetworkQualifier {

    // Legacy Carlos Place Service
    val carlosPlace =   named("CarlosPlaceService")
    val baseUrl =       named("baseUrl")
    val salesForce =    named("salesForce")
}
