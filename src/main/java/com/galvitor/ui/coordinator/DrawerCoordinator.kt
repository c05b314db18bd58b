/*
 * Fetches the drawer each time the localisations resource finishes loading. Every non-loading
 * emission launches GetDrawer on the application scope, passing true only when localisations
 * loaded successfully.
 */
package com.galvitor.ui.coordinator

import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.ui.drawer.GetDrawer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerCoordinator(
    localisationsResourceObserver: LocalizationsResourceObserver,
    getDrawer: GetDrawer,
    applicationScope: CoroutineScope
) {

    init {
        // Nothing here removes this observer, so it keeps firing for every later emission.
        localisationsResourceObserver.data.observeForever { resource ->
            if (resource !is Resource.Loading) {
                applicationScope.launch {
                    getDrawer.execute(resource is Resource.Success)
                }
            }
        }
    }
}
