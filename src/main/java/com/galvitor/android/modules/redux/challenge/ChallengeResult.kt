/*
 * Challenge progress values, stored by SetResult; ChallengeState starts at IDLE.
 */
package com.galvitor.android.modules.redux.challenge

enum class ChallengeResult {
    IDLE,
    ACTIVE,
    PASSED,
    FAILED
}
