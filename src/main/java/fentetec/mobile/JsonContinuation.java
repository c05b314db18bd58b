/*
 * Saved state for RequestRunner.sendJson: a DeviceStore, the JSON body, an ApiService and the
 * resume value. On resume, sendJson is called again with null for both leading arguments and this
 * continuation.
 */
package fentetec.mobile;

import fentetec.http.ApiService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

public final class JsonContinuation extends ContinuationImpl {
    public DeviceStore state;
    public JSONObject json;
    public ApiService config;
    public Object result;
    public int label;
    public final RequestRunner this$0;

    public JsonContinuation(RequestRunner requestRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = requestRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendJson(null, null, this);
    }
}
