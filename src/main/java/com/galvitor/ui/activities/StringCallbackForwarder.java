/*
 * Receives string results from a WebView value callback and forwards them. An id of 0 sends them
 * to the common web handler, and other ids send them to the simple web handler.
 */
package com.galvitor.ui.activities;

import android.webkit.ValueCallback;

public final class StringCallbackForwarder implements ValueCallback {
    public final int id;

    public StringCallbackForwarder(int i) {
        this.id = i;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.id) {
            case 0:
                CommonWebActivity$2.onValueReceived((String) obj);
                return;
            default:
                SimpleWebActivity$1.onValueReceived((String) obj);
                return;
        }
    }
}
