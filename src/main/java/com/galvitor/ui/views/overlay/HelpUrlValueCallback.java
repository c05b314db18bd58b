/*
 * Casts each received value to String and hands it to the help web overlay's header-overflow
 * logging method.
 */
package com.galvitor.ui.views.overlay;

import android.webkit.ValueCallback;

public final class HelpUrlValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        HelpWebOverlayHeaderCallback.logIfHeaderOverflow((String) obj);
    }
}
