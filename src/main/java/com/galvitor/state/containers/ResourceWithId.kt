/*
 * Models a load as Loading, Success or Error, each with optional data and an id tag; Error also
 * carries the thrown exception.
 */
package com.galvitor.state.containers

sealed class ResourceWithId<T, I> {
    abstract val data: T?
    abstract val id: I?

    data class Loading<T, I>(override val data: T? = null, override val id: I? = null) : ResourceWithId<T, I>()
    data class Success<T, I>(override val data: T, override val id: I? = null) : ResourceWithId<T, I>()
    data class Error<T, I>(val exception: Throwable, override val data: T? = null, override val id: I? = null) : ResourceWithId<T, I>()
}
