package com.galvitor.ui.views.home

import com.galvitor.data.models.JustInItem
import com.galvitor.data.repositories.JustInRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JustInPromoManager(
    private val justInRepository: JustInRepository,
    private val applicationScope: CoroutineScope
) {

    // Loads the item in the application scope and hands it to the listener on the main thread.
    fun loadJustInFromJava(listener: (JustInItem?) -> Unit) {
        // Runs in the injected scope rather than the caller's lifecycle, so the listener may fire
        // after the caller is gone.
        applicationScope.launch {
            val item = justInRepository.getJustIn()
            // A null item is still delivered, so listeners must handle it.
            withContext(Dispatchers.Main) {
                listener(item)
            }
        }
    }
}
