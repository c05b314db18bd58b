/*
 * Loads a message by id and shows it as an in-app notification over the held activity. A failed
 * load is logged with its API error code and message, and the call ends there. The call also ends
 * silently if the activity has been collected. Otherwise, all system notifications are cancelled,
 * a view is built from the message's title, text and image, and it is shown either at once or
 * after a delay.
 */
package fentetec.mobile

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import app.events.Message2
import ui.compat.ActivityHolder
import java.lang.ref.WeakReference

internal class InAppNotificationShower(
    private val messageId: String,
    private val activityRef: ActivityHolder
) {

    suspend fun show() {
        val result = MessageLoader.load(messageId)
        val failure = result.exceptionOrNull()

        failure?.let { throwable ->
            val apiException = throwable as? ApiException
            val errorCode = apiException?.code
            val errorMessage = throwable.localizedMessage
            val logMessage = StringBuilder()
                .append("Failed to load Message for In-App Notification: ")
                .append(errorCode)
                .append("  ")
                .append(errorMessage)
                .toString()

            ResultUtils.logger.w("FentetecMobile", logMessage)
            return
        }

        // Success: result holds the loaded Message2
        val message = result.getOrThrow() as Message2

        val activity = (activityRef.ref as WeakReference<*>).get() as Activity?
            ?: return

        val application = activity.applicationContext
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancelAll()

        val view = InAppNotificationView(NotificationViewState(activity).apply {
            this.title = message.title
            this.body = message.text
            this.image = message.cardImageUrl
            this.actionLabel = MessageAction(message, 8)
            this.icon = DispatchingClickListener(19, application, message)
        })

        // A view with no window token is not attached yet, so showing it is deferred by 100 ms
        // through the view's handler using ShowRetry.
        val isAttached = view.ownerView.windowToken != null
        if (isAttached) {
            view.setVisible(true)
        } else {
            view.handler.postDelayed(ShowRetry(view, 3), 100L)
        }
    }
}
