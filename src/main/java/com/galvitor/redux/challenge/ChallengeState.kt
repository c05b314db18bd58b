/*
 * Challenge slice of state; it defaults to an IDLE result, AUTO needed and ignore false.
 */
package com.galvitor.redux.challenge

data class ChallengeState(
    val result: ChallengeResult = ChallengeResult.IDLE,
    val needed: ChallengeNeeded = ChallengeNeeded.AUTO,
    val ignore: Boolean = false
)
