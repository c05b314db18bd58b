/*
 * Folds challenge actions into the app state by copying challengeState with one field replaced.
 * For example, SetIgnore(true) on the defaults gives IDLE, AUTO and ignore true. Any other action
 * returns the state unchanged.
 */
package com.galvitor.android.modules.redux.challenge

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.FashionState

fun challengeReduce(state: FashionState, action: Action): FashionState = when (action) {
    is ChallengeAction.SetNeeded -> state.copy(challengeState = state.challengeState.copy(needed = action.needed))
    is ChallengeAction.SetResult -> state.copy(challengeState = state.challengeState.copy(result = action.result))
    is ChallengeAction.SetIgnore -> state.copy(challengeState = state.challengeState.copy(ignore = action.ignore))
    else -> state
}
