/*
 * Resume state for ResourceHub.checkAndReport, with fields for pageId and category. invokeSuspend
 * records the resumed value, sets the top bit of state and calls checkAndReport again with null as
 * its first argument.
 */
package fentetec.mobile;

public final class PageContinuation extends runtime.BaseContinuation {
    public String pageId;
    public String category;
    public Object result;
    public int state;
    public final app.net.ResourceHub owner;

    public PageContinuation(app.net.ResourceHub owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.checkAndReport(null, this);
    }
}
