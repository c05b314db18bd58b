// Stand-in for the PerimeterX SDK's integration-check ("doctor") screen (not served by the
// registry). Bot protection is not rebuilt: its button handler does nothing.
package com.perimeterx.mobile_sdk.doctor_app.ui

import android.view.View

object PXDoctorActivity {

    @JvmStatic
    fun a(view: View) {}
}
