/*
 * Runs the reset-password flow. It dispatches a SetResetPasswordRequest, calls the repository on a
 * background dispatcher, and then dispatches a second SetResetPasswordRequest on the main
 * dispatcher.
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.android.modules.redux.Action
import com.galvitor.android.modules.redux.ActionCreator
import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.repositories.MFRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserActionCreator(
        private val repository: MFRepository,
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionCreator() {

  /**
   * A null dispatcher still triggers the repository call, but no actions are dispatched.
   */
  fun resetPassword(dispatcher: ((Action) -> Unit)?, email: String) {
    dispatcher?.invoke(SetResetPasswordRequest(Loadable(true)))

    launch(defaultDispatcher) {
      val response = repository.resetPassword(email)
      // Only a failed response supplies an error message; a successful one leaves it null.
      val errorMessage = if (response.success) null else response.message

      // Switches to the main dispatcher before dispatching the outcome.
      withContext(Dispatchers.Main) {
        dispatcher?.invoke(
                SetResetPasswordRequest(
                        Loadable(
                                false,
                                false,
                                errorMessage,
                                response
                        )
                )
        )
      }
    }
  }
}
