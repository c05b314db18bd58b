/*
 * Captures the SDK client returned by Sdk.client() when an instance is created.
 */
package fentetec.mobile;

import common.Sdk;

public final class ServiceHolder {
    public final SdkClient client = Sdk.client();
}
