package com.galvitor.data.persistence

/**
 * A store of simple values by key (Boolean, Int, Float, Long or String). A missing key, or one
 * stored under another type, gives the default.
 */
interface KeyValueDatabase {

    /**
     * Runs the actions against this database in list order.
     */
    fun apply(actions: List<(KeyValueDatabase) -> Unit>)

    fun contains(key: String): Boolean

    fun getBoolean(key: String, defValue: Boolean = false): Boolean

    fun getFloat(key: String, defValue: Float = 0f): Float

    fun getInt(key: String, defValue: Int = 0): Int

    fun getLong(key: String, defValue: Long = 0L): Long

    fun getString(key: String, defValue: String = ""): String

    /**
     * Saves in the background. A value of another type than the five above is not saved.
     */
    fun put(key: String, value: Any?)

    /**
     * Saves before returning.
     */
    fun putSynchronously(key: String, value: Any?)

    fun remove(key: String)
}
