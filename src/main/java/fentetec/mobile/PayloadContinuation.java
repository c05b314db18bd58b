/*
 * Resume state for AttributeParser.buildDevice, with fields for input, previous and payload. Each
 * resume stores the value in result, sets the top bit of state and calls buildDevice with two null
 * arguments and itself.
 */
package fentetec.mobile;

import org.json.JSONObject;

public final class PayloadContinuation extends runtime.BaseContinuation {
    public Object input;
    public Object previous;
    public JSONObject payload;
    public Object result;
    public int state;
    public final AttributeParser owner;

    public PayloadContinuation(AttributeParser owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildDevice(null, null, this);
    }
}
