package app.sync

import com.fentetec.mobile.sdk.internal.database.SdkDatabase

/**
 * Provides access to a lazy database instance
 */
internal class DatabaseHolder {
    /**
     * The default synchronized lazy builds the database once, even under concurrent first calls.
     */
    val databaseLazy = lazy(DatabaseProvider)

    /**
     * @see [databaseLazy]
     */
    fun getDatabase(): SdkDatabase = databaseLazy.value
}
