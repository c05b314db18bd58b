/*
 * Builds the PendingIntents a notification uses for its tap and its action buttons from a
 * NotificationPayload. buildTapIntent checks, in order, for a VIEW intent for a "_u" URI and the
 * config's custom NotificationIntentBuilder. Without a message id it then resolves a launch intent
 * to an Activity, Service or BroadcastReceiver; with one it builds a MessageActivity intent.
 * buildActionIntent prefers a per-action URI from "_st_actions", then the action's own intent,
 * then the tap intent. buildBroadcastIntent and buildActivityIntent route taps through a broadcast
 * or NotificationActivity. The payload bundle is written to in place, so earlier calls on one
 * payload affect later ones.
 */
package fentetec.mobile;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.fentetec.mobile.sdk.MessageActivity;
import com.fentetec.mobile.sdk.internal.NotificationActivity;

import common.Sdk;

import intents.NotificationIntentBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import notification.NotificationAction;

import org.json.JSONException;
import org.json.JSONObject;

import payload.NotificationConfig;
import payload.NotificationPayload;

public final class PendingIntentBuilder {
    public final Context context;
    public final NotificationConfig messageConfig;
    public final LaunchIntentFactory intentFactory;
    public final TaskStackBuilder pendingStack;
    public final int baseFlags;

    public PendingIntentBuilder(Context context, NotificationConfig notificationConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.messageConfig = notificationConfig;
        this.intentFactory = Sdk.client().launchIntentFactory;
        this.pendingStack = new TaskStackBuilder(context);
        // baseFlags is the value 134217728 passed through Sdk.pendingIntentFlags once at
        // construction; buildBroadcastIntent and buildActivityIntent use it, while the other paths
        // call Sdk.pendingIntentFlags again on each build.
        this.baseFlags = Sdk.pendingIntentFlags(134217728);
    }

    /**
     * Returns null when no branch yields an intent: no custom result, no message id, and either no
     * launch intent or a launch intent without a component.
     */
    public final PendingIntent buildTapIntent(NotificationPayload notificationPayload) {
        String messageId = notificationPayload.get("mid");
        NotificationConfig notificationConfig = this.messageConfig;
        notificationConfig.getClass();
        Bundle bundle = notificationPayload.bundle;
        boolean hasUri = bundle.containsKey("_u");
        // A new TaskStackBuilder is made on each call, so stacks from earlier notifications never
        // carry over.
        TaskStackBuilder pendingStack = new TaskStackBuilder(this.context);
        Context context = this.context;
        LaunchIntentFactory launchIntentFactory = this.intentFactory;
        PendingIntent pendingIntentBuild;
        // A URI under "_u" takes priority over the custom builder and the message id; a key
        // present with a null value falls through to the else branch.
        if (hasUri && bundle.getString("_u") != null) {
            String string = bundle.getString("_u");
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            launchIntentFactory.getClass();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(string));
            intent.addFlags(4);
            // The request code is the low 28 bits of the clock, always in 0..268435455 and never
            // negative; for example, millis 0x18FABCDEF01 gives 0xBCDEF01. Calls in different
            // milliseconds get separate PendingIntents, and codes repeat every 2^28 ms, about 3.1
            // days.
            int currentTimeMillis = (int) (System.currentTimeMillis() & 0xfffffffL);
            // The app's launch intent, when there is one, goes to pendingStack.c before the VIEW
            // intent.
            Intent intentC = LaunchIntentFactory.createLaunchIntent(context, bundle);
            if (intentC != null) {
                pendingStack.c(intentC);
            }
            pendingStack.c(intent);
            pendingIntentBuild = pendingStack.getPendingIntent(currentTimeMillis, Sdk.pendingIntentFlags(134217728));
        } else {
            // A null builder and a null result from the builder both fall through to the built-in
            // choices below.
            NotificationIntentBuilder customBuilder = notificationConfig.intentBuilder;
            Class targetClass = null;
            if (customBuilder == null) {
                pendingIntentBuild = null;
            } else {
                pendingIntentBuild = customBuilder.build(context, bundle);
            }
            if (pendingIntentBuild == null) {
                // A missing id, an empty id and the literal string "null" are treated alike and
                // take the launch-intent branch; any other id goes to MessageActivity.
                if (messageId == null || messageId.length() == 0 || Intrinsics.areEqual("null", messageId)) {
                    launchIntentFactory.getClass();
                    Intent intentCreateLaunchIntent = LaunchIntentFactory.createLaunchIntent(context, bundle);
                    if (intentCreateLaunchIntent != null) {
                        intentCreateLaunchIntent.addFlags(4);
                        // Int extras on the launch intent can override the flags and the request
                        // code; the defaults are 134217728 and the clock-based code. The flags
                        // pass through Sdk.pendingIntentFlags here and again in the
                        // MessageActivity branch.
                        int i2 = Sdk.pendingIntentFlags(intentCreateLaunchIntent.getIntExtra("com.fentetec.mobile.sdk.EXTRA_KEY_FLAGS", 134217728));
                        int intExtra = intentCreateLaunchIntent.getIntExtra("com.fentetec.mobile.sdk.EXTRA_KEY_REQUEST_CODE",
                                (int) (0xfffffffL & System.currentTimeMillis()));
                        // Payload extras are added after the override extras are read, so payload
                        // keys with the same names do not change the chosen flags or request code.
                        intentCreateLaunchIntent.putExtras(bundle);
                        // The component's class decides which kind of PendingIntent is made;
                        // without a component the result stays null.
                        ComponentName component = intentCreateLaunchIntent.getComponent();
                        if (component != null) {
                            try {
                                String className = component.getClassName();
                                Intrinsics.checkNotNullExpressionValue(className, "component.className");
                                targetClass = Class.forName(className);
                                pendingIntentBuild = null;
                            } catch (ClassNotFoundException unused) {
                                String className2 = component.getClassName();
                                Intrinsics.checkNotNullExpressionValue(className2, "component.className");
                                launchIntentFactory.getClass();
                                Intent intentCreateLaunchIntent2 = LaunchIntentFactory.createLaunchIntent(context, bundle);
                                pendingIntentBuild = PendingIntent.getActivity(context, intExtra, intentCreateLaunchIntent2, i2);
                                Logger logger = Sdk.logger();
                                String string2 = "Failed to find class \"" + className2
                                        + "\" while building Notification PendingIntent, reverting to Application's Launcher Activity: "
                                        + intentCreateLaunchIntent2;
                                logger.getClass();
                                Logger.warn("FentetecMobile", string2);
                            }
                        } else {
                            pendingIntentBuild = null;
                        }
                        if (targetClass != null) {
                            // The checks run in this order, so a class matching more than one type
                            // takes the first branch; a class matching none of the four makes the
                            // method throw.
                            if (MessageActivity.class.isAssignableFrom(targetClass)) {
                                launchIntentFactory.getClass();
                                Intent intentCreateLaunchIntent3 = LaunchIntentFactory.createLaunchIntent(context, bundle);
                                if (intentCreateLaunchIntent3 != null) {
                                    pendingStack.c(intentCreateLaunchIntent3);
                                }
                                pendingStack.c(intentCreateLaunchIntent);
                                pendingIntentBuild = pendingStack.getPendingIntent(intExtra, Sdk.pendingIntentFlags(i2));
                            } else if (Activity.class.isAssignableFrom(targetClass)) {
                                pendingIntentBuild = PendingIntent.getActivity(context, intExtra, intentCreateLaunchIntent, i2);
                            } else if (Service.class.isAssignableFrom(targetClass)) {
                                pendingIntentBuild = PendingIntent.getService(context, intExtra, intentCreateLaunchIntent, i2);
                            } else {
                                if (!BroadcastReceiver.class.isAssignableFrom(targetClass)) {
                                    throw new IllegalArgumentException("All Intents used in notifications should be explicitly defined with an Activity, Service or BroadcastReceiver class");
                                }
                                pendingIntentBuild = PendingIntent.getBroadcast(context, intExtra, intentCreateLaunchIntent, i2);
                            }
                        }
                    } else {
                        pendingIntentBuild = null;
                    }
                } else {
                    // The id is also written into the payload bundle itself, so later builds on
                    // the same payload, such as buildBroadcastIntent, find MESSAGE_ID already set.
                    bundle.putString("com.fentetec.mobile.sdk.MESSAGE_ID", messageId);
                    launchIntentFactory.getClass();
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(messageId, "messageId");
                    Intent intentIntentForMessage = MessageActivity.Companion.intentForMessage(context, bundle, messageId);
                    intentIntentForMessage.addFlags(268435456);
                    int currentTimeMillis3 = (int) (System.currentTimeMillis() & 0xfffffffL);
                    Intent intentCreateLaunchIntent4 = LaunchIntentFactory.createLaunchIntent(context, bundle);
                    if (intentCreateLaunchIntent4 != null) {
                        pendingStack.c(intentCreateLaunchIntent4);
                    }
                    pendingStack.c(intentIntentForMessage);
                    pendingIntentBuild = pendingStack.getPendingIntent(currentTimeMillis3, Sdk.pendingIntentFlags(134217728));
                }
            }
        }
        return pendingIntentBuild;
    }

    /**
     * Looks up a URI for this action at _st_actions[category][title], defaulting to an empty
     * string; for example, category "shop" and title "Buy" read the "Buy" string inside the "shop"
     * object.
     */
    public final PendingIntent buildActionIntent(NotificationPayload bundleFromPayload, NotificationAction notificationAction) {
        Bundle bundle = bundleFromPayload.bundle;
        String string = null;
        JSONObject jSONObjectOptJSONObject;
        try {
            String string3 = bundle.getString("_st_actions");
            if (string3 != null) {
                jSONObjectOptJSONObject = new JSONObject(string3);
            } else {
                jSONObjectOptJSONObject = null;
            }
        } catch (JSONException e) {
            Logger logger = Sdk.logger();
            String localizedMessage = e.getLocalizedMessage();
            String message = "Unable to get _st_actions from payload: " + bundle + "." + localizedMessage;
            String str = NotificationPayload.TAG;
            logger.getClass();
            Logger.warn(str, message);
            jSONObjectOptJSONObject = null;
        }
        String string2 = "";
        if (jSONObjectOptJSONObject != null) {
            JSONObject jSONObjectOptJSONObject3 = jSONObjectOptJSONObject.optJSONObject(notificationAction.category);
            if (jSONObjectOptJSONObject3 != null) {
                string = jSONObjectOptJSONObject3.optString(notificationAction.title.toString(), "");
            }
        }
        // string stays null only when there is no actions object or no entry for the category;
        // both cases end as the empty string.
        if (string != null) {
            string2 = string;
        }
        // 1: target opens an activity (or has no explicit intent), 2: any other target
        Intent intent = notificationAction.intent;
        int targetKind;
        // A class that cannot be loaded, a missing component and a missing class name all count as
        // kind 2, like a non-activity target.
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                String className = component.getClassName();
                if (className != null) {
                    try {
                        if (Activity.class.isAssignableFrom(Class.forName(className))) {
                            targetKind = 1;
                        } else {
                            targetKind = 2;
                        }
                    } catch (ClassNotFoundException unused) {
                        targetKind = 2;
                    }
                } else {
                    targetKind = 2;
                }
            } else {
                targetKind = 2;
            }
        } else {
            targetKind = 1;
        }
        Context context = this.context;
        PendingIntent pendingIntent;
        // A URI is used only for activity-kind targets; a non-blank URI on a service or receiver
        // intent is passed over in favour of ActionPendingIntent.
        if (targetKind == 1 && !StringsKt.isBlank(string2)) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            this.intentFactory.getClass();
            Intent intent2 = new Intent();
            intent2.putExtras(bundle);
            intent2.setAction("android.intent.action.VIEW");
            intent2.setData(Uri.parse(string2));
            intent2.addFlags(4);
            // This uses the same VIEW stack and clock-based request code as the "_u" branch of
            // buildTapIntent, with the action's URI as data.
            int currentTimeMillis = (int) (System.currentTimeMillis() & 0xfffffffL);
            Intent intentC = LaunchIntentFactory.createLaunchIntent(context, bundle);
            TaskStackBuilder pendingStack = new TaskStackBuilder(context);
            if (intentC != null) {
                pendingStack.c(intentC);
            }
            pendingStack.c(intent2);
            pendingIntent = pendingStack.getPendingIntent(currentTimeMillis, Sdk.pendingIntentFlags(134217728));
        } else if (notificationAction.intent != null) {
            Intrinsics.checkNotNullParameter(context, "context");
            pendingIntent = new ActionPendingIntent(context, bundleFromPayload, notificationAction).pendingIntent;
        } else {
            // With no URI and no action intent, the button behaves like tapping the notification.
            pendingIntent = buildTapIntent(bundleFromPayload);
        }
        return pendingIntent;
    }

    public final PendingIntent buildBroadcastIntent(NotificationPayload notificationPayload) {
        Boolean flag = BuildChecks.flag;
        // On API 31 and later, the tap intent is built only to test whether it targets an
        // activity. If it does, it is discarded and a NotificationActivity intent is returned;
        // otherwise the broadcast below is used. Building it may write MESSAGE_ID into the bundle.
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent tapIntent = buildTapIntent(notificationPayload);
            if (tapIntent != null && tapIntent.isActivity()) {
                return buildActivityIntent(notificationPayload, null);
            }
        }
        this.intentFactory.getClass();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent();
        intent.setAction("com.fentetec.mobile.sdk.NOTIFICATION_TAPPED");
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        String strC = notificationPayload.get("mid");
        Bundle bundle = notificationPayload.bundle;
        // An existing MESSAGE_ID in the bundle is kept, so a value written by buildTapIntent is
        // not overwritten.
        if (strC != null && !bundle.containsKey("com.fentetec.mobile.sdk.MESSAGE_ID")) {
            bundle.putString("com.fentetec.mobile.sdk.MESSAGE_ID", strC);
        }
        intent.putExtras(bundle);
        // The request code comes from notificationId(), so taps on different notifications give
        // separate PendingIntents, while rebuilding for the same notification reuses one.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, notificationPayload.notificationId(), intent, this.baseFlags);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(context, id\u2026, basePendingIntentFlags)");
        return broadcast;
    }

    public final PendingIntent buildActivityIntent(NotificationPayload notificationPayload, NotificationAction notificationAction) {
        this.intentFactory.getClass();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle bundle = notificationPayload.bundle;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.addFlags(872415232);
        intent.putExtras(bundle);
        if (notificationAction != null) {
            // Button taps and plain taps differ by action string, and the button title goes along
            // as the action_title extra.
            intent.setAction("com.fentetec.mobile.sdk.NOTIFICATION_ACTION_TAPPED");
            intent.putExtra("action_title", notificationAction.title);
        } else {
            intent.setAction("com.fentetec.mobile.sdk.NOTIFICATION_TAPPED");
        }
        // Buttons share one action string and PendingIntent matching ignores extras, so each
        // button gets its own request code from actionRequestCode(title) to keep their
        // PendingIntents apart.
        int iC = notificationAction == null ? notificationPayload.notificationId() : notificationPayload.actionRequestCode(notificationAction.title.toString());
        PendingIntent activity = PendingIntent.getActivity(context, iC, intent, this.baseFlags);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(context, id,\u2026, basePendingIntentFlags)");
        return activity;
    }
}
