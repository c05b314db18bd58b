/*
 * Creates the DatabaseOpenHelper only when a writable database is first requested. A
 * write-ahead-logging setting made before then is stored and applied at creation, but only if
 * writeAheadLoggingOnOpen is set.
 */
package app.database.helper

import android.content.Context
import u6.DatabaseHandle
import u6.OpenCallback
import u6.OpenHelper

class LazyOpenHelper(
    private val context: Context,
    private val databaseName: String?,
    private val callback: OpenCallback,
    private val inMemory: Boolean,
    private val writeAheadLoggingOnOpen: Boolean,
) : OpenHelper {

    private val openHelper: Lazy<DatabaseOpenHelper> = lazy {
        DatabaseOpenHelper(context, databaseName, callback, inMemory).also {
            if (writeAheadLoggingOnOpen) {
                // Reads the stored field at creation time, so a setting made before the first
                // getWritableDatabase call still takes effect.
                it.setWriteAheadLoggingEnabled(writeAheadLogging)
            }
        }
    }

    override fun getWritableDatabase(): DatabaseHandle = openHelper.value.getDatabase(true)

    override fun close() {
        // Skips closing when no helper was ever created, so close never builds one just to close
        // it.
        if (openHelper.isInitialized()) openHelper.value.close()
    }

    // Remembered so the helper can apply it once it is created.
    private var writeAheadLogging: Boolean = false

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (openHelper.isInitialized()) {
            openHelper.value.setWriteAheadLoggingEnabled(enabled)
        }
        // Stored even when the helper exists, so the field always holds the latest choice.
        writeAheadLogging = enabled
    }

}
