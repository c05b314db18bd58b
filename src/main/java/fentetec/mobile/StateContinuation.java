/*
 * Resumption record for WrapperInfoUpdater.execute; invokeSuspend stores the resume value, sets
 * the sign bit of label and re-enters execute with this object as continuation.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public WrapperInfoUpdater state;
    public Object result;
    public int label;
    public final WrapperInfoUpdater this$0;

    public StateContinuation(WrapperInfoUpdater wrapperInfoUpdater, Continuation continuation) {
        super(continuation);
        this.this$0 = wrapperInfoUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
