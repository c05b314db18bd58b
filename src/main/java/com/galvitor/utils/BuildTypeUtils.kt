/*
 * Maps the generated build-type string to the enum entry with the same value; current() scans
 * every entry and returns null when none matches.
 */
package com.galvitor.utils

import com.galvitor.android.BuildConfig

enum class BuildTypeUtils(val value: String) {
    QA("qa"), DEBUG("debug"), RELEASE("release");

    companion object {
        fun current(): BuildTypeUtils? {
            return BuildConfig.BUILD_TYPE.let {
                BuildTypeUtils.values().find { it.value == BuildConfig.BUILD_TYPE }
            }
        }
    }
}
