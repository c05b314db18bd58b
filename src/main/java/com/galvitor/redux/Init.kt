/*
 * Action with no payload; reduce has no case for it and returns the state unchanged.
 */
package com.galvitor.redux

object Init : Action
