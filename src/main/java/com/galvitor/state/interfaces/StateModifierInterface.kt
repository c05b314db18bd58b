package com.galvitor.state.interfaces

/**
 *  This interface is used by some classes to modify state.
 */
interface StateModifierInterface<T> {

    /**
     *  Update the state with the given value.
     */
     fun update(value: T?)

    /**
     *  Reset the state.
     */
    fun reset()
}
