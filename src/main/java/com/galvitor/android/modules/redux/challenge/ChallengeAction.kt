/*
 * Groups the three challenge actions, and in challengeReduce each one replaces a single
 * ChallengeState field.
 */
package com.galvitor.android.modules.redux.challenge

import com.galvitor.android.modules.redux.Action

class ChallengeAction {

    data class SetResult(val result: ChallengeResult) : Action
    data class SetNeeded(val needed: ChallengeNeeded) : Action
    data class SetIgnore(val ignore: Boolean) : Action

}
