/*
 * Challenge requirement setting, stored by SetNeeded; ChallengeState starts at AUTO.
 */
package com.galvitor.android.modules.redux.challenge

enum class ChallengeNeeded {
    ALLOW,
    DENY,
    AUTO
}
