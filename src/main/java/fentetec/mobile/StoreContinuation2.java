/*
 * Resuming stores the value in result, sets the top bit of state, and calls
 * fetchToken$fentetec_android_release again, passing back its result unchanged.
 */
package fentetec.mobile;

/**
 * Resume state for RequestRunner.fetchToken$fentetec_android_release; it holds the runner across a
 * suspension.
 */
public final class StoreContinuation2 extends runtime.BaseContinuation {
    public RequestRunner store;
    public Object result;
    public int state;
    public final RequestRunner owner;

    public StoreContinuation2(RequestRunner owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchToken$fentetec_android_release(this);
    }
}
