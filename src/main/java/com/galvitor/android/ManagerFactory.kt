/*
 * Runs the given factory and calls start on the manager before returning it.
 */
package com.galvitor.android

import com.galvitor.ui.base.BaseManager

class ManagerFactory {

    companion object {
        fun <T : BaseManager> create(factory: () -> T): T =
            factory().apply(BaseManager::start)
    }

}
