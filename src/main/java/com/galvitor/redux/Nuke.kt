package com.galvitor.redux

/**
 * Resets the whole state to its initial value.
 */
object Nuke : Action
