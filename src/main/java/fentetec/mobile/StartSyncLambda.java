/*
 * Suspend lambda that takes a coroutine scope, starts two collectors on the owning
 * ActivityTracker, NotificationTapCollector and NotificationActionCollector, and returns Unit
 * right away without waiting on them. create makes a fresh copy bound to the same tracker and
 * stores the scope; invoke builds one through create before running its body.
 */
package fentetec.mobile;

import common.Sdk;

import coroutine.Launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartSyncLambda extends SuspendLambda implements Function2 {
    public Object scope;
    public final ActivityTracker owner;

    public StartSyncLambda(ActivityTracker activityTracker, Continuation continuation) {
        super(2, continuation);
        this.owner = activityTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartSyncLambda startSyncLambda = new StartSyncLambda(this.owner, continuation);
        startSyncLambda.scope = obj;
        return startSyncLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartSyncLambda startSyncLambda = (StartSyncLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped and Unit is returned, so invoke never
        // reports suspension.
        startSyncLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is handed to Sdk.throwOnFailure before anything is launched.
        Sdk.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ActivityTracker activityTracker;
        Launcher.launch(coroutineScope, null, 0, new NotificationTapCollector(activityTracker = this.owner, null), 3);
        Launcher.launch(coroutineScope, null, 0, new NotificationActionCollector(activityTracker, null), 3);
        return Unit.INSTANCE;
    }
}
