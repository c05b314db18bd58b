/*
 * Groups three challenge actions, each setting one ChallengeState field through challengeReduce.
 */
package com.galvitor.redux.challenge

import com.galvitor.redux.Action

class ChallengeAction {
    data class SetNeeded(val needed: ChallengeNeeded) : Action
    data class SetResult(val result: ChallengeResult) : Action
    data class SetIgnore(val ignore: Boolean) : Action
}
