/*
 * Each resume keeps the value in result, sets the sign bit of state while leaving its lower bits,
 * and re-enters start$fentetec_android_release with this object as the continuation.
 */
package fentetec.mobile;

/**
 * Resume state for RequestRunner.start$fentetec_android_release; it holds the runner and store
 * entry while suspended.
 */
public final class StoreContinuation extends runtime.BaseContinuation {
    public RequestRunner store;
    public DeviceStore entry;
    public Object result;
    public int state;
    public final RequestRunner owner;

    public StoreContinuation(RequestRunner owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.start$fentetec_android_release(this);
    }
}
