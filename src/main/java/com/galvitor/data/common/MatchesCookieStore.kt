/*
 * Delegates to the in-memory cookie store of a new CookieManager and mirrors it as one JSON string
 * under KEY_COOKIES. The init block rebuilds the delegate from that string. Each add, remove and
 * removeAll rewrites the whole snapshot through save(), while reads go straight to the delegate.
 * The store field is declared above init, so it already exists when init fills it.
 */
package com.galvitor.data.common

import com.galvitor.data.api.common.MatchesApiEnvironment
import com.galvitor.data.persistence.KeyValueDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * The app's cookies, shared by the HTTP clients and the web views. Kept in memory and saved to
 * the key-value database on every change, so they outlast the process.
 */
class MatchesCookieStore(
    private val database: KeyValueDatabase,
    private val gson: Gson,
    private val environment: MatchesApiEnvironment
) : CookieStore {

    private val store: CookieStore = CookieManager().cookieStore
    private val siteUri = URI(environment.wwwUrl.asBaseUrlPath)

    private data class SavedCookie(
        val uri: String?,
        val name: String,
        val value: String?,
        val domain: String?,
        val path: String?,
        val maxAge: Long,
        val secure: Boolean,
        val httpOnly: Boolean
    )

    init {
        // A failed parse is caught, so unreadable saved data starts the store empty instead of
        // failing construction.
        val saved: List<SavedCookie>? = try {
            gson.fromJson(database.getString(KEY_COOKIES), object : TypeToken<List<SavedCookie>>() {}.type)
        } catch (e: RuntimeException) {
            null
        }
        saved.orEmpty().forEach {
            val cookie = HttpCookie(it.name, it.value).apply {
                domain = it.domain
                path = it.path
                maxAge = it.maxAge
                secure = it.secure
                isHttpOnly = it.httpOnly
                // SavedCookie keeps no version, so each restored cookie is set to version 0, as
                // add(name, value) does.
                version = 0
            }
            store.add(it.uri?.let(::URI), cookie)
        }
    }

    /**
     * Sets a cookie for the site of the current API environment.
     */
    fun add(name: String, value: String) {
        // Goes through the synchronized add, so this cookie is saved too, and path "/" sends it on
        // every path of the site.
        add(siteUri, HttpCookie(name, value).apply {
            domain = environment.wwwUrl.domain
            path = "/"
            version = 0
        })
    }

    /**
     * Writes hold the instance lock, so one write and its snapshot are not interleaved with
     * another write.
     */
    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        store.add(uri, cookie)
        save()
    }

    override fun get(uri: URI): List<HttpCookie> = store.get(uri)

    override fun getCookies(): List<HttpCookie> = store.cookies

    override fun getURIs(): List<URI> = store.urIs

    /**
     * Saves even when nothing matched and false is returned.
     */
    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean = store.remove(uri, cookie).also { save() }

    @Synchronized
    override fun removeAll(): Boolean = store.removeAll().also { save() }

    private fun save() {
        val cookies = store.urIs.flatMap { uri ->
            store.get(uri).map { SavedCookie(uri.toString(), it.name, it.value, it.domain, it.path, it.maxAge, it.secure, it.isHttpOnly) }
        }
        database.put(KEY_COOKIES, gson.toJson(cookies.distinct()))
    }

    private companion object {
        const val KEY_COOKIES = "cookie_store"
    }
}
