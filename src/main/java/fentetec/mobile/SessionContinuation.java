/*
 * The owner is an UnreadCountFetcher. Each resume stores the value in result, sets the sign bit of
 * state while keeping its other bits, and calls resume$fentetec_android_release again with this
 * object.
 */
package fentetec.mobile;

/**
 * Resume state for the owner's resume$fentetec_android_release; it holds the session across a
 * suspension.
 */
public final class SessionContinuation extends runtime.BaseContinuation {
    public fentetec.http.ApiService session;
    public Object result;
    public int state;
    public final UnreadCountFetcher owner;

    public SessionContinuation(UnreadCountFetcher owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.resume$fentetec_android_release(this);
    }
}
