/*
 * Resume holder for StateMachine.saveState, laid out like the load continuation but without a
 * cache field.
 */
package app.ui.state;

import pipeline.PipelineFilter;
import pipeline.PipelineRequest;

import request.RequestSession;
import request.RequestTag;

import runtime.BaseContinuation;

import tasks.Continuation2;

public final class SaveStateContinuation extends BaseContinuation {
    public PipelineFilter filter;
    public int pageIndex;
    public Object pending;
    public PipelineRequest request;
    public Object result;
    public int stateLabel;
    public RequestSession session;
    public StateMachine stateMachine;
    public RequestTag tag;
    public final StateMachine outer;

    public SaveStateContinuation(StateMachine outer, Continuation2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        // The resumed value is kept in result and stateLabel gains bit 31 before saveState is
        // re-entered with five nulls and this continuation.
        return this.outer.saveState(null, null, null, null, null, this);
    }
}
