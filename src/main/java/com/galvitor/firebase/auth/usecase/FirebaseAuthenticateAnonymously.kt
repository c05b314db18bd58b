/*
 * Marks the Redux store as authenticated with Firebase, and signs in anonymously first if no user
 * is signed in yet. An existing user is reused, so repeated calls do not create new anonymous
 * accounts.
 */
package com.galvitor.firebase.auth.usecase

import com.google.firebase.auth.FirebaseAuth
import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.redux.FashionStore
import com.galvitor.redux.SetAuthenticatedWithFirebase
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class FirebaseAuthenticateAnonymously(
    private val firebaseAuth: FirebaseAuth,
    private val store: FashionStore,
    private val contextProvider: CoroutineContextProvider
) {

    suspend fun execute() {
        if (firebaseAuth.currentUser != null) {
            // Both success paths dispatch through the main context, so the store is updated the
            // same way whichever path runs.
            withContext(contextProvider.main) {
                setUserAsAuthenticated()
            }
            return
        }

        try {
            val task = firebaseAuth.signInAnonymously()
            task.await()
            withContext(contextProvider.main) {
                setUserAsAuthenticated()
            }
        } catch (e: Exception) {
            // Any exception from the sign-in is only logged. execute returns normally and the flag
            // is never dispatched.
            Timber.e(e)
        }
    }

    private fun setUserAsAuthenticated() {
        store.dispatch(SetAuthenticatedWithFirebase(true))
    }
}
