/*
 * Route strings for the two destinations in the listings host's NavHost.
 */
package com.galvitor.listings.feature.ui

sealed class ListingsRoute(val route: String) {
    object Listings : ListingsRoute("listings")
    object Filters : ListingsRoute("filters")
}
