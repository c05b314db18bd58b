package com.galvitor.redux

/**
 * All com.galvitor.redux actions implement this Action interface. It is left intentionally
 * blank.
 */
interface Action
