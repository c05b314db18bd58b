/*
 * Three settings for ChallengeState.needed, where AUTO is the default.
 */
package com.galvitor.redux.challenge

enum class ChallengeNeeded {
    ALLOW,
    DENY,
    AUTO
}
