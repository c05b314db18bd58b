/*
 * Keeps the paused state of AttributeKeys.parse between suspensions: a JSON payload, a key string
 * and the resume value. invokeSuspend re-enters parse, so any JSONException that parse raises
 * surfaces from here.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParsePayloadContinuation extends ContinuationImpl {
    public AttributeKeys manager;
    public JSONObject payload;
    public String key;
    public Object result;
    public int label;
    public final AttributeKeys this$0;

    public ParsePayloadContinuation(AttributeKeys attributeKeys, Continuation continuation) {
        super(continuation);
        this.this$0 = attributeKeys;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.parse(this);
    }
}
