/*
 * Each resume records the value in result and calls registerDevice again with this object as the
 * continuation.
 */
package fentetec.mobile;

import logging.Logger;

/**
 * Resume state for FentetecRegistrar.registerDevice; it holds the logger and tag across a
 * suspension.
 */
public final class LoggerContinuation extends runtime.BaseContinuation {
    public Logger logger;
    public String tag;
    public Object result;
    public int state;
    public final FentetecRegistrar owner;

    public LoggerContinuation(FentetecRegistrar owner, coroutine.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets only the top bit, so any lower bits already in state are
        // kept.
        this.state |= Integer.MIN_VALUE;
        // The first argument is passed as null, and the return value of registerDevice is returned
        // unchanged.
        return this.owner.registerDevice(null, this);
    }
}
