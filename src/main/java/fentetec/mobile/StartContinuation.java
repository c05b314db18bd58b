/*
 * Saved state for RequestRunner.sendWithBody: two untyped slots and an ApiService, with the resume
 * value. Resuming calls sendWithBody with null for both leading arguments and this object.
 */
package fentetec.mobile;

import fentetec.http.ApiService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public ApiService config;
    public Object result;
    public int label;
    public final RequestRunner this$0;

    public StartContinuation(RequestRunner requestRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = requestRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendWithBody(null, null, this);
    }
}
