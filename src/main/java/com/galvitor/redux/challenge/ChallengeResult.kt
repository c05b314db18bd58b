/*
 * Outcome values for ChallengeState.result, which starts at IDLE.
 */
package com.galvitor.redux.challenge

enum class ChallengeResult {
    IDLE,
    ACTIVE,
    PASSED,
    FAILED
}
