/*
 * Each resume saves the value in result, sets the sign bit of state without touching its other
 * bits, and re-enters execute$fentetec_android_release with this object. PayloadQueueContinuation
 * resumes the same method.
 */
package fentetec.mobile;

/**
 * Resume state for ApiCallTask.execute$fentetec_android_release; it holds the task and the session
 * while suspended.
 */
public final class QueueContinuation extends runtime.BaseContinuation {
    public ApiCallTask queue;
    public fentetec.http.ApiService session;
    public Object result;
    public int state;
    public final ApiCallTask owner;

    public QueueContinuation(ApiCallTask owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute$fentetec_android_release(this);
    }
}
