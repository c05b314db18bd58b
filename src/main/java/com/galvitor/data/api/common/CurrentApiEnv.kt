package com.galvitor.data.api.common

import com.galvitor.data.persistence.KeyValueDatabase

/**
 * Function forms of KeyValueDatabase.currentApiEnv for Kotlin callers.
 */
fun KeyValueDatabase.getCurrentApiEnv(): MatchesApiEnvironment = currentApiEnv

@JvmName("currentApiEnvOf")
fun getCurrentApiEnv(preferences: KeyValueDatabase): MatchesApiEnvironment = preferences.currentApiEnv
