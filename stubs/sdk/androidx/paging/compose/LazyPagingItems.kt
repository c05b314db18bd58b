// Stand-in for paging-compose (androidx.paging.compose, not served by the registry): collects a PagingData flow
// into items a lazy list reads, handed on to paging-common's PagingDataPresenter, which does the paging.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** The items of a PagingData flow; reading one tells paging which items are in view, so it loads more. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main.immediate) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            snapshot = snapshot()
        }
    }

    private var snapshot: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    val itemCount: Int get() = snapshot.size

    operator fun get(index: Int): T? {
        presenter[index]
        return snapshot[index]
    }

    fun peek(index: Int): T? = snapshot[index]

    fun refresh() = presenter.refresh()

    fun retry() = presenter.retry()

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    return items
}
