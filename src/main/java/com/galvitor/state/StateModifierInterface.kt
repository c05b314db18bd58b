/*
 * Write-only contract: callers push a new value through update.
 */
package com.galvitor.state

interface StateModifierInterface<T> {
    fun update(value: T)
}
