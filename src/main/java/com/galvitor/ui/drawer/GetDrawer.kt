/*
 * Loads the drawer in two stages: it first publishes any cached copy at once, then, if forced or
 * if the repository reports the data should be fetched, requests it through the retry handler.
 * Each fetched result is saved and published when not empty, and failures are logged rather than
 * thrown.
 */
package com.galvitor.ui.drawer

import com.galvitor.android.modules.state.containers.DrawerResourceModifier
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.common.RetryHandler
import com.galvitor.data.exceptions.ConnectivityException
import com.galvitor.data.models.Drawer
import com.galvitor.data.repositories.DrawerRepository
import com.galvitor.data.utilities.logging.MLog
import kotlin.coroutines.cancellation.CancellationException

class GetDrawer(
    private val repository: DrawerRepository,
    private val drawerResourceModifier: DrawerResourceModifier,
    private val retryHandler: RetryHandler<Drawer>
) {

    suspend fun execute(force: Boolean = false) {
        // Publishing the cache first lets observers see data before any network call; a null cache
        // publishes nothing.
        val drawer = repository.cachedDrawer
        if (drawer != null) {
            drawerResourceModifier.update(ResourceWithId.Success(drawer))
        }

        // Setting force skips the repository's fetch check.
        if (force || repository.shouldFetchDrawerData()) {
            MLog.i { "Fetching drawer..." }
            MLog.v {"Sending request for drawer to be retried"}
            try {
                retryHandler.retryWithBackoff {
                    val res = repository.getDrawer()
                    MLog.v { "Got response from API:$res" }
                    // Saving happens before the emptiness check, so empty responses are saved too.
                    repository.saveFetchedData(res)

                    // Only publish a fetched drawer that has content
                    if (!res.isEmpty()) {
                        drawerResourceModifier.update(ResourceWithId.Success(res))
                    }
                    res
                }
            } catch (e: ConnectivityException) {
                MLog.log(e, "Drawer retries failed")
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation working instead of logging it as a
                // failure.
                throw e
            } catch (e: Exception) {
                MLog.e(e, "Drawer api call failed permanently")
            }
        }
    }

}
