package app.identity.visitor;

import java.util.TimerTask;

/**
 * Defines the behavior for a timer that controls the amount of time the SDK will expect
 * to wait for referrer data.
 */
public final class ReferrerTimeoutTask extends TimerTask {
    public final ReferrerTracker owner;
    /**
     * Not final, unlike owner; its value is handed to owner.complete() when the timer fires.
     */
    public boolean sendResult = false;

    /**
     * Creates a ReferrerTimeoutTask.
     * @param owner The ReferrerTracker object that is used to handle the timeout action
     * @param sendResult boolean flag passed on to the owner when the timer expires
     */
    public ReferrerTimeoutTask(final ReferrerTracker owner, final boolean sendResult) {
        this.owner = owner;
        this.sendResult = sendResult;
    }

    /**
     * Specifies the behavior when the timer expires.
     */
    @Override
    public final void run() {
        // The static timed-out flag is raised before complete() runs, so it is already set while
        // the owner handles completion.
        ReferrerStatus.timedOut = true;

        AppExecutors.logDebug("%s - Referrer timeout has expired without referrer data", this.owner.logPrefix);

        owner.complete(sendResult);
    }
}
