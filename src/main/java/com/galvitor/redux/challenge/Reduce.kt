/*
 * Challenge reducer: each ChallengeAction overwrites one ChallengeState field and keeps the other
 * two; any other action returns the same state object.
 */
package com.galvitor.redux.challenge

import com.galvitor.redux.Action
import com.galvitor.redux.FashionState

fun challengeReduce(
    state: FashionState,
    action: Action
): FashionState = when {
    action is ChallengeAction.SetNeeded -> state.copy(
        challengeState = state.challengeState.copy(
            needed = action.needed
        )
    )
    action is ChallengeAction.SetResult -> state.copy(
        challengeState = state.challengeState.copy(
            result = action.result
        )
    )
    // SetIgnore(true), for example, sets ignore to true only, while result and needed keep their
    // current values.
    action is ChallengeAction.SetIgnore -> state.copy(
        challengeState = state.challengeState.copy(
            ignore = action.ignore
        )
    )
    else -> state
}
