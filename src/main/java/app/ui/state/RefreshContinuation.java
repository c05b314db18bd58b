/*
 * Resumes StateMachine.refresh after a suspension. invokeSuspend stores the resumed value in tag,
 * sets bit 31 of stateLabel without touching its lower bits, and calls refresh with null and
 * itself.
 */
package app.ui.state;

import runtime.BaseContinuation;

import tasks.Continuation2;

public final class RefreshContinuation extends BaseContinuation {
    public PageSource source;
    public int stateLabel;
    public StateMachine stateMachine;
    public Object tag;
    public final StateMachine outer;

    public RefreshContinuation(StateMachine outer, Continuation2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.tag = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.outer.refresh(null, this);
    }
}
