package com.galvitor.redux

// whether the app authenticated the user with firebase, tracked in the state object
data class SetAuthenticatedWithFirebase(
    val authenticatedWithFirebase: Boolean,
) : Action
