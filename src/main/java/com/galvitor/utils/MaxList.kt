/*
 * A fixed-capacity list in which add drops the oldest element once size reaches max.
 */
package com.galvitor.utils

class MaxList<T>(val max: Int) : ArrayList<T>() {
    override fun add(element: T): Boolean {
        if (size >= max) removeAt(0)
        return super.add(element)
    }
}
