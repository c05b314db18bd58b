/*
 * Runs on the main looper and drives an in-app message view by message code. Code 2 updates the
 * view's position and, when auto-hide is on, reschedules code 3 after the display duration. Code 3
 * hides the view, and code 4 shows it if the owner view is attached to a window. The view is held
 * weakly, so messages that arrive after it has been collected are dropped, as are codes other than
 * 2, 3 and 4.
 */
package fentetec.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import logging.Logger;

public final class MessageHandler extends Handler {
    public final WeakReference ownerRef;

    public MessageHandler(MessageView ownerView) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference(ownerView);
    }

    @Override
    public final void handleMessage(Message msg) {
        runtime.Intrinsics.checkNotNullParameter(msg, "msg");
        MessageView monitor = (MessageView) ownerRef.get();
        if (monitor == null) {
            return;
        }
        int i = msg.what;
        if (i == 2) {
            if (monitor.autoHide) {
                Handler handler = monitor.handler;
                // Removing any pending code 3 first keeps a single hide queued, so each code 2
                // restarts the countdown.
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, monitor.displayDuration);
            }
            monitor.updatePosition();
            return;
        }
        if (i != 3) {
            if (i != 4) {
                return;
            }
            // Without a window token the view is not shown, and the error is logged only when
            // BuildChecks.flag is true.
            if (monitor.ownerView.getWindowToken() == null) {
                Boolean DEBUG = BuildChecks.flag;
                runtime.Intrinsics.checkNotNullExpressionValue(DEBUG, "DEBUG");
                if (DEBUG.booleanValue()) {
                    if (FentetecClient.instance == null) {
                        FentetecClient.instance = new FentetecClient();
                    }
                    FentetecClient client = FentetecClient.instance;
                    runtime.Intrinsics.checkNotNull(client);
                    client.logger.getClass();
                    Logger.error("f0", "Cannot make inAppNotification visible if the owner view is not attached to a window.");
                    return;
                }
                return;
            }
            monitor.setVisible(true);
            return;
        }
        monitor.setVisible(false);
    }
}
