/*
 * Asks for the Android notification permission when it is denied and no rationale is due, then
 * records the user's answer. invoke checks the current grant and may call requestPermissions with
 * PERMISSION_REQUEST_CODE. onPermissionResult expects the result of that request to be passed back
 * to it: it acts only on that code, syncs the SDK's notification settings and tracks allow or
 * deny.
 */
package com.galvitor.domain.usecases

import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.tracking.featuretrackers.PermissionsTracker
import androidx.core.content.ContextCompat
import com.fentetec.mobile.sdk.FentetecMobile

/**
 * Shared by the request in invoke and the filter in onPermissionResult; results carrying any other
 * code are ignored.
 */
private const val PERMISSION_REQUEST_CODE = 1

class CheckPushPermission(
    private val fentetecMobile: FentetecMobile,
    private val permissionsTracker: PermissionsTracker
) {

    operator fun invoke(activity: AppCompatActivity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions only log and request nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if permission is already granted
            val permissionCheck = ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.POST_NOTIFICATIONS
            )
            // Any value other than PERMISSION_DENIED and PERMISSION_GRANTED is logged as unexpected.
            if (permissionCheck != PackageManager.PERMISSION_DENIED) {
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    // Permission already granted
                    MLog.d { "POST_NOTIFICATIONS Permission granted!" }
                } else {
                    MLog.wtf { "Didn't recognise this permission state:" + permissionCheck }
                }
            } else {
                MLog.w { "POST_NOTIFICATIONS Permission DENIED!" }
                // Request the permission unless a rationale should be shown first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                    !activity.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    // The request is asynchronous: the user's answer arrives later through the
                    // activity's permission-result callback, not as a return value here.
                    activity.requestPermissions(
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                        PERMISSION_REQUEST_CODE
                    )
                }
            }
        } else {
            MLog.d { "POST_NOTIFICATIONS not needed on this version of Android" }
        }
    }

    fun onPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        MLog.i { "onPermissionResult(code:$requestCode, permissions:${permissions.joinToString()}, grantResults:${grantResults.joinToString()})" }
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Runs for every answer to this request, granted or denied, before the outcome is
            // tracked.
            fentetecMobile.syncNotificationSettings()
            // Only the first grant result is read, matching the single permission requested; an
            // empty array gives null and falls to the else branch.
            val result = grantResults.firstOrNull()
            when (result) {
                PackageManager.PERMISSION_GRANTED -> {
                    permissionsTracker.trackPushAllow()
                }
                PackageManager.PERMISSION_DENIED -> {
                    permissionsTracker.trackPushDeny()
                }
                else -> {
                    MLog.w { "Unrecognised permission result:" + grantResults.joinToString() }
                }
            }
        }
    }

}
