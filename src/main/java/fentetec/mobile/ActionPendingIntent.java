/*
 * Wraps a notification action together with a PendingIntent built for it. The constructor copies
 * the notification's extras into the action's intent and resolves the intent's explicit component
 * class. It then passes that class to createPendingIntent, which picks a service, activity or
 * broadcast PendingIntent based on the class's supertype. A missing intent, component or class
 * name leaves pendingIntent null. A class that cannot be loaded is logged and also leaves it null,
 * so callers must check pendingIntent before use.
 */
package fentetec.mobile;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

public final class ActionPendingIntent {
    public final notification.NotificationAction action;
    public final Context context;
    public final PendingIntent pendingIntent;

    public ActionPendingIntent(Context context, push.NotificationData notificationData, notification.NotificationAction action) {
        PendingIntent pendingIntent;
        this.action = action;
        this.context = context;
        Intent actionIntent = action.intent;
        if (actionIntent == null) {
            pendingIntent = null;
        } else {
            // Extras are merged into the action's own Intent object, so after construction that
            // intent also carries the notification data.
            actionIntent.putExtras(notificationData.extras);
            ComponentName component = actionIntent.getComponent();
            if (component == null) {
                pendingIntent = null;
            } else {
                String className = component.getClassName();
                if (className == null) {
                    pendingIntent = null;
                } else {
                    try {
                        // The notification's requestId becomes the PendingIntent request code, and
                        // the loaded component class decides which kind of PendingIntent is made.
                        pendingIntent = createPendingIntent(Class.forName(className), notificationData.requestId(), actionIntent);
                    } catch (ClassNotFoundException e) {
                        Logger logger = helpers.ResultUtils.logger();
                        String simpleName = ActionPendingIntent.class.getSimpleName();
                        CharSequence label = action.label;
                        String category = action.category;
                        String message = e.getMessage();
                        logger.getClass();
                        // The log names the action's label and category, and the exception is not
                        // rethrown.
                        Logger.error(simpleName, "Cannot build PendingIntent for Action \"" + ((Object) label) + "\" in category \"" + category + "\":\n" + ((Object) message));
                        pendingIntent = null;
                    }
                }
            }
        }
        this.pendingIntent = pendingIntent;
    }

    /**
     * Flags come from the action's flags through ResultUtils.pendingFlags. A class that is none of
     * Service, Activity or BroadcastReceiver throws IllegalArgumentException instead of returning.
     */
    public final PendingIntent createPendingIntent(Class cls, int i, Intent intent) {
        PendingIntent activity;
        Context context = this.context;
        int pendingFlags = helpers.ResultUtils.pendingFlags(this.action.flags);
        if (Service.class.isAssignableFrom(cls)) {
            activity = PendingIntent.getService(context, i, intent, pendingFlags);
            runtime.Intrinsics.checkNotNullExpressionValue(activity, "getService(context, requestId, intent, flags)");
        } else if (Activity.class.isAssignableFrom(cls)) {
            activity = PendingIntent.getActivity(context, i, intent, pendingFlags);
            runtime.Intrinsics.checkNotNullExpressionValue(activity, "getActivity(context, requestId, intent, flags)");
        } else {
            if (!BroadcastReceiver.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("All Intents used in notification actions should be explicitly defined with a Service, Activity, or BroadcastReceiver class");
            }
            activity = PendingIntent.getBroadcast(context, i, intent, pendingFlags);
            runtime.Intrinsics.checkNotNullExpressionValue(activity, "getBroadcast(context, requestId, intent, flags)");
        }
        return activity;
    }
}
