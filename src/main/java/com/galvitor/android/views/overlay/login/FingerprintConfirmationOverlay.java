/*
 * Runs fingerprint authentication through the app-wide fingerprint manager in one of two modes,
 * chosen in onCreateView. If setCredentials was called first, it registers those credentials for
 * fingerprint use; otherwise it logs in with stored credentials. The authentication callback
 * updates the icon and status text. On success it cancels the scan and calls
 * authenticationSuccess, which stores the credentials or logs in, then calls finalizeLogin.
 * finalizeLogin either posts a LoginSuccessEvent or closes the overlay and opens a navigation
 * link. The setters for credentials, forResult, checkout, successURL and product must be called
 * before the view is created, since later callbacks read those fields.
 */
package com.galvitor.android.views.overlay.login;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.MFAbstractActivity;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.LoginManager;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Credentials;
import com.galvitor.core.models.events.LoginSuccessEvent;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;

public class FingerprintConfirmationOverlay extends MatchesFragment {

    private ImageView fingerIcon;
    private TextView statusText;
    private Credentials credentials;
    private boolean forResult;
    private boolean checkout;
    private String successURL;
    private Product product;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overlay_fingerprint_confirmation, container, false);

        if (view != null) {

            LinearLayout insideOverlay = view.findViewById(R.id.linearlayout_general);
            insideOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only here to stop click event from propagating to the background
                }
            });

            TextView title = view.findViewById(R.id.textViewTitle);
            Button submitButton = view.findViewById(R.id.button_submit);
            ImageView close = view.findViewById(R.id.button_close);
            fingerIcon = view.findViewById(R.id.fingerIcon);
            TextView description = view.findViewById(R.id.textview_message);
            statusText = view.findViewById(R.id.statusText);

            if (getActivity() != null) {
                description.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));
            }

            if (getActivity() != null) {
                title.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });

            // Hidden; while visible, the submit button would act exactly like the close button.
            submitButton.setVisibility(View.GONE);

            final FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {

                // Once a match succeeds, this flag makes later error, help and failure callbacks
                // return early, so the success icon and text stay in place.
                private boolean success = false;

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {

                    if (success) {
                        return;
                    }

                    // A cancel error comes from cancelSignal on success or in onDestroy, so it is
                    // not shown to the user.
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        fingerIcon.setImageResource(R.drawable.icon_fingerprint_error);
                        statusText.setText(errString);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

                    if (success) {
                        return;
                    }

                    fingerIcon.setImageResource(R.drawable.icon_fingerprint);
                    statusText.setText(helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

                    this.success = true;

                    fingerIcon.setImageResource(R.drawable.icon_fingerprint_ok);
                    statusText.setText(R.string.fingerprint_overlay_status_success);

                    // The scan is cancelled before the login starts, so the sensor stops listening
                    // once a match is found.
                    cancelSignal();
                    authenticationSuccess();
                }

                @Override
                public void onAuthenticationFailed() {

                    if (success) {
                        return;
                    }

                    fingerIcon.setImageResource(R.drawable.icon_fingerprint_error);
                    statusText.setText(R.string.fingerprint_overlay_status_error);
                }
            };

            // With no fingerprint manager, nothing starts and the layout's default title and
            // description remain.
            if (FenleRa.fingerprintManager != null) {

                // The cast requires the host activity to be an MFAbstractActivity; any other host
                // throws ClassCastException.
                FenleRa.fingerprintManager.init((MFAbstractActivity) getActivity(), authenticationCallback);

                // If we got passed credentials, it means we should store a fingerprint
                if (credentials != null) {

                    description.setText(R.string.fingerprint_overlay_description);
                    title.setText(R.string.fingerprint_overlay_reg_title);

                    FenleRa.fingerprintManager.storeCredentials(credentials);

                } else {

                    // In login mode with no fingerprint available, no scan starts and the default
                    // texts stay.
                    if (FenleRa.fingerprintManager.isFingerprintAvailable()) {

                        title.setText(R.string.fingerprint_overlay_login_title);
                        description.setText(R.string.fingerprint_overlay_login_description);

                        FenleRa.fingerprintManager.loginWithStoredCredentials();
                    }
                }
            }
        }

        return view;
    }

    private void cancelSignal() {

        if (FenleRa.fingerprintManager == null) {
            return;
        }

        // The signal is read from the manager, which owns it; this fragment only cancels it.
        CancellationSignal cancellationSignal = FenleRa.fingerprintManager.getCancellationSignal();

        if (cancellationSignal != null) {

            // Checking first avoids cancelling twice, since this runs both after a successful
            // match and again in onDestroy.
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
        }
    }

    private void authenticationSuccess() {

        if (credentials != null) {

            // In registration mode, the credentials go to the login manager and the login is
            // finalized without a network login.
            FenleRa.loginManager.storeCredentials(credentials);
            finalizeLogin();

        } else {

            Credentials storedCredentials = FenleRa.loginManager.getStoredCredentials();

            // With nothing stored, this returns silently and the success icon remains.
            if (storedCredentials == null) {
                return;
            }

            // Logs in with the stored credentials, tagged with the source "fingerprint" and
            // passing the checkout flag.
            FenleRa.loginManager.login(false, checkout, false, "fingerprint", storedCredentials, new LoginManager.LoginHandler() {
                @Override
                public void onLoginSuccess() {
                    finalizeLogin();
                }

                @Override
                public void onLoginFailure(LoginManager.LoginFailureReason reason) {

                    // By now the scan is already cancelled, so the user must close the overlay to
                    // try again.
                    fingerIcon.setImageResource(R.drawable.icon_fingerprint_error);
                    statusText.setText(R.string.fingerprint_overlay_status_error);
                }
            });
        }
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    protected void finalizeLogin() {

        // In result mode, only the product is reported through LoginSuccessEvent; the overlay
        // stays open and nothing navigates.
        if (forResult) {

            MatchesBus.getInstance().post(new LoginSuccessEvent(product));

        } else if (getActivity() != null) {

            MatchesBus.getInstance().post(new OverlayRequestEvent(0));

            // Falls back to "/account" when successURL is null or its link cannot be created.
            Intent intent = null;

            if (successURL != null) {
                intent = FenleRa.navigationManager.createNavigationLink(getActivity(), successURL);
            }

            if (intent == null) {
                intent = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account");
            }

            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    protected void close() {

        if (credentials != null) {

            // In registration mode, the overlay is closed and the login finalized. If forResult is
            // false, finalizeLogin posts request code 0 a second time.
            MatchesBus.getInstance().post(new OverlayRequestEvent(0));

            finalizeLogin();

        } else {

            // Checkout takes precedence. Both flags false gives 10, forResult alone gives 18, and
            // checkout gives 25 whatever forResult is. The event carries empty Credentials, the
            // completion URL and the product.
            int requestCode = forResult ? 18 : 10;
            requestCode = checkout ? 25 : requestCode;

            OverlayRequestEvent event = new OverlayRequestEvent(requestCode, new Credentials());
            event.setCompletionURL(successURL);
            event.setProduct(product);
            MatchesBus.getInstance().post(event);
        }
    }

    @Override
    public void onDestroy() {

        // Cancels a pending scan before the fragment is torn down.
        cancelSignal();

        super.onDestroy();
    }

    public void setForResult(boolean forResult) {
        this.forResult = forResult;
    }

    public void setSuccessURL(String successURL) {
        this.successURL = successURL;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public boolean isCheckout() {
        return checkout;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }
}
