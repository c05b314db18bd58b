/*
 * Runs as a coroutine body for an ActivityTracker. It reads the date in cachedUserRef and the
 * cached stream, device and app ids. When the date is present, it launches a save_events job that
 * sends a session event with the seconds elapsed since that date. In every case it then clears the
 * stream, device and app references, while cachedUserRef keeps its date.
 */
package fentetec.mobile;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public final class SaveEventsJob extends runtime.SuspendLambdaBase implements functions.StoreSubscriber {
    public Object scope;
    public final ActivityTracker owner;

    public SaveEventsJob(ActivityTracker owner, coroutine.Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final coroutine.Continuation2 create(Object value, coroutine.Continuation2 continuation) {
        SaveEventsJob job = new SaveEventsJob(this.owner, continuation);
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveEventsJob job = (SaveEventsJob) create((scopes.CoroutineScope) scope, (coroutine.Continuation2) continuation);
        core.Unit unit = core.Unit.INSTANCE;
        // The body runs at once, its return value is discarded, and Unit is returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        suspension.CoroutineSuspendMarker suspended = suspension.CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        // A failure passed in is thrown here before any state is read or cleared.
        helpers.ResultUtils.throwOnFailure(o);
        scopes.CoroutineScope scope = (scopes.CoroutineScope) this.scope;
        ActivityTracker tracker = this.owner;
        Date date = (Date) tracker.cachedUserRef.get();
        AtomicReference appRef = tracker.cachedAppRef;
        AtomicReference deviceRef = tracker.cachedDeviceRef;
        AtomicReference streamRef = tracker.cachedStreamRef;
        if (date != null) {
            Date now = new Date();
            String deviceId = (String) deviceRef.get();
            String appId = (String) appRef.get();
            String streamId = (String) streamRef.get();
            // Whole seconds are kept: a date 90500 ms in the past gives 90.
            long elapsed = (now.getTime() - date.getTime()) / 1000;
            events.SessionEvent event = new events.SessionEvent(0L, 2, streamId, deviceId, appId, null, new Long(elapsed), 67);
            tasks.ServiceLocator.launch(scope, new scopes.CoroutineName("save_events"), 0, new SendEventContinuation(tracker, event, null), 2);
        }
        // The ids were already copied into locals and into the event, so the launched job keeps
        // them even though the references are emptied here.
        streamRef.set(null);
        deviceRef.set(null);
        appRef.set(null);
        return core.Unit.INSTANCE;
    }
}
