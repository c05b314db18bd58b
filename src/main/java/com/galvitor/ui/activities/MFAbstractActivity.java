/*
 * Base activity that the app's screens extend. It wraps each subclass layout through
 * ComposeInterop and opens login, help, debug and other overlays as fragments in one shared
 * container. It also opens and closes the navigation drawer and keeps a bound PodcastService
 * behind a sticky player view. The overlay and drawer flags live in two LiveData fields read
 * through null-safe getters. The content views captured by setContentView must exist before any
 * overlay, loader, drawer or findViewById call. Lifecycle pairs bracket the shared connections:
 * store subscription from onResume to onPause, bus registration and service binding from onStart
 * to onStop.
 */
package com.galvitor.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;


import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionState;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.SetSearchTerm;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.LocaleManager;
import com.galvitor.domain.managers.NavigationManagerInterface;
import com.galvitor.domain.usecases.GetReferredByFriendUrl;
import com.galvitor.domain.usecases.upgrade.CheckForAppUpgrade;
import com.galvitor.ui.ComposeInterop;
import com.galvitor.ui.PodcastService;
import com.galvitor.ui.ShakeGestureDetector;
import com.galvitor.ui.base.BaseView;
import com.galvitor.ui.tracking.ScreenEvent;
import com.galvitor.ui.utilities.NavigationUtilitiesKt;
import com.galvitor.ui.utilities.ViewUtilities;
import com.galvitor.ui.views.carlos.CarlosContactOverlay;
import com.galvitor.ui.views.carlos.ShopOverlay;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import com.galvitor.ui.views.mainmenu.NavigationMenuFragment;
import com.galvitor.ui.views.overlay.ContactUsOverlay;
import com.galvitor.ui.views.overlay.DebugOverlay;
import com.galvitor.ui.views.overlay.DesignerSignUpOverlay;
import com.galvitor.ui.views.overlay.EmailFriendOverlay;
import com.galvitor.ui.views.overlay.HelpWebOverlay;
import com.galvitor.ui.views.overlay.RSVPOverlay;
import com.galvitor.ui.views.overlay.login.BiometricLoginOverlay;
import com.galvitor.ui.views.overlay.login.LoginOverlay;
import com.galvitor.ui.views.overlay.login.PasswordResetOverlay;
import com.galvitor.ui.views.overlay.login.PrivacyPolicyOverlay;
import com.galvitor.ui.views.sizeguide.SizeGuideOverlay;
import com.galvitor.ui.views.social.LightboxOverlay;
import com.galvitor.ui.views.widget.SnackbarHelper;
import com.galvitor.ui.web.BrowserHelper;
import com.galvitor.utils.UtilsKt;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;

import androidx.navigation.NavController;

import app.effects.EffectsUtils;

import com.google.android.material.snackbar.Snackbar;

/**
 * Subclasses supply the screen through render, which runs on every store emission while resumed,
 * and can override isComposeActivity to change how a request-1 activity result reloads the screen.
 */
public abstract class MFAbstractActivity extends AppCompatActivity implements BaseView {
    /**
     * Gets 70dp of extra bottom padding while the sticky player shows. Nothing in this class
     * assigns it, so while it stays null, showing or hiding the player changes no padding.
     */
    protected View rootView;
    /**
     * Inflated in onCreate with no parent, so setLoadingState can attach it to contentRoot and
     * detach it again.
     */
    View loader;
    /**
     * Gates the shake detector. The sensor fields are created in onCreate only when this is true,
     * and onResume/onPause register and unregister the listener under the same flag.
     */
    protected boolean isTest;
    /**
     * Holds a Boolean and is read through getIsNavigationOpen, which treats an unset value as
     * false. Only the fragment path of openNavigationMenu sets it to true, and closeNavigationMenu
     * clears it.
     */
    protected MutableLiveData isNavigationOpen;
    /**
     * True from presentOverlay until dismissOverlay. onBackPressed checks it first, so an open
     * overlay consumes the back press before the drawer does.
     */
    protected MutableLiveData isOverlayActive;
    /**
     * The store's dispatch function, refreshed on every rendered state and cleared in onPause, so
     * it is null whenever the activity is not resumed.
     */
    protected Function1 dispatch;
    private final BrowserHelper browserHelper;
    /**
     * Returned by wrapBaseScreen in either setContentView. The native-drawer paths call
     * openDrawer/closeDrawer on it, so they require setContentView to have run first.
     */
    private ComposeInterop.Methods composeMethods;
    /**
     * Cancels the store subscription made in onResume; onPause invokes it when it is non-null.
     */
    private Function0 unsubscribe;
    /**
     * The window's android.R.id.content view, captured in setContentView. It hosts the loader, and
     * its window token is used to hide the soft keyboard.
     */
    private View contentRoot;
    private ShakeGestureDetector shakeDetector;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Intent audioIntent;
    /**
     * Set when the bind connects and cleared on disconnect, so it is null between bindService and
     * onServiceConnected.
     */
    private PodcastService audioService;
    /**
     * Wrapped in a Messenger by startService and sent to the service as the "audioHandler" extra.
     * Any message it receives restarts playback of the service's current podcast.
     */
    private Handler audioLoadedHandler;
    /**
     * Set true as soon as bindService is called and back to false by onStop or stopService, so
     * unbindService is called at most once per bind.
     */
    private boolean isBound;
    // Connect our UI to the Service
    private ServiceConnection audioConnection;

    /**
     * Resolved lazily through Koin on first getValue, which happens only when a login overlay is
     * requested.
     */
    private Lazy<BiometricManager> biometricManager = KoinJavaComponent.inject(BiometricManager.class);
    private final CheckForAppUpgrade checkForAppUpgrade = KoinJavaComponent.get(CheckForAppUpgrade.class);
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private Lazy<NavigationManagerInterface> navigationManager = KoinJavaComponent.inject(NavigationManagerInterface.class);
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);

    /**
     * Root of the screen's own view tree. The overridden findViewById searches only inside it.
     */
    private View findRoot;
    /**
     * Set while the debug overlay is shown. The shake listener skips its request while it is set,
     * and dismissOverlay recreates the activity when it finds it set.
     */
    private boolean isDebugOverlayActive;

    /**
     * Only builds objects here: both LiveData flags start at false, and the service callbacks are
     * created once and reused by every bind and unbind.
     */
    public MFAbstractActivity() {
        super();
        this.unsubscribe = null;
        this.dispatch = null;
        this.isOverlayActive = new MutableLiveData(Boolean.valueOf(false));
        this.browserHelper = new BrowserHelper(this);
        this.isNavigationOpen = new MutableLiveData(Boolean.valueOf(false));
        this.isDebugOverlayActive = false;

        // Connect our UI to the Service
        this.audioConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {
                // The cast requires the bind to reach PodcastService, which is the class
                // startService puts in audioIntent.
                PodcastService.PodcastBinder podcastBinder = (PodcastService.PodcastBinder) binder;
                audioService = podcastBinder.getService();
                // Restores the sticky player after a rebind, for example on returning to onStart,
                // when the service reports it was left active.
                if(audioService.isActive()) {
                    showStickyPlayer();
                }
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                audioService = null;
            }
        };

        // Handle message from PodcastService (when initial media has loaded)
        this.audioLoadedHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The message content is ignored; the podcast is read from the bound service when
                // the message arrives.
                startAudioService(audioService.getPodcast());
            }
        };

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Empty by default. Subclasses override it to draw the screen from each emitted state, and can
     * dispatch actions through the dispatch field, which is set just before this call.
     */
    public void render(FashionState fashionState) {

    }

    /**
     * Chooses the reload style in onActivityResult: true relaunches the current intent and
     * finishes, false recreates in place.
     */
    public boolean isComposeActivity() {
        return false;
    }

    @Override
    public NavController getNavController() {
        // No NavController by default; subclasses that have one override this.
        return null;
    }

    /**
     * Runs its steps in a fixed order: clear the loader, dismiss any overlay, show the message if
     * there is one, and for an authentication error close the drawer and present a fresh
     * LoginOverlay carrying successURL and checkout. With message null and isAuthenticationError
     * false, only the loader and the overlay are cleared. Dismissing first matters because
     * presentOverlay adds rather than replaces.
     */
    public Unit onAuthenticationError(
            Object message,
            boolean isAuthenticationError,
            boolean checkout,
            String successURL
    ) {
        MLog.w("onAuthenticationError(message:%s, isPermanent:%s, isCheckout:%s, successUrl:%s",
                message,
                isAuthenticationError,
                checkout,
                successURL
        );
        setLoadingState(false);

        dismissOverlay();

        if(message != null) {
            SnackbarHelper.showEphemeral(this, UtilsKt.createString(this, message), false, null);
        }

        if(isAuthenticationError) {
            closeNavigationMenu();

            LoginOverlay loginOverlay = new LoginOverlay();
            loginOverlay.setSuccessURL(successURL);
            loginOverlay.setCheckout(checkout);
            presentOverlay(loginOverlay);
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the loader. It is taken down later by onLoginCompletion or onAuthenticationError.
     */
    public Unit onLogin() {
        setLoadingState(true);
        return Unit.INSTANCE;
    }

    public Unit onLoginCompletion(boolean succeeded, String link) {
        // The work runs in onShown, so the loader stays until the result snackbar appears.
        Snackbar.Callback listener = new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar snackbar) {
                setLoadingState(false);
                // Example: a null link becomes "/account", which is turned into an intent by the
                // navigation manager. A null intent skips navigation.
                String navLink = link;
                if (navLink == null) {
                    navLink = "/account";
                }

                Intent intent = navigationManager.getValue().createNavigationLink(MFAbstractActivity.this, navLink);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        };

        // The same callback is attached for success and failure, so both outcomes remove the
        // loader and navigate.
        SnackbarHelper.showEphemeral(this, succeeded ? R.string.login_success : R.string.login_failed, false, listener);
        return Unit.INSTANCE;
    }

    // # -------------------------------------------------------------------------------------------
    // # Custom functions

    // Called by the store subscription set up in onResume.
    public static Unit renderFashionState(MFAbstractActivity activity, FashionState fashionState, Function1 dispatch) {
        // Forwards to the private instance method, so a static entry point can still reach the
        // activity's state.
        return activity.applyFashionState(fashionState, dispatch);
    }

    /**
     * Stores dispatch before calling render, so a render override that dispatches uses the
     * function from this same emission.
     */
    private Unit applyFashionState(FashionState fashionState, Function1 dispatch) {
        this.dispatch = dispatch;
        render(fashionState);
        return null;
    }

    // # -------------------------------------------------------------------------------------------
    // # UI Helpers

    private void closeNavigationMenu() {
        // Returns early when the flag is false or unset, so neither drawer style is closed unless
        // isNavigationOpen was true.
        if(!getIsNavigationOpen()) {
            return;
        }

        // Cleared before the slide-out animation starts, so a back press during the animation no
        // longer sees an open drawer.
        this.isNavigationOpen.setValue(false);

        // A missing "native-drawer" preference counts as true. openNavigationMenu reads the same
        // key, so both methods pick the same drawer style.
        if (preferences.getBoolean("native-drawer", true)) {
            composeMethods.closeDrawer();
        } else {
            // Looks up the fragment by the tag openNavigationMenu gave it, and animates that
            // fragment's view out.
            NavigationMenuFragment navigationMenu = (NavigationMenuFragment) getSupportFragmentManager().findFragmentByTag("fragment-nav-menu");

            AnimatorSet menuSetAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(this, R.animator.menu_slide_out);
            menuSetAnimator.setTarget(navigationMenu.getView());

            menuSetAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Removal waits for the animation to end so the slide-out stays visible. It is
                    // skipped when the activity is finishing. commitAllowingStateLoss lets it run
                    // even if state was already saved.
                    if(!isFinishing()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("fragment-nav-menu"));
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            menuSetAnimator.start();
        }

    }

    /**
     * Undoes presentOverlay: hides the scroller, clears the flag, removes the tagged fragment and
     * hides the keyboard. With no overlay active, it returns before touching any view.
     */
    private void dismissOverlay() {
        if (!getIsOverlayActive()) {
            return;
        }
        // Resolved through the overridden findViewById, so overlay_scroll must be in the screen's
        // own layout.
        View overlayScrollView = findViewById(R.id.overlay_scroll);
        overlayScrollView.setVisibility(View.INVISIBLE);

        this.isOverlayActive.setValue(false);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment-overlay");
        // The fragment may already be gone, for example when the flag was set but its transaction
        // never ran, so the removal is guarded.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                contentRoot.getWindowToken(),
                0
        );
        // The flag is reset before recreate so this instance does not run the recreate twice; the
        // recreated activity starts with the field false anyway.
        if(isDebugOverlayActive) {
            isDebugOverlayActive = false;
            recreate();
        }
    }

    /**
     * Order of steps: show the scroller scrolled to the top, make a tap on the interceptor
     * dismiss, set the flag, fade in over 300 ms, then add the fragment under "fragment-overlay".
     * dismissOverlay and onActivityResult find the fragment by that tag.
     */
    private void presentOverlay(Fragment fragment) {
        View overlayScroller = findViewById(R.id.overlay_scroll);
        overlayScroller.setVisibility(View.VISIBLE);
        overlayScroller.scrollTo(0, 0);
        // The interceptor covers the area outside the overlay, so a tap there closes it the same
        // way back does.
        findViewById(R.id.overlay_tap_interceptor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissOverlay();
            }
        });
        this.isOverlayActive.setValue(true);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        overlayScroller.startAnimation(anim);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.overlay_container, fragment, "fragment-overlay");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * LiveData can hold null before its first value, and that case reads as false.
     */
    public Boolean getIsOverlayActive() {
        Boolean isActive = (Boolean) isOverlayActive.getValue();
        return isActive != null ? isActive : false;
    }

    public Boolean getIsNavigationOpen() {
        Boolean isOpen = (Boolean) isNavigationOpen.getValue();
        return isOpen != null ? isOpen : false;
    }

    public View getContentRoot() {
        return contentRoot;
    }

    /**
     * Adds or removes the shared loader on contentRoot.
     */
    private void setLoadingState(boolean loading) {
        if (loading) {
            MLog.v("setLoadingState(%s)", true);
        } else {
            MLog.v("setLoadingState(%s)", false);
        }
        // Any exception is logged rather than thrown. This covers a null or non-ViewGroup
        // contentRoot, and a second add of a loader that already has a parent, which ViewGroup
        // rejects with IllegalStateException.
        try {
            ViewGroup contentRoot = (ViewGroup) this.contentRoot;
            if (loading) {
                contentRoot.addView(loader);
            } else {
                contentRoot.removeView(loader);
            }
        } catch (Exception e) {
            MLog.w(e, "Error setting loading state to %s", loading);
        }
    }

    // # -------------------------------------------------------------------------------------------
    // # UI Helpers

    private void openNavigationMenu() {

        // The keyboard is hidden on both drawer paths before the drawer opens.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(contentRoot.getWindowToken(), 0);

        if (this.preferences.getBoolean("native-drawer", true)) {
            composeMethods.openDrawer();
        } else {
            // The fragment path sets the flag first and animates in with menu_slide_in. Unlike the
            // close path it uses commit(), which throws if state has already been saved.
            this.isNavigationOpen.setValue(true);
            NavigationMenuFragment navigationMenu = new NavigationMenuFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.animator.menu_slide_in, R.animator.menu_slide_out);
            fragmentTransaction.add(R.id.navigation_menu_container, navigationMenu, "fragment-nav-menu");
            fragmentTransaction.commit();
        }
    }

    // # -------------------------------------------------------------------------------------------
    // # UI Overrides

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the context before the activity uses it, so resources and strings resolve in the
        // language LocaleManager picks.
        super.attachBaseContext(LocaleManager.updateLanguage(context));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes on every resume. The returned cancel function is kept so onPause can stop
        // renders while the activity is paused.
        this.unsubscribe = FashionStore.getInstance().subscribe(new ActivityBiFunction(this, 2));

        if (isTest) {
            // The accelerometer is listened to only while resumed, at UI rate.
            sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after every resume completes, not just on first launch.
        checkForAppUpgrade.invoke(this);
    }

    @Override
    public void onPause() {
        // Cancels the subscription, then drops dispatch so no code reaches the store through a
        // paused activity.
        if (this.unsubscribe != null) {
            this.unsubscribe.invoke();
        }
        dispatch = null;

        if (isTest) {
            sensorManager.unregisterListener(shakeDetector);
        }

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back press priority: overlay first, then drawer, then the default. Example: with an
        // overlay and the drawer both open, the first press only dismisses the overlay.
        if (getIsOverlayActive()) {
            dismissOverlay();
        } else if (getIsNavigationOpen()) {
            // The drawer close goes out as a TYPE_CLOSE_NAVIGATION bus event, which
            // onOverlayRequest handles by calling closeNavigationMenu.
            EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION, MatchesBus.getInstance());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result but RESULT_CANCELED for request 1 reloads the screen. A compose
        // activity relaunches its own intent and finishes, while the others recreate.
        if (requestCode == 1 && resultCode != RESULT_CANCELED) {
            if (isComposeActivity()) {
                Intent refresh = getIntent();
                startActivity(refresh);
                finish();
            } else {
                recreate();
            }
        }
        // Every result is also passed to the current overlay fragment, whatever the request code,
        // so an overlay that started an activity gets its result.
        if (getSupportFragmentManager().findFragmentByTag("fragment-overlay") != null) {
            getSupportFragmentManager().findFragmentByTag("fragment-overlay").onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isTest = false;

        // Inflated with a null parent so it stays detached until setLoadingState adds it.
        loader = getLayoutInflater().inflate(R.layout.overlay_loader, null);

        if (isTest) {
            sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            shakeDetector = new ShakeGestureDetector();
            // Each shake asks for the debug overlay unless one is already showing; the shake count
            // is not used.
            shakeDetector.setOnShakeListener(new ShakeGestureDetector.OnShakeListener() {
                @Override
                public void onShake(int count) {

                    if (!isDebugOverlayActive) {
                        onOverlayRequest(
                                new OverlayRequestEvent(OverlayRequestEvent.TYPE_DEBUG)
                        );
                    }

                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();


        // Registering in onStart and unregistering in onStop keeps bus events from reaching this
        // activity while it is stopped.
        MatchesBus.getInstance().register(this);

        // Rebinds to the podcast service on every start.
        startService();

    }


    @Override
    public void onStop() {
        super.onStop();

        MatchesBus.getInstance().unregister(this);

        // Unbinds whenever a bind was requested, whether or not the connection has been delivered
        // yet.
        if (this.isBound){
            this.isBound = false;
            unbindService(this.audioConnection);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Uses the platform lookup because the override below searches findRoot, which is not set
        // at this point.
        contentRoot = super.findViewById(android.R.id.content);
        if (contentRoot instanceof ViewGroup) {
            // Inflates against the content parent with attachToRoot false, so layout params come
            // from the parent but the view is not added. The view is then handed to
            // wrapBaseScreen.
            findRoot = LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) contentRoot, false);
            MLog.d("Content ViewGroup found for %s", getClass().getSimpleName());

        } else {
            findRoot = LayoutInflater.from(this).inflate(layoutResID, null);
            MLog.e("Content ViewGroup not found for %s", getClass().getSimpleName());
        }

        // The platform setContentView is not called here; findRoot goes to
        // ComposeInterop.wrapBaseScreen with this activity, and the returned methods drive the
        // drawer.
        composeMethods = ComposeInterop
                .INSTANCE
                .wrapBaseScreen(this, findRoot);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int resId ) {
        if(findRoot != null) {
            return findRoot.findViewById(resId);
        }
        return null;
    }

    @Override
    public void setContentView(View viewToBind) {
        MLog.d("Wrapping view for %s", getClass().getSimpleName());

        contentRoot = super.findViewById(android.R.id.content);
        // Same capture as the layout-id version, but the given view is used as it is, with no
        // inflation.
        findRoot = viewToBind;

        composeMethods = ComposeInterop
                .INSTANCE
                .wrapBaseScreen(this, viewToBind);
    }

    /**
     * Selects an action by overlay type through a chain of comparisons; a type that matches no
     * branch does nothing. The base web URL is built from the current API environment in
     * preferences on every call, and the help overlays append fixed paths to it.
     */
    public void onOverlayRequest(OverlayRequestEvent event) {

        String baseWWWURL = MatchesApiEnvironmentKt
                .getCurrentApiEnv(preferences)
                .getWwwUrl()
                .getAsBaseUrl();

        // After a cancelled biometric prompt, closes the drawer and falls back to the password
        // login, keeping the completion URL and credentials.
        if(event.getOverlayType() == OverlayRequestEvent.TYPE_BIOMETRIC_LOGIN_CANCELLED) {
            closeNavigationMenu();

            LoginOverlay overlay = new LoginOverlay();

            if(event.getCompletionURL() != null) {
                overlay.setSuccessURL(event.getCompletionURL());
            }

            if (event.getOverlayType() == OverlayRequestEvent.TYPE_BAG_LOGIN) {
                overlay.setCheckout(true);
            }
            overlay.setCredentials(event.getCredentials());
            presentOverlay(overlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_CLOSE_OVERLAY) {
            dismissOverlay();

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_LOGIN
                || event.getOverlayType() == OverlayRequestEvent.TYPE_BAG_LOGIN) {
            // The biometric overlay is used only when a BiometricManager is injected, it reports
            // BIOMETRIC_SUCCESS, and a non-empty "EMAIL" is stored. Example: a device with
            // enrolled biometrics but no stored email gets the plain LoginOverlay.
            if(biometricManager.getValue() != null
                    && biometricManager.getValue().canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
                    && !preferences.getString("EMAIL", "").isEmpty()
            ) {
                // The three callback objects receive this activity and selector 0; the checkout
                // branch further down passes 1.
                BiometricLoginOverlay biometricOverlay = BiometricLoginOverlay.newInstance(
                        new AuthenticationErrorForwarder(this, 0),
                        new ActivityBiFunction(this, 0),
                        new ActivityLoginSupplier(this, 0)
                );
                biometricOverlay.setSuccessURL(event.getCompletionURL());
                biometricOverlay.setCredentials(event.getCredentials());
                // Checkout is true only for the bag login type, so a plain login keeps it false.
                biometricOverlay.setCheckout(event.getOverlayType() == OverlayRequestEvent.TYPE_BAG_LOGIN);
                presentOverlay(biometricOverlay);
            } else {
                LoginOverlay overlay = new LoginOverlay();

                if(event.getCompletionURL() != null) {
                    overlay.setSuccessURL(event.getCompletionURL());
                }

                if (event.getOverlayType() == OverlayRequestEvent.TYPE_BAG_LOGIN) {
                    overlay.setCheckout(true);
                }
                overlay.setCredentials(event.getCredentials());
                presentOverlay(overlay);
            }

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_LOGIN_WITH_RESULT) {

            // A login opened for a result carries the product along with the credentials.
            LoginOverlay loginGifCard = new LoginOverlay();
            loginGifCard.setCredentials(event.getCredentials());
            loginGifCard.setForResult(true);
            loginGifCard.setProduct(event.getProduct());
            presentOverlay(loginGifCard);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_LOGIN_PASSWORD_RESET) {

            PasswordResetOverlay passwordResetOverlay = new PasswordResetOverlay();
            presentOverlay(passwordResetOverlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_POLICY_PRIVACY) {

            PrivacyPolicyOverlay privacyPolicyOverlay = new PrivacyPolicyOverlay();
            presentOverlay(privacyPolicyOverlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_SIZE_GUIDE) {

            SizeGuideOverlay sizeGuideOverlay = new SizeGuideOverlay();
            presentOverlay(sizeGuideOverlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_TELL_A_FRIEND) {

            EmailFriendOverlay emailDialogFragment = new EmailFriendOverlay();
            presentOverlay(emailDialogFragment);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_TELL_A_FRIEND_GIFT_CARD) {
            EmailFriendOverlay emailDialogFragment = new EmailFriendOverlay();
            // The gift-card flag is set on the fragment before it is presented.
            emailDialogFragment.isGiftCard = true;
            presentOverlay(emailDialogFragment);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_CONTACT_US) {

            ContactUsOverlay contactUsOverlay = new ContactUsOverlay();
            // The product is copied only when present, so otherwise the overlay keeps its own
            // default.
            if (event.getProduct() != null) {
                contactUsOverlay.product = event.getProduct();
            }

            presentOverlay(contactUsOverlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_DESIGNER_SIGNUP) {

            DesignerSignUpOverlay designerSignUpOverlay = new DesignerSignUpOverlay(
                    event.getDesignerCategoryName()
            );

            presentOverlay(designerSignUpOverlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_DEBUG) {

            // Set before presenting, so a shake during the overlay is ignored and dismissing it
            // recreates the activity.
            isDebugOverlayActive = true;

            ViewUtilities.hideKeyboard(this);

            DebugOverlay debugOverlay = new DebugOverlay();
            presentOverlay(debugOverlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_LIGHTBOX) {
            LightboxOverlay lightboxOverlay = new LightboxOverlay();
            presentOverlay(lightboxOverlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_RETURNS) {
            // Leaves through the navigation manager instead of an overlay, so the overlay flag is
            // left as it was.
            NavigationUtilitiesKt.navigateTo(
                    navigationManager.getValue(),
                    this,
                    "https://help.shop.example/s/returns"
            );

        } else if(event.getOverlayType() == OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_DELIVERY) {
            Fragment frag = new HelpWebOverlay();
            Bundle bundle = new Bundle();
            // HelpWebOverlay gets its address from the "url" argument, here the base URL plus a
            // fixed path.
            bundle.putString("url", baseWWWURL + "/papi/api/ios/stripsite/delivery");
            frag.setArguments(bundle);
            presentOverlay(frag);

        } else if(event.getOverlayType() == OverlayRequestEvent.TYPE_CUSTOMER_SERVICES_CONTACT) {
            Fragment frag = new HelpWebOverlay();
            Bundle bundle = new Bundle();
            bundle.putString("url", baseWWWURL + "/papi/api/ios/stripsite/contact-us");
            frag.setArguments(bundle);
            presentOverlay(frag);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_BOOK_APPOINTMENT) {
            Fragment frag = new HelpWebOverlay();
            Bundle bundle = new Bundle();
            bundle.putString("url", baseWWWURL + "/papi/api/ios/stripsite/5carlosplace/private-shopping/booking");
            frag.setArguments(bundle);
            presentOverlay(frag);

        } else if(event.getOverlayType() == OverlayRequestEvent.TYPE_NAVIGATION_MENU) {
            openNavigationMenu();

        } else if(event.getOverlayType() == OverlayRequestEvent.TYPE_CLOSE_NAVIGATION) {
            closeNavigationMenu();

        } else if(event.getOverlayType() == OverlayRequestEvent.TYPE_LOGIN_CHECKOUT) {

            // Same biometric checks as the regular login, but checkout is always on, whichever
            // overlay is chosen.
            if (biometricManager.getValue() != null
                    && biometricManager.getValue().canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
                    && !preferences.getString("EMAIL", "").isEmpty()
            ) {
                BiometricLoginOverlay biometricOverlay = BiometricLoginOverlay.newInstance(
                        new AuthenticationErrorForwarder(this, 1),
                        new ActivityBiFunction(this, 1),
                        new ActivityLoginSupplier(this, 1)
                );
                biometricOverlay.setSuccessURL(event.getCompletionURL());
                biometricOverlay.setCredentials(event.getCredentials());
                biometricOverlay.setCheckout(true);
                presentOverlay(biometricOverlay);
            } else {
                LoginOverlay overlay = new LoginOverlay();

                if(event.getCompletionURL() != null) {
                    overlay.setSuccessURL(event.getCompletionURL());
                }
                overlay.setCheckout(true);
                overlay.setCredentials(event.getCredentials());
                presentOverlay(overlay);
            }

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_RSVP) {

            RSVPOverlay overlay = new RSVPOverlay();
            overlay.setEvent(event.getEvent());
            presentOverlay(overlay);

        } else if (event.getOverlayType() == OverlayRequestEvent.TYPE_SHOP) {
            presentOverlay(new ShopOverlay());

        } else if(event.getOverlayType() == OverlayRequestEvent.TYPE_CARLOS_CONTACT) {
            presentOverlay(new CarlosContactOverlay());

        } else if(event.getOverlayType() == OverlayRequestEvent.TYPE_REFERRED) {
            // The referral address is resolved from Koin at request time instead of being built
            // from the base URL.
            GetReferredByFriendUrl getReferredByFriendUrl =
                    KoinJavaComponent.get(GetReferredByFriendUrl.class);

            Fragment frag = new HelpWebOverlay();
            Bundle bundle = new Bundle();
            bundle.putString("url", getReferredByFriendUrl.execute());
            frag.setArguments(bundle);
            presentOverlay(frag);
        }
    }

    /**
     * Builds a new intent each time, carrying a Messenger so the service can report when media has
     * loaded. If a podcast is already playing, the service is promoted to foreground before
     * binding.
     */
    public void startService() {
        this.audioIntent = new Intent(this, PodcastService.class);
        Messenger messenger = new Messenger(audioLoadedHandler);
        this.audioIntent.putExtra("audioHandler", messenger);

        if (this.audioService != null && this.audioService.isPlaying()) {
            startForeground();
        }

        // BIND_AUTO_CREATE creates the service if it is not running, so every onStart leads to a
        // connected service.
        bindService(this.audioIntent, this.audioConnection, Context.BIND_AUTO_CREATE);

        // Set as soon as bindService is called, whether or not the connection has been delivered
        // yet.
        this.isBound = true;

    }

    public void openUrl(String url) {
         this.browserHelper.browseTo(url, false, null);
    }

    public PodcastService getAudioService() {
        return this.audioService;
    }


    /**
     * From Android O, a service that will run in the foreground must be started with
     * startForegroundService. Older versions use the plain startService.
     */
    private void startForeground() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, this.audioIntent);
        } else {
            startService(this.audioIntent);
        }

    }


    /**
     * If the service already holds the same file URL, it is promoted to foreground before start is
     * called. Then playback starts and the play event is tracked.
     */
    public void startAudioService(Podcast podcast) {
        if (this.audioService != null
                && this.audioService.getPodcast() != null
                && this.audioService.getPodcast().getFileURL() != null
                && this.audioService.getPodcast().getFileURL().equals(podcast.getFileURL())
        ){
            startForeground();
        }
        this.audioService.start(podcast);

        String title = podcast.getTitle();
        String series = podcast.getSeries().getTitle();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("series", series);
        bundle.putString("eventDetail", "podcast:play");

        FenleRa.analyticsManager.track("event_podcast_play");

        HashMap<String, String> params = new HashMap<>();
        // Example: a series titled "Talks" with the episode "Ep 1" is recorded as "talks:Ep 1";
        // only the series part is lower-cased.
        params.put("carlosPlaceMedia", series.toLowerCase() + ":" + title);
        tracker.trackAction("event_podcast_play", params);
    }

    public void stopService() {
        // Acts only when bound and connected. If the connection has not arrived, isBound stays
        // true and onStop does the unbind.
        if (this.isBound) {

            if (this.audioService != null) {
                this.isBound = false;
                this.audioService.stopService(this.audioIntent);
                unbindService(this.audioConnection);
            }

        }
    }

    public void showStickyPlayer() {
        // Looked up in the screen's own tree, so a layout without sticky_player makes this a
        // no-op.
        StickyPlayerView sticky = (StickyPlayerView) findViewById(R.id.sticky_player);
        if (sticky != null) {
            // Read before the visibility changes, so the padding below is added only on a
            // hidden-to-shown change.
            boolean wasShown = sticky.getVisibility() == View.VISIBLE;
            sticky.setAlpha(0f);
            sticky.setVisibility(View.VISIBLE);
            sticky.animate().alpha(1f).setDuration(1000);
            sticky.setAudioService(this.audioService);
            // Marks the service active, which makes onServiceConnected show the player again after
            // a later rebind.
            this.audioService.setActive(true);

            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics()
            );
            // Make room at the bottom of the content for the sticky player.
            // The padding is added only when the player was hidden, so a repeated show adds none.
            if (this.rootView != null && !wasShown) {
                // At density 2.75, 70dp gives 192.5, which the int cast truncates to 192 px.
                this.rootView.setPadding(
                        this.rootView.getPaddingLeft(),
                        this.rootView.getPaddingTop(),
                        this.rootView.getPaddingRight(),
                        this.rootView.getPaddingBottom() + px
                );
            }
        }
    }

    public void hideStickyPlayer() {
        StickyPlayerView sticky = (StickyPlayerView) findViewById(R.id.sticky_player);
        if (sticky != null) {
            sticky.setVisibility(View.GONE);
            // Marks the service inactive, so a later rebind does not bring the player back.
            this.audioService.setActive(false);

            // Uses the same 70dp-to-pixel conversion as showStickyPlayer, so the amount subtracted
            // equals the amount added on the same display.
            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics()
            );
            // Remove the room that was made for the sticky player.
            if (this.rootView != null) {
                this.rootView.setPadding(
                        this.rootView.getPaddingLeft(),
                        this.rootView.getPaddingTop(),
                        this.rootView.getPaddingRight(),
                        this.rootView.getPaddingBottom() - px
                );
            }
        }
    }

    // # -------------------------------------------------------------------------------------------
    // # Tracking

    public void trackScreen(ScreenEvent event) {

        // don't need to keep searchTerm in state unless SearchResults, PLP, or PDP
        if (
                FashionStore.getState().getSearchTerm() != null
                        && !(event instanceof ScreenEvent.SearchResults)
                        && !(event instanceof ScreenEvent.ProductList)
                        && !(event instanceof ScreenEvent.ProductDetail)
        ) {
            // Dispatched to the store before the screen is tracked, so the cleared term is already
            // in the state when tracking runs.
            FashionStore.getInstance().dispatch(new SetSearchTerm(null));
        }

        // The screen event is tracked in every case, whether or not the search term was cleared.
        tracker.trackScreen(event);

    }

}
