/*
 * Each resume writes the value to result, sets the sign bit of state and calls
 * fetch$fentetec_android_release again with this continuation, returning whatever that call
 * returns.
 */
package fentetec.mobile;

/**
 * Resume state for MessageIdFetcher.fetch$fentetec_android_release; it holds the repository across
 * a suspension.
 */
public final class RepositoryContinuation extends runtime.BaseContinuation {
    public MessageIdFetcher repository;
    public Object result;
    public int state;
    public final MessageIdFetcher owner;

    public RepositoryContinuation(MessageIdFetcher owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch$fentetec_android_release(this);
    }
}
