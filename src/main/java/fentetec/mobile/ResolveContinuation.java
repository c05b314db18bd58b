/*
 * Resumption record for RequestRunner.fetchDeviceIdAfterToken; on resume it saves the value, sets
 * the sign bit of label and calls that method again with itself.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RequestRunner this$0;

    public ResolveContinuation(RequestRunner requestRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = requestRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDeviceIdAfterToken(this);
    }
}
