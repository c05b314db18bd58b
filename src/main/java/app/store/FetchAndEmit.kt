/*
 * Flow builder block that, on each invocation, fetches the value for its fixed key and emits it
 * once.
 */
package app.store

import kotlinx.coroutines.flow.FlowCollector

internal class FetchAndEmit<Key : Any, Output : Any>(
    private val key: Key,
    private val fetcher: suspend (key: Key) -> Output
) : suspend (FlowCollector<Output>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Output>) {
        val output = fetcher(key)
        collector.emit(output)
    }
}
