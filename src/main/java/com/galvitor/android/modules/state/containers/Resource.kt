/*
 * Wraps a value in one of three load states, each able to carry data and an id.
 */
package com.galvitor.android.modules.state.containers

sealed class Resource<T> {

    class Success<T>(override val data: T, override val id: Any? = null) : Resource<T>()
    class Loading<T>(override val data: T? = null, override val id: Any? = null) : Resource<T>()
    class Error<T>(val exception: Throwable, override val data: T? = null, override val id: Any? = null) : Resource<T>()

    /**
     * Null defaults, overridden by every subclass through its constructor properties.
     */
    open val data: T? get() = null

    open val id: Any? get() = null
}
