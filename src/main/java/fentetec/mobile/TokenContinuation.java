/*
 * Saved state for DeviceStore.saveDeviceId: a token string and an ApiRequest, plus the resume
 * value. On resume, saveDeviceId is called again with a null first argument and this object.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import requests.ApiRequest;

public final class TokenContinuation extends ContinuationImpl {
    public String token;
    public ApiRequest request;
    public Object result;
    public int label;
    public final DeviceStore this$0;

    public TokenContinuation(DeviceStore deviceStore, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveDeviceId(null, this);
    }
}
