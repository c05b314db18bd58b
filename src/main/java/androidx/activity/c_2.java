/*
 * Packs four unrelated callbacks into one Invocable: the chosen branch casts the stored object to
 * the type it needs, so a mismatched object and index throws ClassCastException.
 */
package androidx.activity;

import com.galvitor.ui.activities.CommonWebActivity;
import com.galvitor.ui.activities.UpdateShippingActivity;
import com.galvitor.ui.views.overlay.login.LoginOverlay;
import functions.Invocable;

// Runs one of several actions on the target object, chosen by the index given at construction.
public final class c_2 implements Invocable {
    public final int a;
    public final Object b;

    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                ((ComponentActivity) this.b).reportFullyDrawn();
                // Reporting fully drawn yields no value, so this branch returns null.
                return null;
            case 1:
                return CommonWebActivity.getLifecycleScope((CommonWebActivity) this.b);
            case 2:
                return UpdateShippingActivity.updateShippingSuggestionsLoaded((UpdateShippingActivity) this.b);
            // Any index besides 0, 1 and 2 lands here.
            default:
                return LoginOverlay.onGuestTokenExchanged((LoginOverlay) this.b);
        }
    }
}
