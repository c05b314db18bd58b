/*
 * Wraps the platform FingerprintManager (API 23+) and relays its authentication callbacks to a
 * callback supplied by the caller. init must run first: it stores the activity and callback and
 * gets the system service. It then either requests the USE_FINGERPRINT permission or records
 * whether fingerprints are enrolled. storeCredentials and loginWithStoredCredentials both start
 * authentication with this object as the listener. Each callback override forwards to the stored
 * callback when one is set.
 */
package com.galvitor.android.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.app.ActivityCompat;

import com.galvitor.ui.activities.MFAbstractActivity;
import com.galvitor.data.models.Credentials;

/**
 * Convenience wrapper around the FingerprintManager (API 23+) that shows the
 * fingerprint authentication screen and forwards its callbacks.
 */

public class MatchesFingerprintManager extends FingerprintManager.AuthenticationCallback {

    /**
     * Of these, only USE_FINGERPRINT_REQUEST is handed to the platform here, as the permission
     * request code.
     */
    public final static int SAVE_CREDENTIALS_REQUEST_CODE = 1001;
    public final static int LOGIN_WITH_CREDENTIALS_REQUEST_CODE = 1002;
    public final static int USE_FINGERPRINT_REQUEST = 1003;

    private MFAbstractActivity activity;
    protected Context context;
    private FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal;

    private FingerprintManager.AuthenticationCallback authenticationCallback;

    /**
     * Set only in init's granted branch, so it stays false on older API levels, without the
     * service, or when permission had to be requested.
     */
    private boolean fingerprintAvailable = false;

    public MatchesFingerprintManager(Context context) {
        this.context = context;
    }

    /**
     * Init the manager with the current activity and the callback to forward results to.
     */
    public boolean init(MFAbstractActivity activity, FingerprintManager.AuthenticationCallback callback) {
        // don't do anything if the API level is less than 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Returns before anything is stored, so callers must not start authentication after a
            // false result.
            return false;
        }

        this.activity = activity;
        this.authenticationCallback = callback;

        // check if fingerprint is available
        mFingerprintManager = activity.getSystemService(FingerprintManager.class);

        if (mFingerprintManager == null) {
            return false;
        }

        // A missing permission or missing hardware triggers a permission request and leaves
        // fingerprintAvailable false; true is still returned once the service exists.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED
                || !mFingerprintManager.isHardwareDetected()) {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.USE_FINGERPRINT}, USE_FINGERPRINT_REQUEST);
        } else {
            fingerprintAvailable = mFingerprintManager.hasEnrolledFingerprints();
        }
        return true;
    }

    public boolean storeCredentials(Credentials credentials) {
        // show the fingerprint auth screen
        return showAuthenticationScreen(SAVE_CREDENTIALS_REQUEST_CODE);
    }

    public boolean loginWithStoredCredentials() {
        // show the fingerprint auth screen
        return showAuthenticationScreen(LOGIN_WITH_CREDENTIALS_REQUEST_CODE);
    }

    /**
     * Requires a successful init. Each call creates a new CancellationSignal, which the caller can
     * reach through getCancellationSignal to cancel. It authenticates with no crypto object and
     * this object as the listener. It returns true whether or not authentication started.
     */
    private boolean showAuthenticationScreen(int requestCode) {

        mCancellationSignal = new CancellationSignal();

        if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, this, null);
        } else {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.USE_FINGERPRINT}, USE_FINGERPRINT_REQUEST);
        }

        return true;
    }

    public boolean isFingerprintAvailable() {
        return fingerprintAvailable;
    }

    /**
     * Each override forwards its arguments unchanged to the callback given to init; events that
     * arrive while no callback is set are dropped.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (this.authenticationCallback != null) {
            this.authenticationCallback.onAuthenticationError(errorCode, errString);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        if (this.authenticationCallback != null) {
            this.authenticationCallback.onAuthenticationHelp(helpCode, helpString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (this.authenticationCallback != null) {
            this.authenticationCallback.onAuthenticationFailed();
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (this.authenticationCallback != null) {
            this.authenticationCallback.onAuthenticationSucceeded(result);
        }
    }

    public CancellationSignal getCancellationSignal() {
        return mCancellationSignal;
    }
}
