/*
 * Each resume saves the value in result and sets the sign bit of state without changing its other
 * bits. It then calls sendWithFallback$fentetec_android_release with null as the first argument
 * and this object as the continuation.
 */
package fentetec.mobile;

/**
 * Resume state for RequestRunner.sendWithFallback$fentetec_android_release; it holds the runner,
 * entry and session across a suspension.
 */
public final class StoreEntryContinuation extends runtime.BaseContinuation {
    public RequestRunner store;
    public DeviceStore entry;
    public fentetec.http.ApiService session;
    public Object result;
    public int state;
    public final RequestRunner owner;

    public StoreEntryContinuation(RequestRunner owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.sendWithFallback$fentetec_android_release(null, this);
    }
}
