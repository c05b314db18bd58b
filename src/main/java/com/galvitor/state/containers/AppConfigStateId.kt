/*
 * Identifiers tagging app config updates; only RETRY_APP_LAUNCH is defined.
 */
package com.galvitor.state.containers

enum class AppConfigStateId {
    RETRY_APP_LAUNCH
}
