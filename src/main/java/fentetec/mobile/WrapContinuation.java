/*
 * Resumption record for SdkClient.executeRequest; invokeSuspend re-enters it with a null first
 * argument and this object.
 */
package fentetec.mobile;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SdkClient this$0;

    public WrapContinuation(SdkClient sdkClient, Continuation continuation) {
        super(continuation);
        this.this$0 = sdkClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objExecuteRequest = this.this$0.executeRequest(null, this);
        // The suspension marker passes through unchanged, while any finished value is boxed in a
        // kotlin.Result, so callers resumed here get a Result rather than the bare value.
        if (objExecuteRequest == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objExecuteRequest;
        }
        return new Result(objExecuteRequest);
    }
}
