/*
 * Each flag re-resolves the build type on every read, so an unrecognized build type makes all
 * three false.
 */
@file:JvmName("BuildTypeUtilsKt")

package com.galvitor.utils

val isDebug: Boolean
    get() = BuildTypeUtils.current() == BuildTypeUtils.DEBUG

val isQa: Boolean
    get() = BuildTypeUtils.current() == BuildTypeUtils.QA

val isRelease: Boolean
    get() = BuildTypeUtils.current() == BuildTypeUtils.RELEASE
