/*
 * Tags a value as loaded, loading or failed, each with an optional id; only Success requires data,
 * and only Error carries an exception.
 */
package com.galvitor.state.containers

@Deprecated("Use [ResourceWithId] instead")
sealed class Resource<T> {
    open val data: T? = null
    open val id: Any? = null

    class Success<T>(override val data: T, override val id: Any? = null) : Resource<T>()
    class Loading<T>(override val data: T? = null, override val id: Any? = null) : Resource<T>()
    class Error<T>(val exception: Throwable, override val data: T? = null, override val id: Any? = null) : Resource<T>()
}
