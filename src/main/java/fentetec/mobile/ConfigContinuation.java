/*
 * Saved state for MessageIdFetcher.execute across suspension points, holding the fetcher, an
 * ApiService and the last resume value; invokeSuspend stores that value, sets the sign bit of
 * label and calls execute again with this object.
 */
package fentetec.mobile;

import fentetec.http.ApiService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public MessageIdFetcher state;
    public ApiService config;
    public Object result;
    public int label;
    public final MessageIdFetcher this$0;

    public ConfigContinuation(MessageIdFetcher messageIdFetcher, Continuation continuation) {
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
