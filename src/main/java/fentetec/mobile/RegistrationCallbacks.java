/*
 * One class implements three callback interfaces and exposes three separate instances, named for
 * the role each plays. onRegistrationError logs the error message under the FentetecMobile tag and
 * returns Unit. asResult casts its argument to PushMessage, and zza returns the result of
 * zzoj.zzo().
 */
package fentetec.mobile;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

import logging.Logger;
import providers.EmptyListProvider;
import providers.FeatureFlags;

public final class RegistrationCallbacks implements net.altenia.ErrorCallback, EmptyListProvider, callbacks.ResultMapper {
    public static final RegistrationCallbacks errorHandler = new RegistrationCallbacks();
    public static final RegistrationCallbacks listProvider = new RegistrationCallbacks();
    public static final RegistrationCallbacks mapper = new RegistrationCallbacks();

    @Override
    public Object asResult(Object br) {
        // An argument that is not a PushMessage throws ClassCastException.
        return (payloads.PushMessage) br;
    }

    @Override
    public core.Unit onRegistrationError(push.RegistrationException error) {
        Logger logger = helpers.ResultUtils.logger();
        String message = "FCM Registration Error: " + error.getMessage();
        logger.getClass();
        Logger.error("FentetecMobile", message);
        return core.Unit.INSTANCE;
    }

    @Override
    public Object zza() {
        List featureFlags = FeatureFlags.defaults;
        return zzoj.zzo();
    }
}
