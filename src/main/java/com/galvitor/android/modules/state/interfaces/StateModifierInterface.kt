/*
 * Write side of a state holder; each update carries an optional id, null by default.
 */
package com.galvitor.android.modules.state.interfaces

interface StateModifierInterface<T> {
    fun update(value: T, id: Int? = null)
    fun updateIfChanged(value: T, id: Int? = null)
    fun reset()
}
