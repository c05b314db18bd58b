/*
 * Starts a password reset by dispatching a SetResetPasswordRequest holding Loadable(true) right
 * away, calling the repository on defaultDispatcher, then dispatching the response on the main
 * thread.
 */
package com.galvitor.redux.user

import com.galvitor.core.models.ResetPassword
import com.galvitor.redux.Action
import com.galvitor.redux.ActionCreator
import com.galvitor.redux.Loadable
import com.galvitor.repositories.MFRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserActionCreator(
    private val repository: MFRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionCreator() {

    /**
     * A null dispatcher still triggers the repository call; only the actions are skipped.
     */
    fun resetPassword(dispatcher: ((Action) -> Unit)?, email: String) {
        dispatcher?.invoke(
            SetResetPasswordRequest(Loadable<ResetPassword>(true))
        )

        launch(defaultDispatcher) {
            val response = repository.resetPassword(email)
            // A failed response supplies its message as the error; a successful one leaves it
            // null.
            val error = if (response.success) null else response.message

            // The result action is dispatched on the main dispatcher, not on defaultDispatcher.
            withContext(Dispatchers.Main) {
                dispatcher?.invoke(
                    SetResetPasswordRequest(Loadable(false, false, error, response))
                )
            }
        }
    }
}
