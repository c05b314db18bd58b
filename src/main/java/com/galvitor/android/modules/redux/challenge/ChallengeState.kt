/*
 * Challenge part of the app state, with defaults of an IDLE result, an AUTO requirement and ignore
 * off.
 */
package com.galvitor.android.modules.redux.challenge

import androidx.compose.runtime.Stable

@Stable
data class ChallengeState(
    val result: ChallengeResult = ChallengeResult.IDLE,
    val needed: ChallengeNeeded = ChallengeNeeded.AUTO,
    val ignore: Boolean = false
)
