/*
 * Another resumption record for MessageIdFetcher.execute that holds only the fetcher, the resume
 * value and the label; invokeSuspend sets the sign bit of label and re-enters execute with itself.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public MessageIdFetcher state;
    public Object result;
    public int label;
    public final MessageIdFetcher this$0;

    public SyncContinuation(MessageIdFetcher messageIdFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = messageIdFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
