/*
 * Identifiers tagging AppConfig state changes; the enum declares a single value.
 */
package com.galvitor.android.modules.state.containers

enum class AppConfigStateId {
    RETRY_APP_LAUNCH
}
