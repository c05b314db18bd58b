/*
 * Resumption record for DeviceStore.hasDeviceId; on resume it saves the value, sets the sign bit
 * of label and calls hasDeviceId again with itself as continuation.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceStore this$0;

    public EmitContinuation(DeviceStore deviceStore, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasDeviceId(this);
    }
}
