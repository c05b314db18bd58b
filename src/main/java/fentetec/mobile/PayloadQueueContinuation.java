package fentetec.mobile;

import org.json.JSONObject;

/**
 * Resume state for ApiCallTask.execute$fentetec_android_release; it keeps the JSON payload and the
 * session across a suspension.
 */
public final class PayloadQueueContinuation extends runtime.BaseContinuation {
    public JSONObject payload;
    public fentetec.http.ApiService session;
    public Object result;
    public int state;
    public final ApiCallTask owner;

    public PayloadQueueContinuation(ApiCallTask owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags a resume of the owner's call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute$fentetec_android_release(this);
    }
}
