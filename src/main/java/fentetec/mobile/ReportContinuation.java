/*
 * Holds the state of NotificationSettingsSyncer.execute across suspensions: a DeviceStore, an
 * ApiRequest, an int index and an extra object slot, with the resume value. invokeSuspend
 * re-enters execute with this object.
 */
package fentetec.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import requests.ApiRequest;

public final class ReportContinuation extends ContinuationImpl {
    public int label;
    public Object first;
    public DeviceStore state;
    public ApiRequest request;
    public int index;
    public Object result;
    public final NotificationSettingsSyncer this$0;

    public ReportContinuation(NotificationSettingsSyncer notificationSettingsSyncer, Continuation continuation) {
        super(continuation);
        this.this$0 = notificationSettingsSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
