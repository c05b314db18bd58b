/*
 * Routes a click on the doctor screen to DoctorScreen.handleTestButtons. It picks one of two
 * button pairs from the held layout by the stored mode, and passes the action singleton that
 * matches that pair.
 */
package app.doctor;

import android.view.View;
import android.widget.Button;

import com.perimeterx.mobile_sdk.doctor_app.ui.PXDoctorActivity;

/**
 * Click handler for the doctor screen's test buttons: mode 0 handles the native
 * buttons, any other mode the web view buttons.
 */
public final class ButtonClickListener
implements View.OnClickListener {
    public final int mode;
    public final DoctorScreen owner;
    public final View layout;

    public ButtonClickListener(DoctorScreen doctorScreen, View view, int n) {
        this.mode = n;
        this.owner = doctorScreen;
        this.layout = view;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view argument is not used. Both buttons are looked up in the stored layout
        // on every click, so that layout must still contain them.
        switch (this.mode) {
            default: {
                Button webViewButton = (Button) this.layout.findViewById(2131362198);
                Button webViewFakeButton = (Button) this.layout.findViewById(2131362199);
                // The fake button goes before the real one, both here and in case 0.
                DoctorScreen.handleTestButtons(PXDoctorActivity.e, this.layout, webViewFakeButton, webViewButton, WebViewButtonAction.INSTANCE);
                break;
            }
            case 0: {
                Button nativeButton = (Button) this.layout.findViewById(2131362194);
                Button nativeFakeButton = (Button) this.layout.findViewById(2131362195);
                DoctorScreen.handleTestButtons(PXDoctorActivity.e, this.layout, nativeFakeButton, nativeButton, NativeButtonAction.INSTANCE);
            }
        }
    }
}
