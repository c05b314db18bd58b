/*
 * Holds a single MessageView reference, set once at construction.
 */
package fentetec.mobile;

public final class HostHolder {
    public final MessageView messageView;

    public HostHolder(MessageView stMessageView) {
        this.messageView = stMessageView;
    }
}
