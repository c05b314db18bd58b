/*
 * Resumes PageSource.resolve in the same way. The resumed value goes into tag, stateLabel gains
 * bit 31, and resolve is re-entered on the owning PageSource with null and this continuation.
 */
package app.ui.state;

import runtime.BaseContinuation;

import tasks.Continuation2;

public final class ResolveContinuation extends BaseContinuation {
    public PageSource source;
    public PageState state;
    public int stateLabel;
    public Object tag;
    public final PageSource outer;

    public ResolveContinuation(PageSource outer, Continuation2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.tag = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.outer.resolve(null, this);
    }
}
