/*
 * Serves as the lazy initializer for DatabaseHolder, building the SDK's Room database from the SDK
 * client's context and throwing IllegalStateException with setup advice when no context is
 * available.
 */
package app.sync

import androidx.room.Room
import com.fentetec.mobile.sdk.internal.database.SdkDatabase
import core.SdkClient
import java.util.concurrent.TimeUnit

internal object DatabaseProvider : () -> SdkDatabase {
    /**
     * Provides a configured database instance
     */
    override fun invoke(): SdkDatabase {
        val context = SdkClient.requireInstance().context
            ?: error("Fentetec Mobile has not been initialised. Make sure startEngine() is being called from your Application#onCreate() method")

        return Room.databaseBuilder(context, SdkDatabase::class.java, "st_sdk_db")
        .apply {
            // Room closes the database after one second without use.
            setAutoCloseTimeout(1, TimeUnit.SECONDS)
        }.build()
    }
}
