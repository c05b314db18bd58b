/*
 * Exposes a feature flag read once from FeatureFlags and a check for running on API level 33 or
 * later.
 */
package fentetec.mobile;

import android.os.Build;

import notification.FeatureFlags;

public abstract class BuildChecks {
    public static final Boolean flag = FeatureFlags.enabled;

    public static final boolean isApi33OrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
