package com.galvitor.data.api.common

import com.galvitor.data.common.Url
import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.data.persistence.SharedPreferenceKeys

/**
 * Only the www host is required. No entry overrides drawerApiHost, so every environment uses the
 * production API host for it.
 */
enum class MatchesApiEnvironment(
    val label: String,
    private val wwwHost: String,
    private val apiHost: String = API_HOST_PROD,
    private val returnsHost: String = RETURNS_HOST_PROD,
    private val drawerApiHost: String = API_HOST_PROD
) {
    /**
     * BETA keeps the production API and returns hosts.
     */
    PRODUCTION(PROD, WWW_HOST_PROD),
    BETA("Beta", WWW_HOST_BETA),
    INTEGRATION("Integration", WWW_HOST_INTG, API_HOST_INTG, RETURNS_HOST_INTG),
    DEV9("Dev9", WWW_HOST_DEV9, API_HOST_INTG, RETURNS_HOST_INTG),
    REGRESSION("Regression", WWW_HOST_REGR, API_HOST_INTG, RETURNS_HOST_INTG),
    /**
     * LOCAL serves every host from the backend stand-in, over plain http, at the host:port given by
     * the system property galvitor.api.host, read each time a URL is built.
     */
    LOCAL("Local", LOCAL_HOST, LOCAL_HOST, LOCAL_HOST, LOCAL_HOST);

    private val String.withHttps
        get() = if (this == LOCAL_HOST) "http://" + System.getProperty(LOCAL_HOST_PROPERTY, "localhost:8080") else "https://$this"

    val wwwUrl get() = Url(wwwHost.withHttps)
    val apiUrl get() = Url(apiHost.withHttps)
    val returnsUrl get() = Url(returnsHost.withHttps)
    val drawerApiUrl get() = Url(drawerApiHost.withHttps)

    /**
     * Empty for PRODUCTION, so production shows no label; BETA gives "Beta".
     */
    val headerLabel get() = if (label == PROD) "" else label
}

private const val PROD = "Production"
const val WWW_HOST_PROD = "www.shop.example"
const val WWW_HOST_BETA = "beta.shop.example"
const val WWW_HOST_DEV9 = "dev9.shop.example"
const val WWW_HOST_INTG = "integration.shop.example"
const val WWW_HOST_REGR = "regression.shop.example"

private const val API_HOST_PROD = "api.shop.example"
private const val API_HOST_INTG = "api.integration.shop.example"

private const val LOCAL_HOST = "localhost"
const val LOCAL_HOST_PROPERTY = "galvitor.api.host"

private const val RETURNS_HOST_PROD = "returns.shop.example"
private const val RETURNS_HOST_INTG = "returns.integration.shop.example"

/**
 * One entry per environment in declaration order, derived from the www host only.
 */
val allBaseUrls = MatchesApiEnvironment.entries.map { it.wwwUrl.asBaseUrl }.toTypedArray()
val allDomains = MatchesApiEnvironment.entries.map { it.wwwUrl.domain }.toTypedArray()

val KeyValueDatabase.currentApiEnv: MatchesApiEnvironment
    get() {
        // A missing label takes the system property of the same name (how the tests and the start
        // command point the app at the backend stand-in); an empty or unknown one falls back to
        // PRODUCTION. Labels must stay unique and unchanged, or saved choices stop matching.
        val savedLabel = getString(SharedPreferenceKeys.Debug.MATCHES_API_ENVIRONMENT, System.getProperty("matches-api-environment", ""))
        return MatchesApiEnvironment.entries.firstOrNull { it.label == savedLabel }
            ?: MatchesApiEnvironment.PRODUCTION
    }
