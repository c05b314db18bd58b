/*
 * Resumption record for RequestRunner.fetchDeviceId that holds only the resume value and label;
 * invokeSuspend re-enters fetchDeviceId with a null first argument and this object.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RequestRunner this$0;

    public DispatchContinuation(RequestRunner requestRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = requestRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDeviceId(null, this);
    }
}
