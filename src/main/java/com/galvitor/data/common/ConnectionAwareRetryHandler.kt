/*
 * Runs suspend actions with exponential backoff that keeps retrying only on connectivity errors,
 * and queues an action once a ConnectivityException escapes. The init block collects the
 * connectivity flow, mirrors it into isConnected and replays the queue on each connected emission.
 * Replay drops items queued longer than sleepDuration ago and sends the rest back through
 * retryWithBackoff, which may queue them again. The retry queue is shared across coroutines and is
 * only touched under its own lock.
 */
package com.galvitor.data.common

import android.content.Context
import com.galvitor.data.exceptions.ConnectivityException
import com.galvitor.data.exceptions.isConnectivityError
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.utilities.observeConnectivityAsFlow
import com.github.michaelbull.retry.ContinueRetrying
import com.github.michaelbull.retry.RetryFailure
import com.github.michaelbull.retry.RetryInstruction
import com.github.michaelbull.retry.StopRetrying
import com.github.michaelbull.retry.policy.binaryExponentialBackoff
import com.github.michaelbull.retry.policy.limitAttempts
import com.github.michaelbull.retry.policy.plus
import com.github.michaelbull.retry.retry
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ConnectionAwareRetryHandler<T>(
    ctx: Context,
    private val maxNumRetries: Int = 10,
    private val minBackoffDelay: Duration = 500.milliseconds,
    private val maxBackoffDelay: Duration = 10.seconds,
    private val sleepDuration: Duration = 10.minutes,
    private val coroutineScope: CoroutineScope
) : RetryHandler<T> {

    /**
     * timestamp comes from the same now() that retryQueuedItems compares against to expire stale
     * items.
     */
    data class RetryQueueItem<Type>(
        val lambda: suspend () -> Type,
        val timestamp: Long = now()
    )

    private val connectionFlow: Flow<Boolean> = ctx.observeConnectivityAsFlow()

    /**
     * Starts true, so calls made before the flow's first emission get the full retry count.
     */
    private var isConnected: Boolean = true

    private val retryQueue: MutableList<RetryQueueItem<T>> = mutableListOf()

    init {
        // The collector lives as long as coroutineScope, and every true emission triggers a
        // replay, including a first one.
        coroutineScope.launch {
            connectionFlow.collect { connectionState ->
                MLog.i { "RetryHandler: Got connected:$connectionState" }
                isConnected = connectionState
                if (connectionState) {
                    retryQueuedItems()
                }
            }
        }
    }

    // Keeps retrying only while the failure is a connectivity error
    private val retryTimeouts: suspend (RetryFailure<Throwable>) -> RetryInstruction = { failure: RetryFailure<Throwable> ->
        when {
            // Any other failure stops retrying at once, and the last error reaches the caller.
            failure.reason.isConnectivityError() -> ContinueRetrying
            else -> StopRetrying
        }
    }

    private fun addToRetryQueue(action: suspend () -> T) {
        MLog.v { "addToRetryQueue(action:$action)" }
        synchronized(retryQueue) { retryQueue.add(RetryQueueItem(action)) }
    }

    private fun retryQueuedItems() {
        MLog.v { "retryQueuedItems(${retryQueue.size})" }
        coroutineScope.launch(context = Dispatchers.IO) {
            // Snapshot and clear under the lock, so actions queued meanwhile, including replays
            // that fail again, wait for the next reconnection instead of looping here.
            val tempQueue = synchronized(retryQueue) {
                retryQueue.toMutableList().also { retryQueue.clear() }
            }
            // Read once, so each item's age is measured from the start of this replay.
            val now: Long = now()
            while (tempQueue.size > 0) {
                val next = tempQueue.removeAt(0)
                // With the default 10 minutes (600000 ms), an item queued 600001 ms before the
                // replay started is discarded.
                if (now - next.timestamp > sleepDuration.inWholeMilliseconds) {
                    MLog.v { "Sleep timer has expired for $next" }
                } else {
                    // The replay's result is ignored; on another connectivity failure the action
                    // puts itself back in the queue through the catch.
                    this@ConnectionAwareRetryHandler.retryWithBackoff(next.lambda)
                }
            }
        }
    }

    fun clearRetryQueue() {
        synchronized(retryQueue) { this.retryQueue.clear() }
    }

    override suspend fun retryWithBackoff(action: suspend () -> T): T? {
        // While offline a call gets a single attempt, so it fails fast and is queued rather than
        // backing off.
        val retries = when (isConnected) {
            true -> this.maxNumRetries
            false -> 1
        }
        try {
            // The policies are combined with plus; with the defaults there are up to 10 attempts,
            // and the delays grow from 500 ms toward a 10 s cap.
            val backoff = this.retryTimeouts + limitAttempts(retries) + binaryExponentialBackoff(
                minBackoffDelay.inWholeMilliseconds,
                maxBackoffDelay.inWholeMilliseconds
            )
            return retry(backoff) { action() }
        } catch (exc: ConnectivityException) {
            MLog.w(exc) { "Giving up exponential backoff and waiting for connectivity restoration" }
            addToRetryQueue(action)
        }
        // null only signals that the action was queued, not that it ran and produced a result.
        return null
    }
}
