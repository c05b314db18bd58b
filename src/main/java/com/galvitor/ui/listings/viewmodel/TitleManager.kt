/*
 * Keeps one ListingsTitle per Route and publishes the active title through flowTitle, which starts
 * as Blank.
 */
package com.galvitor.ui.listings.viewmodel

import com.galvitor.data.models.ListingsTitle
import com.galvitor.ui.listings.ui.Route
import kotlinx.coroutines.flow.MutableStateFlow

class TitleManager {
    var currentRoute: Route? = null

    private var currentTitle: ListingsTitle? = null

    val flowTitle: MutableStateFlow<ListingsTitle> = MutableStateFlow(ListingsTitle.Blank)
    private val titleMap = mutableMapOf<Route, ListingsTitle>()

    private fun store() {
        currentRoute?.let { route ->
            currentTitle?.let {
                titleMap[route] = it
            }
        }
    }

    /**
     * With a saved title, the target's title becomes current and is emitted. Without one, the
     * current title is stored again under currentRoute, so callers should set currentRoute first.
     */
    suspend fun restore(target: Route) {
        titleMap[target]?.let { update(it) } ?: store()
    }

    suspend fun update(newTitle: ListingsTitle) {
        this.currentTitle = newTitle
        store()
        flowTitle.emit(newTitle)
    }

    /**
     * Saves a title for a route without changing currentTitle, and emits it only when that route
     * is the current one.
     */
    suspend fun updateForRoute(newTitle: ListingsTitle, route: Route) {
        titleMap[route] = newTitle
        if(route == currentRoute){
            flowTitle.emit(newTitle)
        }
    }
}
