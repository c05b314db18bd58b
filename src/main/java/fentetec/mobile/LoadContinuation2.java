/*
 * Holds the resume state for RequestRunner.runSafely. invokeSuspend stores the value it was
 * resumed with, sets the top bit of state and calls runSafely again with itself.
 */
package fentetec.mobile;

public final class LoadContinuation2 extends runtime.BaseContinuation {
    public Object result;
    public int state;
    public final RequestRunner owner;

    public LoadContinuation2(RequestRunner owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        Object runAndReturn = this.owner.runSafely(this);
        // A suspension marker is passed straight back; any other value is wrapped in core.Result.
        if (runAndReturn == suspension.CoroutineSuspendMarker.COROUTINE_SUSPENDED) {
            return runAndReturn;
        }
        return new core.Result(runAndReturn);
    }
}
