/*
 * Flow collector that writes a notification id and a source string into the tracker's two
 * AtomicReferences. Type 0 takes a Pair whose second element is the notification Bundle, and
 * stores its "_nid" and a source string built from "category". Any other type takes a Triple of a
 * Bundle and an ActionEvent, and records only events whose type is 1, as "category&action". emit
 * always returns Unit without suspending.
 */
package fentetec.mobile;

import android.os.BaseBundle;
import android.os.Bundle;

import events.ActionEvent;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import payload.NotificationPayload;

public final class NotificationTapEmitter implements FlowCollector {
    public final int type;
    public final ActivityTracker tracker;

    public NotificationTapEmitter(ActivityTracker activityTracker, int i) {
        this.type = i;
        this.tracker = activityTracker;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        ActivityTracker activityTracker = this.tracker;
        switch (i) {
            case 0:
                {
                    // The value is cast without checks, so emitting anything but a Pair with a
                    // Bundle second element throws ClassCastException.
                    Bundle bundle = (Bundle) ((Pair) obj).getSecond();
                    NotificationPayload notificationPayload = new NotificationPayload(bundle);
                    AtomicReference notificationIdRef = activityTracker.cachedDeviceRef;
                    BaseBundle payloadBundle = notificationPayload.bundle;
                    // A payload without "_nid" stores null, clearing any earlier id.
                    notificationIdRef.set(payloadBundle.getString("_nid"));
                    String category = payloadBundle.getString("category");
                    String source;
                    // concat never returns null, so the fallback applies only when category is
                    // missing. For example, "promo" gives "promo&notification_tapped".
                    if (category == null || (source = category.concat("&notification_tapped")) == null) {
                        source = "notification_tapped";
                    }
                    activityTracker.cachedAppRef.set(source);
                    return unit;
                }
            default:
                {
                    Triple triple = (Triple) obj;
                    Bundle bundle2 = (Bundle) triple.getSecond();
                    ActionEvent event = (ActionEvent) triple.getThird();
                    // Other event types leave both references unchanged.
                    if (event.type == 1) {
                        activityTracker.cachedDeviceRef.set(new NotificationPayload(bundle2).bundle.getString("_nid"));
                        // For example, category "shop" and action "buy" give "shop&buy"; null
                        // fields are written as the text "null".
                        activityTracker.cachedAppRef.set(event.category + "&" + event.action);
                    }
                    return unit;
                }
        }
    }
}
