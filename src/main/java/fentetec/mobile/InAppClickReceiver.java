/*
 * Handles a broadcast about a clicked in-app message. It returns early unless both an activity is
 * held in activityRef and the intent has a message id extra. It then logs a session event carrying
 * the message id and the current stream id, and tells the shared client that an in-app message was
 * clicked. Finally it builds the message intent for that activity and starts it as a service,
 * activity or broadcast, depending on the type of its component class.
 */
package fentetec.mobile;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentetec.mobile.sdk.MessageActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

public final class InAppClickReceiver extends BroadcastReceiver {
    /**
     * Starts empty, so onReceive does nothing until an activity is stored here; the weak reference
     * does not keep that activity alive.
     */
    public WeakReference activityRef = new WeakReference(null);

    @Override
    public final void onReceive(Context context, Intent intent) {
        runtime.Intrinsics.checkNotNullParameter(context, "context");
        runtime.Intrinsics.checkNotNullParameter(intent, "intent");
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return;
        }
        String messageId = intent.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID");
        if (messageId == null) {
            return;
        }
        // The shared client is created on first use, and the same check is repeated before each
        // later read of FentetecClient.instance.
        if (FentetecClient.instance == null) {
            FentetecClient.instance = new FentetecClient();
        }
        FentetecClient client = FentetecClient.instance;
        runtime.Intrinsics.checkNotNull(client);
        ActivityTracker tracker = client.sessionManager;
        Class targetClass = null;
        AtomicReference streamRef;
        String streamId;
        // Without a tracker or a cached stream reference, the event is logged with a null stream
        // id.
        if (tracker != null && (streamRef = tracker.cachedStreamRef) != null) {
            streamId = (String) streamRef.get();
        } else {
            streamId = null;
        }
        events.SessionEvent event = new events.SessionEvent(0L, 6, streamId, null, null, messageId, null, 179);
        if (FentetecClient.instance == null) {
            FentetecClient.instance = new FentetecClient();
        }
        FentetecClient logClient = FentetecClient.instance;
        runtime.Intrinsics.checkNotNull(logClient);
        // The event is handed to a job launched on the client's work scope under the name
        // log_session_event.
        tasks.ServiceLocator.launch(logClient.getWorkScope(), new scopes.CoroutineName("log_session_event"), 0, new LogSessionEvent(logClient, event, null), 2);
        Bundle extras = intent.getExtras();
        if (FentetecClient.instance == null) {
            FentetecClient.instance = new FentetecClient();
        }
        FentetecClient clickClient = FentetecClient.instance;
        runtime.Intrinsics.checkNotNull(clickClient);
        clickClient.onInAppMessageClicked();
        Intent messageIntent = MessageActivity.Companion.intentForMessage(activity, extras, messageId);
        messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName component = messageIntent.getComponent();
        if (component != null) {
            String className = component.getClassName();
            runtime.Intrinsics.checkNotNullExpressionValue(className, "component.className");
            // If the component class cannot be loaded, the error is logged and targetClass stays
            // null, so nothing is started.
            try {
                targetClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                Logger logger = helpers.ResultUtils.logger();
                String message = "Failed to find class \"" + className
                        + "\" while building Intent from In-App Notification interaction.";
                logger.getClass();
                Logger.error("FentetecMobile", message);
            }
        }
        // Start the target the way its component class is declared
        if (targetClass != null) {
            if (Service.class.isAssignableFrom(targetClass)) {
                activity.startService(messageIntent);
            } else if (Activity.class.isAssignableFrom(targetClass)) {
                activity.startActivity(messageIntent);
            } else {
                // A component class of any other type makes onReceive throw
                // IllegalArgumentException.
                if (!BroadcastReceiver.class.isAssignableFrom(targetClass)) {
                    throw new IllegalArgumentException("All Intents used in notification actions should be explicitly defined with a Service, Activity, or BroadcastReceiver class");
                }
                activity.sendBroadcast(messageIntent);
            }
        }
    }
}
