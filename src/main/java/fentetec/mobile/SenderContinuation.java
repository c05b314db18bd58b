/*
 * Resume state for AttributeKeys.send. invokeSuspend saves the resumed value, sets the top bit of
 * state and calls send again with itself.
 */
package fentetec.mobile;

public final class SenderContinuation extends runtime.BaseContinuation {
    public AttributeKeys sender;
    public Object result;
    public int state;
    public final AttributeKeys owner;

    public SenderContinuation(AttributeKeys owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.send(this);
    }
}
