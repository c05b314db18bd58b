package com.galvitor.data.common

import fj.k_2

/**
 * Implementations own the retry count and backoff delays; callers only see T.
 */
interface RetryHandler<T> {
  suspend fun retryWithBackoff(
    action: k_2
  ): T
}
