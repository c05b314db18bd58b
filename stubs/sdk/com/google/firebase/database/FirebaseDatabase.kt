// Stand-in for Firebase Realtime Database (not served by the registry): one in-memory database per
// URL; values written under a path are kept and handed back by get().
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class FirebaseDatabase private constructor(internal val url: String) {

    internal val values = ConcurrentHashMap<String, Any>()
    private val pushCount = AtomicLong()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    // Push keys sort in the order they were made: creation time, then a counter.
    internal fun nextPushKey(): String =
        "%013d%06d".format(System.currentTimeMillis(), pushCount.incrementAndGet())

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = instances.getOrPut(url.trimEnd('/')) { FirebaseDatabase(url.trimEnd('/')) }
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {

    val key: String
        get() = path.substringAfterLast('/')

    fun push(): DatabaseReference = DatabaseReference(database, "$path/${database.nextPushKey()}")

    fun setValue(value: Any?): Task<Void> {
        if (value == null) database.values.remove(path) else database.values[path] = value
        return Tasks.forResult<Void>(null)
    }

    // A path with children reads as the map of its children's keys to their values.
    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(key, database.values[path]
            ?: database.values.filterKeys { it.startsWith("$path/") }.mapKeys { it.key.removePrefix("$path/") }.ifEmpty { null }))

    override fun toString(): String = "${database.url}/$path"
}

class DataSnapshot internal constructor(val key: String, val value: Any?)

object ServerValue {
    @JvmField
    val TIMESTAMP: Map<String, String> = mapOf(".sv" to "timestamp")
}
