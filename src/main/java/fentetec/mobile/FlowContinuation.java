/*
 * Holds the values FlushAction.execute keeps across suspensions, plus the resume value: a list,
 * its current item, a value, a JSON object and an ApiService. invokeSuspend re-enters execute with
 * this object.
 */
package fentetec.mobile;

import fentetec.http.ApiService;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public Object item;
    public List items;
    public Object value;
    public JSONObject json;
    public ApiService config;
    public Object result;
    public final FlushAction this$0;

    public FlowContinuation(FlushAction flushAction, Continuation continuation) {
        super(continuation);
        this.this$0 = flushAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
