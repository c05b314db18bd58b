/*
 * Makes sure a Firebase user exists and then records that in the redux store. An existing user
 * only triggers the dispatch. Otherwise an anonymous sign-in is awaited first, and any failure is
 * logged instead of thrown.
 */
package com.galvitor.domain.usecases

import com.google.firebase.auth.FirebaseAuth
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.SetAuthenticatedWithFirebase
import com.galvitor.data.common.concurrency.CoroutineContextProvider
import com.galvitor.data.utilities.logging.MLog
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirebaseAuthenticateAnonymously(
    private val firebaseAuth: FirebaseAuth,
    private val store: FashionStore,
    private val contextProvider: CoroutineContextProvider
)  {

    internal fun setUserAsAuthenticated() {
        store.dispatch(SetAuthenticatedWithFirebase(true))
    }

    suspend fun execute() {
        // if we already have a signed in user, just update the redux state
        if (firebaseAuth.currentUser != null) {
            withContext(contextProvider.main) {
                setUserAsAuthenticated()
            }

            return
        }

        try {
            // await suspends until the sign-in task finishes and throws if it failed; the early
            // return in the catch then skips marking the user authenticated.
            firebaseAuth.signInAnonymously().await()

        } catch (e: Exception) {
            MLog.log(e)
            return
        }

        try {
            // The dispatch runs on the main context, as in the signed-in branch above.
            withContext(contextProvider.main) {
                setUserAsAuthenticated()
            }

        } catch (e: Exception) {
            MLog.log(e)
        }
    }
}
