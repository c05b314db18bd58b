/*
 * Declares a suspending retry-with-backoff wrapper whose result may be null.
 */
package com.galvitor.data.common

interface RetryHandler<T> {
  suspend fun retryWithBackoff(
    action: suspend () -> T
  ): T?
}
