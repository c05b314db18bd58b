/*
 * Pairs each backend environment with base URLs for the product, recommendation and search APIs;
 * products and recommendations share the versioned path, while search uses the bare host.
 */
package com.galvitor.network.services.environment

enum class MatchesApiEnvironment(
    val productsApiUrl: String,
    val recommendationsApiUrl: String,
    val searchApiUrl: String
) {
    PRODUCTION(
        PRODUCTION_HOST_V1, PRODUCTION_HOST_V1, PRODUCTION_HOST
    ),
    INTEGRATION(
        INTEGRATION_HOST_V1, INTEGRATION_HOST_V1, INTEGRATION_HOST
    );

    private companion object {

        @Deprecated("")
        const val PRODUCTION_HOST = "https://api.shop.example/"
        @Deprecated("")
        const val PRODUCTION_HOST_V1 = "${PRODUCTION_HOST}api/v1/"
        @Deprecated("")
        const val INTEGRATION_HOST = "https://api.integration.shop.example/"
        @Deprecated("")
        const val INTEGRATION_HOST_V1 = "${INTEGRATION_HOST}api/v1/"
    }
}
