/*
 * Marks data that records when it was downloaded, as a Long timestamp.
 */
package com.galvitor.data.models

interface CacheData {
    val downloadTimestamp: Long
}
