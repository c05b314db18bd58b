/*
 * Resumption record for UnreadCountFetcher.execute; invokeSuspend stores the resume value, sets
 * the sign bit of label and calls execute again with this object as continuation.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public UnreadCountFetcher state;
    public Object result;
    public int label;
    public final UnreadCountFetcher this$0;

    public RefreshContinuation(UnreadCountFetcher unreadCountFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = unreadCountFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
