/*
 * Runs the activity's static P callback if one is set, then clears it so it runs only once.
 */
package app.doctor

import com.perimeterx.mobile_sdk.doctor_app.ui.PXDoctorActivity
import functions.DialogHost

object ClearPendingCallback : DialogHost {
    override fun invoke() {
        PXDoctorActivity.P?.invoke()
        PXDoctorActivity.P = null
    }
}
