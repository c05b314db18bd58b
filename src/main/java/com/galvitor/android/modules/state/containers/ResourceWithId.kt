/*
 * Holds a load state (success, loading or error) with optional data and an id of type I.
 */
package com.galvitor.android.modules.state.containers

sealed class ResourceWithId<T, I> {
    abstract val data: T?

    abstract val id: I?

    data class Success<T, I>(override val data: T, override val id: I? = null) : ResourceWithId<T, I>()
    /**
     * Being data classes, these states compare by value and offer copy().
     */
    data class Loading<T, I>(override val data: T? = null, override val id: I? = null) : ResourceWithId<T, I>()
    data class Error<T, I>(val exception: Throwable, override val data: T? = null, override val id: I? = null) : ResourceWithId<T, I>()
}
