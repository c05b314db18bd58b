/*
 * Parses a URL string into schema, domain, port, path, query arguments and anchor, and rebuilds
 * strings from those parts. The string constructor runs each companion extract function on the
 * whole string separately, so extractPort and extractPath call extractDomain again. Failed
 * extraction yields null or an empty string. SilentException marks expected misses that err does
 * not log, and any other exception is logged as a warning. Query arguments live in a mutable
 * ArgList that addArg, setArg, removeArg and sortQueryArgsAlphabetically change in place,
 * returning this so calls can be chained.
 */
package com.galvitor.data.common

import android.net.Uri
import com.galvitor.data.utilities.logging.MLog

/**
 * As a data class, equals, hashCode and copy cover all six constructor fields, including the
 * private ones.
 */
data class Url(
    private val schema: String?,
    val domain: String,
    private val port: String?,
    var path: String,
    private var queryArgs: ArgList,
    private val anchor: String?
) {

    constructor(href: String) : this(
        extractSchema(href),
        extractDomain(href),
        extractPort(href),
        extractPath(href),
        extractArgList(href),
        extractAnchor(href)
    )

    constructor(uri: Uri) : this(uri.toString())

    /**
     * Falls back to https when schema is null or blank, keeps any port after a colon, and drops
     * path, query and anchor.
     */
    val asBaseUrl: String
        get() = "$schemaOrHttps://$domain${port?.let { ":$it" } ?: ""}"

    val asBaseUrlPath: String
        get() = "$asBaseUrl/"

    /**
     * queryString is empty when there are no arguments, so no bare '?' is ever appended.
     */
    val pathWithQuery get() =
        if (queryString.isNotEmpty()) "$path?$queryString"
        else path

    val queryAsJson: String
        get() = queryArgs.toJson()

    val queryString: String
        get() = if (queryArgs.isNotEmpty()) "${queryArgs}" else ""

    val schemaOrHttps: String
        get() = schema.takeUnless { it.isNullOrBlank() } ?: "https"

    /**
     * copy passes the same ArgList object, so later argument changes on either Url show in both.
     * The argument is parsed by extractPath, so a '?' and everything after it are cut off.
     */
    fun withPath(pathString: String): Url = copy(path = extractPath(pathString))

    /**
     * Builds a new ArgList from the given string's query, so, unlike withPath, the result does not
     * share arguments with this Url.
     */
    fun withPathAndQuery(pathAndQuery: String): Url = copy(
        path = extractPath(pathAndQuery),
        queryArgs = extractArgList(pathAndQuery)
    )

    /**
     * Changes this Url's own ArgList, which may be shared with a withPath copy, and returns the
     * same instance.
     */
    fun sortQueryArgsAlphabetically(): Url = apply {
        queryArgs.sortAlphabeticallyByArgName()
    }

    fun addArg(name: String, value: Any) = apply {
        queryArgs.add(name, value)
    }

    fun setArg(name: String, value: Any) = apply {
        queryArgs.set(name, value)
    }

    fun removeArg(name: String) = apply {
        queryArgs.remove(name)
    }

    /**
     * The first argument with a matching name wins; its value is turned into text with toString,
     * and null means no such argument.
     */
    fun getArg(name: String): String? = queryArgs.find{ it.name == name }?.let { it.value.toString() }

    /**
     * Each present part is appended with its separator: "://" after the schema, ":" before the
     * port, "?" before arguments and "#" before the anchor. A null schema, port or anchor adds
     * nothing.
     */
    override fun toString() = buildString {
        schema?.let { "$it://" }?.run { append(this)}

        this@Url.domain.run { append(this) }

        port?.run { ":${this}" }?.run { append(this)}

        path.run { append(this) }

        if (queryArgs.isNotEmpty())
            "$queryArgs".run { append("?$this") }

        anchor?.run { "#$this" }?.run { append(this) }
    }

    fun toUri(): Uri = Uri.parse(this.toString())

    companion object {

        // Expected misses such as an empty string, no schema, no query or no anchor throw
        // SilentException, so only unexpected errors, for example from bad substring indexes,
        // reach MLog.w.
        private fun err(e: Throwable? = null, message: () -> String) {
            if (e !is SilentException) {
                e?.let { MLog.w(it, message) } ?: MLog.w(null, message)
            }
        }

        // Returns "" for strings starting with "//", the text before the first "://" otherwise,
        // and null for blank input or input without "://".
        fun extractSchema(fullUrl: String): String? = try {
            fullUrl
                .takeIf { it.isNotBlank() }
                ?.run {
                    if (this.startsWith("//")) ""
                    else indexOf("://")
                        .takeIf { it > -1 }
                        ?.run { substring(0, this) }
                        ?: throw SilentException("No slashes found")
                } ?: throw SilentException("String is empty")
        } catch(e: Exception) {
            err(e) { "${e.message} in $fullUrl" }
            null
        }

        // The domain runs from after "://" to the first '/', ':', '?' or '#'. Without "://", a
        // string with no '/' is taken whole as the domain, and one containing '/' gives "".
        fun extractDomain(fullUrl: String): String = try {
            fullUrl
                .takeIf { it.isNotBlank() }
                ?.run {
                    indexOfEnd("://")
                        .takeIf { it != -1 }
                        ?.run {
                            substring(
                                startIndex = this,
                                endIndex = indexOfFirstOrEnd(listOf("/", ":", "?", "#"), this)
                            )
                        }
                        ?: run {
                            if (fullUrl.contains("/")) throw SilentException("Couldn't find schema prefix")
                            else this
                        }
                } ?: throw SilentException("String is empty")
        } catch(e: Exception) {
            err(e) { "${e.message} in $fullUrl" }
            ""
        }

        fun extractPort(fullUrl: String): String? {
            val domainStart = fullUrl.indexOfEnd(extractDomain(fullUrl))
            // Only a ':' right after the domain starts a port; the check below also rejects a
            // missing domain.
            val portStart = if (fullUrl.startsWith(":", domainStart)) domainStart else -1
            val portEnd = fullUrl.indexOfOrEnd("/", portStart)

            return if (domainStart >= 0 && portStart >= 0 && portEnd >= 0) {
                val newStart = portStart + 1

                fullUrl.substring(
                    startIndex = newStart,
                    endIndex = portEnd
                )
            } else null
        }

        // The path starts after "domain" or "domain:port" and stops at the first '?' or the end of
        // the string; on failure it is "".
        fun extractPath(fullUrl: String): String = try {
            fullUrl
                .takeIf { it.isNotBlank() }
                ?.run {
                    val domain = extractDomain(fullUrl)
                    val port = extractPort(fullUrl)
                    val startAfter = port?.run { "$domain:$this" } ?: domain

                    indexOfEnd(startAfter).run {
                        substring(this, indexOfOrEnd("?", this))
                    }
                } ?: throw SilentException("String is empty")
        } catch (e: Exception) {
            err(e) { "${e.message} in $fullUrl" }
            ""
        }

        // Each '&'-separated piece becomes one Arg; with no query string the result is an empty
        // list.
        private fun extractQueryArgsList(fullUrl: String): List<Arg> {
            val qsAndAnchor = extractQueryString(fullUrl)

            return qsAndAnchor?.split("&")
                ?.map { Arg(it) }
                ?: emptyList()
        }

        // Returns the text between the first '?' and the first '#', or null when there is no '?'
        // or the input is blank.
        fun extractQueryString(fullUrl: String): String? = try {
            fullUrl
                .takeIf { it.isNotBlank() }
                ?.run {
                    indexOf("?")
                        .takeIf { it >= 0 }
                        ?.let { qsStartIndex ->
                            // Any further '?' after the first one is treated as an argument separator
                            val fixed = lastIndexOf("?")
                                .takeIf { it == qsStartIndex }
                                ?.let { this }
                                ?: run {
                                    // Example: "p?a=1?b=2#z" becomes "p?a=1&b=2#z", so the result
                                    // is "a=1&b=2".
                                    val queryString = substring(qsStartIndex + 1).replace('?', '&')
                                    "${substring(0, qsStartIndex + 1)}$queryString"
                                }

                            fixed.substring(
                                startIndex = qsStartIndex + 1,
                                endIndex = fixed.indexOfOrEnd("#")
                            )
                        }
                        ?: throw SilentException("No query string found")
                } ?: throw SilentException("String is empty")
        } catch (e: Exception) {
            err(e) { "${e.message} in $fullUrl" }
            null
        }

        // Returns everything after the '#', or null rather than "" when there is no '#'.
        fun extractAnchor(fullUrl: String): String? = try {
            fullUrl
                .takeIf { it.isNotBlank() }
                ?.run {
                    indexOfEnd("#")
                        .takeIf{ it != -1 }
                        ?.run { substring(this) }
                        ?: throw SilentException("No anchor")
                } ?: throw SilentException("String is empty")
        } catch (e: Exception) {
            err(e) { "${e.message} in $fullUrl" }
            null
        }

        // Always returns a fresh ArgList, which is empty when the string has no query.
        fun extractArgList(fullUrl: String): ArgList =
            ArgList().apply { addAll(extractQueryArgsList(fullUrl)) }

        // True for any string beginning with "http", which includes "https".
        val String.isFullPath: Boolean
            get() = this.startsWith("http")
    }

    /**
     * Implements () -> String, so it fits a message-lambda parameter; the text lists all six
     * fields, including the private ones.
     */
    private class UrlDescription(private val url: Url) : () -> String {

        override fun invoke() = with(url) {
            "Url(schema:$schema, domain:$domain, port:$port, path:$path, queryArgs:$queryArgs, anchor:$anchor)"
        }
    }
}
