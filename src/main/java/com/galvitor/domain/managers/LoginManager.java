/*
 * Signs customers in and out and keeps their credentials encrypted in the "credentials" shared
 * preferences. login runs the Login use case and branches on its result. On success it dispatches
 * the email, its hash and an account type to the store, saves the credentials, updates session,
 * analytics and tracking, and calls getURN. getURN then fetches customer detail in the background
 * and dispatches the URN, loyalty level and server account type. Failures are tracked and passed
 * to the optional LoginHandler, except web errors, which only show a popup. The dispatcher field
 * is shared by login and getURN and is filled only by a store subscription.
 */
package com.galvitor.domain.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galvitor.android.FenleRa;
import com.galvitor.android.modules.redux.Action;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetAccountType;
import com.galvitor.android.modules.redux.user.SetCustomerUrn;
import com.galvitor.android.modules.redux.user.SetEmail;
import com.galvitor.android.modules.redux.user.SetEmailHash;
import com.galvitor.android.modules.redux.user.SetLoyaltyLevel;
import com.galvitor.android.modules.state.containers.CustomerDetailsResourceModifier;
import com.galvitor.android.modules.state.containers.GuestLoginStateModifier;
import com.galvitor.android.modules.state.containers.LoginStateModifier;
import com.galvitor.android.modules.state.containers.ResourceWithId;
import com.galvitor.data.api.services.MFServiceInterface;
import com.galvitor.data.exceptions.ExceptionUtilitiesKt;
import com.galvitor.data.models.CustomerDetail;
import com.galvitor.data.models.CustomerDetails;
import com.galvitor.data.models.Credentials;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.usecases.auth.Login;
import com.galvitor.domain.usecases.auth.Logout;
import com.galvitor.utils.HashUtil;
import com.galvitor.utils.MatchesErrorPopup;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

public class LoginManager {
    private final Context             context;
    private final KeyValueDatabase    preferences;
    private final TransactionManagerInterface transactionManager;
    private final MFServiceInterface authorizedService;
    private final Tracker             tracker;
    private final CustomerDetailsResourceModifier customerDetailsResourceModifier;
    private final NavigationManagerInterface navigationManager;
    /**
     * Resolved from Koin when the object is built rather than passed to the constructor, unlike
     * the fields above.
     */
    private final SessionManager      sessionManager = KoinJavaComponent.get(SessionManager.class);
    private final LoginStateModifier  loginStateModifier = KoinJavaComponent.get(LoginStateModifier.class);
    /**
     * Stays null until a store subscription hands one over; the null checks below skip every
     * dispatch in that case, and later calls reuse the last captured dispatcher.
     */
    private Function1<? super Action, Unit> dispatcher = null;


    public LoginManager(Context context,
                        KeyValueDatabase preferences,
                        TransactionManagerInterface transactionManager,
                        MFServiceInterface authorizedService,
                        Tracker tracker,
                        CustomerDetailsResourceModifier customerDetailsResourceModifier,
                        NavigationManagerInterface navigationManager)
    {
        this.context = context;
        this.preferences = preferences;
        this.transactionManager = transactionManager;
        this.authorizedService = authorizedService;
        this.tracker = tracker;
        this.customerDetailsResourceModifier = customerDetailsResourceModifier;
        this.navigationManager = navigationManager;
    }

    /**
     * Clears the whole credentials preferences file, not just the "credentials" key, so
     * hasStoredCredentials returns false afterwards.
     */
    public void clearCredentials() {
        FenleRa.credentials.edit().clear().apply();
    }

    /**
     * Called after a successful login; the response arrives asynchronously, so its dispatches land
     * after the ones login makes.
     */
    private void getURN() {
        authorizedService.getCustomerDetail().enqueue(new Callback<CustomerDetail>() {
            @Override
            public void onResponse(Call<CustomerDetail> call, Response<CustomerDetail> response) {
                // A non-2xx reply or an empty body updates nothing and logs nothing.
                if (response.isSuccessful() && response.body() != null) {
                    CustomerDetail detail = response.body();
                    String urn = detail.getCustomerId();
                    String accountType = detail.getAccountType();
                    String loyaltyLevel = detail.getLoyaltyLevel();

                    // Null loyalty, URN and account type are turned into "" so the store always
                    // receives non-null strings.
                    if (loyaltyLevel == null) {
                        loyaltyLevel = "";
                    }

                    preferences.put("first_access", detail.getFirstAccessCustomer());
                    FenleRa.categoryManager.handleEarlyAccess();

                    // The legacy detail is converted and published as a Success resource with a
                    // null id.
                    CustomerDetails resource = CustomerDetails.Companion.fromLegacy(detail);
                    customerDetailsResourceModifier.update(new ResourceWithId.Success<>(resource, null), null);

                    // Subscribing hands over the store's dispatcher; the returned unsubscribe is invoked at once
                    FashionStore.Companion.getInstance().subscribe((state, storeDispatcher) -> {
                        dispatcher = storeDispatcher;

                        return null;
                    }).invoke();

                    if (dispatcher != null) {
                        if (urn == null) {
                            dispatcher.invoke(new SetCustomerUrn(""));
                        } else {
                            dispatcher.invoke(new SetCustomerUrn(urn));
                        }

                        dispatcher.invoke(new SetLoyaltyLevel(loyaltyLevel));

                        if (accountType == null) {
                            dispatcher.invoke(new SetAccountType(""));
                        } else {
                            dispatcher.invoke(new SetAccountType(accountType));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerDetail> call, Throwable t) {
                // 500 responses are only warned about; any other failure is logged in full.
                if (ExceptionUtilitiesKt.is500(t)){
                    MLog.w("Encountered an expected 500 error");
                } else {
                    MLog.log(t);
                }
            }
        });
    }

    /**
     * Resolved from Koin on each call rather than held in a field.
     */
    public GuestLoginStateModifier getGuestLoginStateModifier() {
        return KoinJavaComponent.get(GuestLoginStateModifier.class);
    }

    /**
     * Returns null when nothing is stored, and also when decryption or JSON parsing throws, after
     * logging the exception.
     */
    public Credentials getStoredCredentials() {
        try {
            String encryptedString = FenleRa.credentials.getString("credentials", null);

            if (encryptedString == null) {
                return null;
            } else {
                String decryptedString = FenleRa.keyHelper.decrypt(context, encryptedString);

                Gson gson = new Gson();
                return gson.fromJson(decryptedString, Credentials.class);
            }
        } catch (Exception e) {
            MLog.log(e);
            return null;
        }
    }

    /**
     * Checks only that a value is present, not that it decrypts, so this can be true while
     * getStoredCredentials returns null.
     */
    public boolean hasStoredCredentials() {
        String storedCredentials = FenleRa.credentials.getString("credentials", null);
        return storedCredentials != null;
    }

    /**
     * Only dataSource, remember and credentials reach the Login use case; params is shared by
     * every branch of the result callback, which adds the success flag before tracking.
     */
    public void login(final boolean viaWebApi, final boolean asGuest, final boolean remember, final String dataSource, final Credentials credentials, final LoginHandler loginHandler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("data_source", dataSource);

        KoinJavaComponent.<Login>get(Login.class).fromJava(dataSource, remember, credentials, (result) -> {
            switch (result) {
                case SUCCESS:
                    // Subscribing hands over the store's dispatcher; the returned unsubscribe is invoked at once
                    FashionStore.Companion.getInstance().subscribe((state, storeDispatcher) -> {
                        dispatcher = storeDispatcher;

                        return null;
                    }).invoke();

                    if (dispatcher != null) {
                        // The login name is dispatched as the email; the hash is dispatched only
                        // when HashUtil returns one.
                        dispatcher.invoke(new SetEmail(credentials.getLogin()));

                        final String hash = HashUtil.getHash(credentials.getLogin());

                        if (hash != null) {
                            dispatcher.invoke(new SetEmailHash(hash));
                        }

                        // Placeholder value; when getURN succeeds it later replaces this with the
                        // account type from the server, or "".
                        dispatcher.invoke(new SetAccountType("existing"));
                    }

                    FenleRa.fentetecManager.setUserDetails();
                    FenleRa.fentetecManager.setLoginDate();
                    FenleRa.categoryManager.registerCustomerGroups();
                    // Credentials are saved on every success here; remember is used only by the
                    // Login use case.
                    storeCredentials(credentials);
                    FenleRa.sessionManager.setLastLoginAttemptType(dataSource);
                    // Replaces the "userTriggered" mark that logout sets, so later code sees the
                    // last logout as automatic again.
                    FenleRa.sessionManager.setLastLogoutType("automatic");
                    FenleRa.analyticsManager.track("native_login");
                    params.put("success", true);
                    tracker.trackAction("login", params);
                    transactionManager.initialiseMiniBag();
                    getURN();
                    // Login state and session status change before onLoginSuccess, so the handler
                    // already sees the customer as logged in.
                    loginStateModifier.updateIfChanged(true, null);
                    sessionManager.updateLoginStatus("true");

                    if (loginHandler != null) {
                        loginHandler.onLoginSuccess();
                    }

                    break;
                // Challenge failures go to the handler without analytics or tracker events, unlike
                // the three cases below.
                case CHALLENGE_FAILED:
                    if (loginHandler != null) {
                        loginHandler.onLoginFailure(LoginFailureReason.CHALLENGE_FAILED);
                    }

                    break;
                case INVALID:
                    FenleRa.analyticsManager.track("native_login_failed");
                    params.put("success", false);
                    tracker.trackAction("login", params);

                    if (loginHandler != null) {
                        loginHandler.onLoginFailure(LoginFailureReason.INVALID);
                    }

                    break;
                case INACTIVE:
                    FenleRa.analyticsManager.track("native_login_failed");
                    params.put("success", false);
                    tracker.trackAction("login", params);

                    if (loginHandler != null) {
                        loginHandler.onLoginFailure(LoginFailureReason.INACTIVE);
                    }

                    break;
                case LOCKED:
                    FenleRa.analyticsManager.track("native_login_failed");
                    params.put("success", false);
                    tracker.trackAction("login", params);

                    if (loginHandler != null) {
                        loginHandler.onLoginFailure(LoginFailureReason.LOCKED);
                    }

                    break;
                // Web failures and timeouts only show the network popup, with true marking a
                // timeout; the handler gets no callback, so a caller waiting on it hears nothing.
                case WEB_FAILED:
                    MatchesErrorPopup.showNetworkError(false);

                    break;
                case WEB_TIMEOUT:
                    MatchesErrorPopup.showNetworkError(true);

                    break;
            }

            // The Kotlin callback type requires Unit to be returned.
            return Unit.INSTANCE;
        });
    }

    /**
     * Replays saved credentials with remember false, data source "automatic" and no handler; if
     * nothing is stored or it can't be read, nothing happens.
     */
    public void loginWithStoredCredentials(final boolean viaWebApi) {
        final Credentials credentials = getStoredCredentials();

        if (credentials != null) {
            login(true, viaWebApi, false, "automatic", credentials, null);
        }
    }

    /**
     * The context parameter shadows the field; the navigation below uses the one passed in.
     */
    public void logout(Context context, Class<? extends Activity> activity) {
        // A user's logout: updateLoginStatus below must not log in again with the stored credentials.
        sessionManager.setLastLogoutType("userTriggered");
        // State changes and navigation happen only inside the Logout completion callback, after
        // the use case finishes.
        KoinJavaComponent.<Logout>get(Logout.class).fromJava(false, () -> {
            loginStateModifier.updateIfChanged(false, null);
            sessionManager.updateLoginStatus("false");

            // A null intent means no navigation happens, but the logged-out state is still set.
            Intent targetActivityIntent = navigationManager.createNavigationLink(context, "/");
            if (targetActivityIntent != null) {
                context.startActivity(targetActivityIntent);
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * The credentials are written as JSON, encrypted with keyHelper and applied asynchronously
     * under "credentials"; if any step throws, the exception is logged and the previously stored
     * value stays in place.
     */
    public void storeCredentials(Credentials credentialsToStore) {
        try {
            Gson gson = new Gson();

            String credentialsJSON = gson.toJson(credentialsToStore);
            String encryptedString = FenleRa.keyHelper.encrypt(context, credentialsJSON);

            SharedPreferences.Editor editor = FenleRa.credentials.edit();
            editor.putString("credentials", encryptedString);
            editor.apply();
        } catch (Exception e) {
            MLog.log(e);
        }
    }

    /**
     * Reasons passed to LoginHandler.onLoginFailure; web failures and timeouts have no entry
     * because login never calls the handler for them.
     */
    public enum LoginFailureReason {
        INVALID,
        LOCKED,
        INACTIVE,
        CHALLENGE_FAILED
    }

    /**
     * Optional callback for login; null is allowed and makes login skip every callback.
     */
    public interface LoginHandler {
        void onLoginSuccess();
        void onLoginFailure(LoginFailureReason reason);
    }
}
