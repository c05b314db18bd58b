/*
 * Every resume records the value in result and sets the top bit of state. It then returns whatever
 * scheduleFlush$fentetec_android_release returns when called again with this object.
 */
package fentetec.mobile;

/**
 * Resume state for ActivityTracker.scheduleFlush$fentetec_android_release; it holds the tracker
 * across a suspension.
 */
public final class SessionSaveContinuation extends runtime.BaseContinuation {
    public ActivityTracker session;
    public Object result;
    public int state;
    public final ActivityTracker owner;

    public SessionSaveContinuation(ActivityTracker owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.scheduleFlush$fentetec_android_release(this);
    }
}
