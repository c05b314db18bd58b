/*
 * Resumption record for ApiCallTask.execute that keeps the task and the resume value;
 * invokeSuspend sets the sign bit of label and re-enters execute with this continuation.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public ApiCallTask state;
    public Object result;
    public int label;
    public final ApiCallTask this$0;

    public ResultContinuation(ApiCallTask apiCallTask, Continuation continuation) {
        super(continuation);
        this.this$0 = apiCallTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
