/*
 * Resumption record for ActivityTracker.handleMessage; invokeSuspend saves the resume value, sets
 * the sign bit of label and re-enters handleMessage with a null message and this object.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public ActivityTracker state;
    public Object result;
    public int label;
    public final ActivityTracker this$0;

    public LoadContinuation(ActivityTracker activityTracker, Continuation continuation) {
        super(continuation);
        this.this$0 = activityTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleMessage(null, this);
    }
}
