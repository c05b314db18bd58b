/*
 * Runs the login flow for a set of credentials and reacts to its outcome. login hands the
 * credentials to a LoginUseCase fetched from Koin and switches on the response it reports back.
 * Failures lead to network popups, analytics and the optional LoginHandler. Success writes email
 * and account data into the FashionStore, stores the credentials encrypted in FenleRa.credentials,
 * and updates session and tracking state. It then fetches customer details to set the URN, loyalty
 * level and account type. Stored credentials can be read back to log in again, and logout is
 * delegated to a LogoutUseCase.
 */
package com.galvitor.android.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galvitor.android.FenleRa;
import com.galvitor.android.models.CustomerDetail;
import com.galvitor.android.networking.MFServiceInterface;
import com.galvitor.android.utils.HashUtil;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.core.constants.NamedInjections;
import com.galvitor.core.models.Credentials;
import com.galvitor.managers.LogoutInterface;
import com.galvitor.managers.TransactionManagerInterface;
import com.galvitor.redux.Action;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.SetAccountType;
import com.galvitor.redux.user.SetCustomerUrn;
import com.galvitor.redux.user.SetEmail;
import com.galvitor.redux.user.SetEmailHash;
import com.galvitor.redux.user.SetLoyaltyLevel;
import com.galvitor.sharedpreferences.KeyValueDatabase;
import com.galvitor.tracking.trackers.Tracker;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginManager {

    private Context context;
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final TransactionManagerInterface transactionManager = KoinJavaComponent.get(TransactionManagerInterface.class);
    private final MFServiceInterface authorizedService = KoinJavaComponent.get(MFServiceInterface.class, NamedInjections.Retrofit.INSTANCE.getAUTHORIZED());
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);
    /**
     * Store dispatcher captured from a FashionStore subscription; it stays null until a
     * subscription hands one over, which is why both uses check it first.
     */
    private Function1<? super Action, Unit> dispatcher = null;
    /**
     * Cast from the LogoutInterface binding, so construction throws ClassCastException if that
     * binding is not a LogoutUseCase.
     */
    private final LogoutUseCase logoutUseCase = (LogoutUseCase) KoinJavaComponent.get(LogoutInterface.class);


    /**
     * Reached for the INVALID, LOCKED, INACTIVE, CHALLENGE_FAILED and SUCCESS responses;
     * WEB_FAILED and WEB_TIMEOUT only show a popup and never call the handler.
     */
    public interface LoginHandler {
        void onLoginSuccess();
        void onLoginFailure(LoginFailureReason reason);
    }

    public enum LoginFailureReason {
        INVALID,
        LOCKED,
        INACTIVE,
        CHALLENGE_FAILED,
    }


    public LoginManager(Context context) {
        this.context = context;
    }

    /**
     * Starts an asynchronous login; handler may be null. dataSource is sent as the data_source
     * tracking parameter and, on success, recorded as the last login attempt type.
     */
    public void login(
        boolean storeCredentials,
        boolean keepLoggedIn,
        boolean showChallenge,
        String dataSource,
        Credentials credentials,
        LoginHandler handler
    ) {

        // Shared by all outcomes; "success" is added only once the outcome is known, so a tracked
        // login event carries data_source plus success true or false.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("data_source",dataSource);

        // Read from the key-value store under "px-debug", false when absent, and passed straight
        // to the use case.
        boolean debugMode = preferences.getBoolean("px-debug", false);

        // A fresh use case for each call; it is closed after the switch, so every response
        // releases it.
        LoginUseCase loginUseCase = KoinJavaComponent.get(LoginUseCase.class);

        loginUseCase.execute(dataSource, keepLoggedIn, showChallenge, credentials, debugMode, storeCredentials, response -> {
            switch (response){
                // Network errors show the popup without tracking, and a caller's handler gets no
                // callback; WEB_FAILED passes false and WEB_TIMEOUT passes true.
                case WEB_FAILED:
                    MatchesErrorPopup.showNetworkError(false);
                    break;
                case LOCKED:
                    FenleRa.analyticsManager.track("native_login_failed");
                    eventParams.put("success",false);
                    tracker.trackAction("login", eventParams);
                    if (handler != null) {
                        handler.onLoginFailure(LoginFailureReason.LOCKED);
                    }
                    break;
                case INACTIVE:
                    FenleRa.analyticsManager.track("native_login_failed");
                    eventParams.put("success",false);
                    tracker.trackAction("login", eventParams);
                    if (handler != null) {
                        handler.onLoginFailure(LoginFailureReason.INACTIVE);
                    }
                    break;
                case INVALID:
                    FenleRa.analyticsManager.track("native_login_failed");
                    eventParams.put("success",false);
                    tracker.trackAction("login", eventParams);
                    if (handler != null) {
                        handler.onLoginFailure(LoginFailureReason.INVALID);
                    }
                    break;
                // Challenge failures reach the handler but are not tracked as failed logins.
                case CHALLENGE_FAILED:
                    if (handler != null) {
                        handler.onLoginFailure(LoginFailureReason.CHALLENGE_FAILED);
                    }
                    break;
                case SUCCESS:

                    // Subscribing hands over the store's dispatcher, which is kept in the field;
                    // the function that subscribe returns is invoked straight away.
                    FashionStore.Companion.getInstance().subscribe((state, dispatcher) -> {
                        this.dispatcher = dispatcher;
                        return null;
                    }).invoke();

                    // Dispatches only when a dispatcher was captured: the email when login is
                    // non-null, its hash when HashUtil returns one, and the account type
                    // "existing" in every case.
                    if (dispatcher != null) {
                        if(credentials.login != null) {
                            dispatcher.invoke(new SetEmail(credentials.login));
                        }
                        String hash = HashUtil.getHash(credentials.login);
                        if(hash != null) {
                            dispatcher.invoke(new SetEmailHash(hash));
                        }
                        dispatcher.invoke(new SetAccountType("existing"));
                    }

                    FenleRa.fentetecManager.setUserDetails();
                    FenleRa.fentetecManager.setLoginDate();

                    FenleRa.categoryManager.registerCustomerGroups();

                    // Each successful login saves these credentials encrypted, so
                    // loginWithStoredCredentials can reuse them later.
                    this.storeCredentials(credentials);
                    FenleRa.sessionManager.setLastLoginAttemptType(dataSource);
                    FenleRa.sessionManager.setLastLogoutType("automatic");

                    FenleRa.analyticsManager.track("native_login");
                    eventParams.put("success",true);
                    tracker.trackAction("login", eventParams);

                    transactionManager.initialiseMiniBag();

                    // Customer details are fetched asynchronously; the handler below is notified
                    // without waiting for that request.
                    getURN();

                    if (handler != null) {
                        handler.onLoginSuccess();
                    }
                    break;
                case WEB_TIMEOUT:
                    MatchesErrorPopup.showNetworkError(true);
                    break;
            }
            loginUseCase.close();
            return Unit.INSTANCE;
        });
    }

    /**
     * Silent re-login with the stored credentials, data source "automatic", no challenge and no
     * handler; does nothing when none are stored or they cannot be decrypted.
     */
    void loginWithStoredCredentials(boolean keepLoggedIn) {
        Credentials storedCredentials = this.getStoredCredentials();
        if(storedCredentials != null) {
            this.login(
                    true,
                    keepLoggedIn,
                    false,
                    "automatic",
                    storedCredentials,
                    null);
        }
    }

    /**
     * Serialises with Gson, encrypts through FenleRa.keyHelper using this manager's context, and
     * writes the result under "credentials". Any exception is logged, and the previously stored
     * value stays.
     */
    public void storeCredentials(Credentials credentials) {
        try {
            String json = new Gson().toJson(credentials);
            String encrypted = FenleRa.keyHelper.encrypt(this.context, json);
            SharedPreferences.Editor editor = FenleRa.credentials.edit();
            editor.putString("credentials", encrypted);
            editor.apply();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Reverses storeCredentials; returns null when nothing is stored or when decrypting or parsing
     * throws.
     */
    public Credentials getStoredCredentials() {
        try {
            String encrypted = FenleRa.credentials.getString("credentials", null);
            if (encrypted != null) {
                String json = FenleRa.keyHelper.decrypt(this.context, encrypted);
                return new Gson().fromJson(json, Credentials.class);
            }
            return null;

        } catch (Exception ex) {
            Timber.e(ex);
            return null;
        }

    }

    public void logout(Context activityContext, Class<? extends Activity> destination) {
        logoutUseCase.execute(activityContext, destination);
    }

    /**
     * Checks only that a value exists, not that it decrypts, so this can be true while
     * getStoredCredentials returns null.
     */
    public boolean hasStoredCredentials() {
        return FenleRa.credentials.getString("credentials", null) != null;
    }

    /**
     * Removes every key in the credentials preferences, not just "credentials".
     */
    public void clearCredentials() {
        FenleRa.credentials.edit().clear().apply();
    }

    /**
     * On a successful response with a body, saves first_access, runs early-access handling and
     * pushes the URN, loyalty level and account type into the store; failures are only logged.
     */
    private void getURN() {

        authorizedService.getCustomerDetail().enqueue(new Callback<CustomerDetail>() {
            @Override
            public void onResponse(Call<CustomerDetail> call, Response<CustomerDetail> response) {

                if (response.isSuccessful() && response.body() != null) {
                    CustomerDetail customerDetail = response.body();

                    preferences.put("first_access", customerDetail.getFirstAccessCustomer());

                    FenleRa.categoryManager.handleEarlyAccess();

                    String customerID = customerDetail.getCustomerId();
                    String accountType = customerDetail.getAccountType();
                    String loyaltyLevel = customerDetail.getLoyaltyLevel();
                    // Null fields are dispatched as empty strings, so the store never receives
                    // null for these three values.
                    if (loyaltyLevel == null) {
                        loyaltyLevel = "";
                    }

                    // Captures the dispatcher again, because this callback runs after the login
                    // branch and may find the field unset.
                    FashionStore.Companion.getInstance().subscribe((state, dispatcher) -> {
                        LoginManager.this.dispatcher = dispatcher;
                        return null;
                    }).invoke();

                    if (LoginManager.this.dispatcher != null) {
                        if(customerID == null) {
                            dispatcher.invoke(new SetCustomerUrn(""));
                        } else {
                            dispatcher.invoke(new SetCustomerUrn(customerID));
                        }
                        dispatcher.invoke(new SetLoyaltyLevel(loyaltyLevel));

                        if(accountType == null) {
                            dispatcher.invoke(new SetAccountType(""));
                        } else {
                            dispatcher.invoke(new SetAccountType(accountType));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerDetail> call, Throwable t) {
                Timber.e(t);
            }
        });
    }
}
