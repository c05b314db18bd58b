package com.galvitor.android.utils

class MaxList<T>(
    val max: Int
) : ArrayList<T>() {

    // Drops the oldest element once the list holds max elements.
    override fun add(element: T): Boolean {
        if (size < max) {
            return super.add(element)
        } else {
            // Index 0 is the oldest, so the newest elements stay at the end.
            removeAt(0)
            return super.add(element)
        }
    }
}
