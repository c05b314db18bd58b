/*
 * Base activity that hosts a screen together with its modal overlays, a slide-in navigation menu
 * and a bound podcast player. The layout given to setContentView is handed to ComposeInterop and
 * kept as the only root that findViewById searches. Lifecycle callbacks work in pairs: onStart
 * registers with MatchesBus and binds PodcastService, and onStop undoes both; onResume subscribes
 * to FashionStore, keeping its dispatch and calling render on each state, and onPause
 * unsubscribes. Integer codes from OverlayRequestEvent pick a fragment that presentOverlay shows
 * in the overlay container. The isOverlayActive and isNavigationOpen flags track what is open, and
 * back-press handling reads them.
 */
package com.galvitor.android.activities;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.LocaleManager;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.services.PodcastService;
import com.galvitor.android.utils.ShakeGestureDetector;
import com.galvitor.android.views.carlos.CarlosContactOverlay;
import com.galvitor.android.views.carlos.ShopOverlay;
import com.galvitor.android.views.carlos.StickyPlayerView;
import com.galvitor.android.views.mainmenu.NavigationMenuFragment;
import com.galvitor.android.views.overlay.ContactUsOverlay;
import com.galvitor.android.views.overlay.DebugOverlay;
import com.galvitor.android.views.overlay.DesignerSignUpOverlay;
import com.galvitor.android.views.overlay.EmailFriendOverlay;
import com.galvitor.android.views.overlay.HelpWebOverlay;
import com.galvitor.android.views.overlay.RSVPOverlay;
import com.galvitor.android.views.overlay.login.FingerprintConfirmationOverlay;
import com.galvitor.android.views.overlay.login.LoginOverlay;
import com.galvitor.android.views.overlay.login.PasswordResetOverlay;
import com.galvitor.android.views.overlay.login.PrivacyPolicyOverlay;
import com.galvitor.android.views.sizeguide.SizeGuideOverlay;
import com.galvitor.android.views.social.LightboxOverlay;
import com.galvitor.core.base.BaseView;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.ui.ComposeInterop;
import com.galvitor.redux.Action;
import com.galvitor.redux.FashionState;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.SetSearchTerm;
import com.galvitor.shoppingbag.domain.usecase.GetReferredByFriendUrl;
import com.galvitor.tracking.ScreenEvent;
import com.galvitor.tracking.trackers.Tracker;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Extended methods for activities based around the fragment/event system.
 */
public abstract class MFAbstractActivity extends AppCompatActivity implements BaseView {
	/**
	 * Tag shared by openNavigationMenu and closeNavigationMenu, which uses it to find the menu
	 * fragment it must animate out and remove.
	 */
	private final static String FRAGMENT_TAG_NAVIGATION = "fragment-nav-menu";

	/**
	 * Resolved from Koin when the activity object is constructed, before onCreate runs.
	 */
	private final Tracker tracker = KoinJavaComponent.get(Tracker.class);

	/**
	 * When true, onResume registers the shake detector and onPause unregisters it; onCreate resets
	 * it to false.
	 */
	protected boolean isTest;

	/**
	 * Maps a null LiveData value to false so callers can unbox the result in conditions without a
	 * null check.
	 */
	protected Boolean getIsOverlayActive() {
		if (MFAbstractActivity.this.isOverlayActive.getValue() != null) {
			return MFAbstractActivity.this.isOverlayActive.getValue();
		} else {
			return false;
		}
	}

	protected Boolean getIsNavigationOpen() {
		if (MFAbstractActivity.this.isNavigationOpen.getValue() != null) {
			return MFAbstractActivity.this.isNavigationOpen.getValue();
		} else {
			return false;
		}
	}

	/**
	 * True from presentOverlay until dismissOverlay; dismissOverlay and onBackPressed read it
	 * through getIsOverlayActive.
	 */
	protected MutableLiveData<Boolean> isOverlayActive = new MutableLiveData<>(false);
	/**
	 * Set by openNavigationMenu and cleared by closeNavigationMenu, which returns early when it is
	 * already false.
	 */
	protected MutableLiveData<Boolean> isNavigationOpen = new MutableLiveData<>(false);
	/**
	 * Set when the debug overlay (code 19) is presented; dismissOverlay clears it and recreates
	 * the activity, and ShakeListener reads it so a shake does not present the overlay again.
	 */
	boolean isDebugOverlayActive = false;

	/**
	 * Handle returned by FashionStore.subscribe in onResume; onPause invokes it, and the next
	 * onResume overwrites it.
	 */
	private Function0<Unit> unsubscribe = null;
	/**
	 * Store dispatch function captured from the subscription callback; it is null until the first
	 * state arrives after onResume and again after onPause.
	 */
	protected Function1<? super Action,Unit> dispatch = null;

	protected View rootView;
	private View contentRoot;
	private View findRoot;

	/**
	 * Clears the stored search term when the tracked screen is not search results, a product list
	 * or a product detail. For example, with a term set, tracking ProductDetail keeps it, while
	 * tracking PushNotificationSettings dispatches SetSearchTerm(null) before the screen is
	 * reported.
	 */
	protected void trackScreen(ScreenEvent eventType) {
		if ((FashionStore.getState().getSearchTerm() != null) && !(eventType instanceof ScreenEvent.SearchResults) && !(eventType instanceof ScreenEvent.ProductList) && !(eventType instanceof ScreenEvent.ProductDetail)) {
			FashionStore.getInstance().dispatch(new SetSearchTerm(null));
		}
		tracker.trackScreen(eventType);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTest = false;
	}

	/**
	 * Does not call super; the view becomes findRoot and ComposeInterop.wrapBaseScreen receives
	 * it, while contentRoot records the window's android.R.id.content view for keyboard tokens and
	 * getContentRoot.
	 */
	@Override
	public void setContentView(View view) {
		Timber.i("Wrapping view for %s", getClass().getSimpleName());
		contentRoot = super.findViewById(android.R.id.content);
		findRoot = view;
		ComposeInterop.INSTANCE.wrapBaseScreen(this, findRoot);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflate against the content view when it is a ViewGroup so the layout params are resolved
		contentRoot = super.findViewById(android.R.id.content);

		if (contentRoot instanceof ViewGroup) {
			// attachToRoot is false, so the view is only measured against the parent's layout
			// params and is left for wrapBaseScreen to receive unattached.
			findRoot = LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) contentRoot, false);
			Timber.i("Content ViewGroup found for %s", getClass().getSimpleName());
		} else {
			// With a null parent, the root element's layout attributes in the XML are not turned
			// into layout params.
			findRoot = LayoutInflater.from(this).inflate(layoutResID, null);
			Timber.e("Content ViewGroup not found for %s", getClass().getSimpleName());
		}

		ComposeInterop.INSTANCE.wrapBaseScreen(this, findRoot);
	}

	@Override
	@SuppressWarnings({"UnnecessaryLocalVariable", "unchecked"})
	public <T extends View> T findViewById(int id) {
		T v;

		if (findRoot != null) {
			v = findRoot.findViewById(id);
		} else {
			v = null;
		}

		return v;
	}

	public View getContentRoot() {
		return contentRoot;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Matches the register call in onStart, so bus events stop reaching a stopped activity.
		MatchesBus.getInstance().unregister(this);

		// Unbinds whenever a bind was requested, whether or not the connection has delivered a
		// service yet.
		if (isBound) {
			isBound = false;
			unbindService(audioConnection);
		}
	}

	@Override
	protected void onPause() {
		if (unsubscribe != null) {
			unsubscribe.invoke();
		}

		// Cleared together with the subscription, so code that checks dispatch sees null while the
		// activity is paused.
		dispatch = null;

		if (isTest) {
			sensorManager.unregisterListener(shakeDetector);
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

  		// The callback stores the dispatch passed with each state and then calls render, so render
  		// runs once per state emission while resumed; returning null satisfies the Unit return
  		// type.
  		unsubscribe = FashionStore.getInstance().subscribe((state, _dispatch) -> {
      		dispatch = _dispatch;
			render(state);
			return null;
		});

		if (isTest) {
			sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	/**
	 * No-op hook; subclasses override it to draw from each FashionStore state.
	 */
	protected void render(FashionState state) {}

	@Override
	protected void onStart() {
		super.onStart();
		MatchesBus.getInstance().register(this);
		// Binds the podcast service on every start; onStop unbinds it when isBound is set.
		startService();
	}

	@Override
	protected void attachBaseContext(Context context) {
		// The base context is replaced by the one LocaleManager.updateLanguage returns, so
		// resources come from that context for the whole activity.
		super.attachBaseContext(LocaleManager.updateLanguage(context));
	}

	/**
	 * onActivityResult checks this to choose between restarting with the current intent and
	 * calling recreate.
	 */
	protected boolean isComposeActivity() {
		return false;
	}

	/**
	 * On bus event overlay request.
	 *
	 * @param event the overlay request event
	 */
	public void onOverlayRequest(final OverlayRequestEvent event) {
		// Code 0 dismisses the current overlay and codes 13 and 14 open or close the navigation
		// menu; every other handled code builds an overlay fragment for presentOverlay, and an
		// unhandled code does nothing. For example, code 11 builds a LoginOverlay with checkout
		// set, plus the completion URL when the event has one.
		if (event.getOverlayType() == 0) {
			dismissOverlay();
		} else if (event.getOverlayType() == 10 || event.getOverlayType() == 11) {
			LoginOverlay loginOverlay = new LoginOverlay();
			if (event.getCompletionURL() != null) {
				loginOverlay.setSuccessURL(event.getCompletionURL());
			}
			if (event.getOverlayType() == 11) {
				loginOverlay.setCheckout(true);
			}
			loginOverlay.setCredentials(event.getCredentials());
			presentOverlay(loginOverlay);
		} else if (event.getOverlayType() == 18) {
			// Code 18 opens login for a result and passes the event's product along with the
			// credentials.
			LoginOverlay loginOverlay = new LoginOverlay();
			loginOverlay.setCredentials(event.getCredentials());
			loginOverlay.setForResult(true);
			loginOverlay.setProduct(event.getProduct());
			presentOverlay(loginOverlay);
		} else if (event.getOverlayType() == 12) {
			presentOverlay(new PasswordResetOverlay());
		} else if (event.getOverlayType() == 16) {
			presentOverlay(new PrivacyPolicyOverlay());
		} else if (event.getOverlayType() == 1) {
			presentOverlay(new SizeGuideOverlay());
		} else if (event.getOverlayType() == 3){
			presentOverlay(new EmailFriendOverlay());
		} else if (event.getOverlayType() == 20){
			EmailFriendOverlay emailFriendOverlay = new EmailFriendOverlay();
			emailFriendOverlay.isGiftCard = true;
			presentOverlay(emailFriendOverlay);
		} else if (event.getOverlayType() == 2) {
			ContactUsOverlay contactUsOverlay = new ContactUsOverlay();
			if (event.getProduct() != null) {
				contactUsOverlay.product = event.getProduct();
			}
			presentOverlay(contactUsOverlay);
		} else if (event.getOverlayType() == 17){
			presentOverlay(new DesignerSignUpOverlay());
		} else if (event.getOverlayType() == 19){
			// Set before presenting so that closing this overlay later recreates the activity.
			isDebugOverlayActive = true;
			presentOverlay(new DebugOverlay());
		} else if (event.getOverlayType() == 22){
			presentOverlay(new LightboxOverlay());
		} else if (event.getOverlayType() == 4) {
			HelpWebOverlay overlay = new HelpWebOverlay();
			Bundle args = new Bundle();
			// Help overlays take their page as the "url" argument, built from Constants.BASE_URL
			// plus a fixed path.
			args.putString("url", Constants.BASE_URL + "/papi/api/ios/stripsite/returns");
			overlay.setArguments(args);
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 5) {
			HelpWebOverlay overlay = new HelpWebOverlay();
			Bundle args = new Bundle();
			args.putString("url", Constants.BASE_URL + "/papi/api/ios/stripsite/delivery");
			overlay.setArguments(args);
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 33) {
			HelpWebOverlay overlay = new HelpWebOverlay();
			Bundle args = new Bundle();
			args.putString("url", Constants.BASE_URL + "/papi/api/ios/stripsite/contact-us");
			overlay.setArguments(args);
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 30) {
			HelpWebOverlay overlay = new HelpWebOverlay();
			Bundle args = new Bundle();
			args.putString("url", Constants.BASE_URL + "/papi/api/ios/stripsite/5carlosplace/private-shopping/booking");
			overlay.setArguments(args);
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 13) {
			openNavigationMenu();
		} else if (event.getOverlayType() == 14) {
			closeNavigationMenu();
		} else if (event.getOverlayType() == 23) {
			FingerprintConfirmationOverlay overlay = new FingerprintConfirmationOverlay();
			overlay.setCredentials(event.getCredentials());
			overlay.setSuccessURL(event.getCompletionURL());
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 24) {
			// Code 24 differs from 23 only in asking for a result and passing the event's product.
			FingerprintConfirmationOverlay overlay = new FingerprintConfirmationOverlay();
			overlay.setCredentials(event.getCredentials());
			overlay.setForResult(true);
			overlay.setSuccessURL(event.getCompletionURL());
			overlay.setProduct(event.getProduct());
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 25) {
			LoginOverlay loginOverlay = new LoginOverlay();
			loginOverlay.setSuccessURL(event.getCompletionURL());
			loginOverlay.setCredentials(event.getCredentials());
			loginOverlay.setCheckout(true);
			presentOverlay(loginOverlay);
		} else if (event.getOverlayType() == 26) {
			FingerprintConfirmationOverlay overlay = new FingerprintConfirmationOverlay();
			overlay.setCredentials(event.getCredentials());
			overlay.setCheckout(true);
			overlay.setSuccessURL(event.getCompletionURL());
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 28) {
			RSVPOverlay overlay = new RSVPOverlay();
			overlay.setEvent(event.getEvent());
			presentOverlay(overlay);
		} else if (event.getOverlayType() == 29) {
			presentOverlay(new ShopOverlay());
		} else if (event.getOverlayType() == 31) {
			presentOverlay(new CarlosContactOverlay());
		} else if (event.getOverlayType() == 34) {
			// Unlike the other help pages, this URL is fetched from the GetReferredByFriendUrl use
			// case each time the request arrives.
			GetReferredByFriendUrl getReferredByFriendUrl = KoinJavaComponent.get(GetReferredByFriendUrl.class);
			HelpWebOverlay overlay = new HelpWebOverlay();
			Bundle args = new Bundle();
			args.putString("url", getReferredByFriendUrl.execute());
			overlay.setArguments(args);
			presentOverlay(overlay);
		}
	}

	@Override
	public LifecycleOwner getLifecycleOwner() {
		return this;
	}

	/**
	 * Returns null; this base activity offers no NavController, so BaseView callers must handle
	 * null.
	 */
	@Override
	public NavController getNavController() {
		return null;
	}

	/**
	 * Hides the keyboard through contentRoot's window token, so setContentView must have run
	 * first, then replaces the menu container with a new fragment using slide animations. It does
	 * not check isNavigationOpen, so a second open replaces the existing menu fragment.
	 */
	private void openNavigationMenu() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentRoot.getWindowToken(), 0);
		isNavigationOpen.setValue(true);

		NavigationMenuFragment frag = new NavigationMenuFragment();
		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.animator.menu_slide_in, R.animator.menu_slide_out)
				.replace(R.id.navigation_menu_container, frag, FRAGMENT_TAG_NAVIGATION)
				.commit();
	}

	/**
	 * The flag is cleared before the animation starts, so a second close during the slide-out
	 * returns early. The menu view is animated directly with menu_slide_out and the fragment is
	 * removed only when the animation ends, which keeps the view on screen while it slides.
	 */
	private void closeNavigationMenu() {
		if (!getIsNavigationOpen()) { return; }

		isNavigationOpen.setValue(false);

		NavigationMenuFragment frag = (NavigationMenuFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_NAVIGATION);

		AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.menu_slide_out);

		animator.setTarget(frag.getView());

		animator.addListener(
			new Animator.AnimatorListener() {
				@Override
				public void onAnimationCancel(Animator animator2) {
				}

                @Override
                public void onAnimationRepeat(Animator animator2) {
                }

                @Override
                public void onAnimationStart(Animator animator2) {
                }

                @Override
                public void onAnimationEnd(Animator animator2) {
                    // Skips the removal when the activity is finishing; commitAllowingStateLoss
                    // lets the removal go through even if the activity state has already been
                    // saved by the time the animation ends.
                    if (!isFinishing()) {
                        getSupportFragmentManager().
                                beginTransaction().remove(getSupportFragmentManager().
                                findFragmentByTag(FRAGMENT_TAG_NAVIGATION)).commitAllowingStateLoss();
                    }
                }
			});

		animator.start();
	}

	/**
	 * Shows the overlay scroller reset to the top, makes a tap on the interceptor dismiss it, sets
	 * the active flag and fades the scroller in over 300 ms. The fragment replaces any overlay
	 * already in the container under the "fragment-overlay" tag that dismissOverlay and
	 * onActivityResult look up.
	 */
	private void presentOverlay(Fragment fragment) {
		final View scroller = findViewById(R.id.overlay_scroll);
		scroller.setVisibility(View.VISIBLE);
		scroller.scrollTo(0, 0);
		findViewById(R.id.overlay_tap_interceptor).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissOverlay();
			}
		});
		isOverlayActive.setValue(true);
		AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
		anim.setDuration(300);
		scroller.startAnimation(anim);

		FragmentTransaction pft = getSupportFragmentManager().beginTransaction();
		pft.replace(R.id.overlay_container, fragment, "fragment-overlay")
				.commitAllowingStateLoss();
	}

	/**
	 * Returns at once when no overlay is active. Otherwise it hides the scroller with INVISIBLE,
	 * so it keeps its layout space, removes the tagged fragment if it exists and hides the
	 * keyboard.
	 */
	private void dismissOverlay() {
		if (!getIsOverlayActive()) { return; }

		final View scroller = findViewById(R.id.overlay_scroll);
		scroller.setVisibility(View.INVISIBLE);
		isOverlayActive.setValue(false);

		Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("fragment-overlay");
		if (existingFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.remove(existingFragment)
					.commitAllowingStateLoss();
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentRoot.getWindowToken(), 0);

		if (isDebugOverlayActive) {
			isDebugOverlayActive = false;
			// Closing the debug overlay recreates the activity, so it runs its lifecycle again
			// from onCreate.
			recreate();
		}
	}

	/**
	 * Podcast Service Code
	 */

	private Intent audioIntent;
	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected; it may still be null just
	 * after bindService returns.
	 */
	private PodcastService audioService;
	/**
	 * Becomes true as soon as bindService is called, before any connection callback.
	 */
	private boolean isBound;

	/**
	 * Each call builds a new intent that carries a Messenger for audioLoadedHandler, so the
	 * service can signal this activity. If a service from an earlier binding is already playing,
	 * it is started as well so it keeps running beyond the binding. The bind itself uses
	 * BIND_AUTO_CREATE, which creates the service if needed.
	 */
	public void startService() {
		audioIntent = new Intent(this, PodcastService.class);
		audioIntent.putExtra("audioHandler", new Messenger(audioLoadedHandler));

		if (audioService != null && audioService.isPlaying()) {
			startForeground();
		}

		bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
		isBound = true;
	}

	private void startForeground() {
		// From API 26 (Android O), startForegroundService is used; older versions use a plain
		// startService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(audioIntent);
		} else {
			startService(audioIntent);
		}
	}

	/**
	 * Acts only while bound and connected: it asks the service to stop using the same intent and
	 * then unbinds, and clearing isBound first keeps onStop from unbinding a second time.
	 */
	public void stopService() {
		if (isBound && (audioService != null)) {
			isBound = false;
			audioService.stopService(audioIntent);
			unbindService(audioConnection);
		}
	}

	private ServiceConnection audioConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast only works for a binder of type PodcastBinder, which PodcastService returns
			// when bound in the same process.
			PodcastService.PodcastBinder binder = (PodcastService.PodcastBinder) service;

			audioService = binder.getService();
			// The sticky player appears on connect only when the service reports that it is
			// already active.
			if (audioService.isActive()) {
				showStickyPlayer();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			audioService = null;
		}
	};

	/**
	 * Receives any message sent through the Messenger in audioIntent and restarts playback with
	 * the service's current podcast, so audioService must be connected by then.
	 */
	private Handler audioLoadedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			startAudioService(audioService.getPodcast());
		}
	};

	@Override
	public void onBackPressed() {
		// Back closes an open overlay first (except in PreHomeActivity), then closes the
		// navigation menu by posting code 14, and otherwise falls through to the default
		// behaviour.
		if (getIsOverlayActive() && !(this instanceof PreHomeActivity)) {
			dismissOverlay();
		} else if (getIsNavigationOpen()) {
			MatchesBus.getInstance().post(new OverlayRequestEvent(14));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with any result other than 0 (RESULT_CANCELED) reloads the screen. For
		// example, RESULT_OK (-1) makes a Compose activity start its own intent again and finish,
		// while other activities call recreate.
		if (requestCode == 1 && resultCode != 0) {
			if (isComposeActivity()) {
				startActivity(getIntent());
				finish();
			} else {
				recreate();
			}
		}
		//Pass to children fragments
		if (getSupportFragmentManager().findFragmentByTag("fragment-overlay") != null) {
			getSupportFragmentManager().findFragmentByTag("fragment-overlay").onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Used only when isTest is set, through the register and unregister calls in onResume and
	 * onPause.
	 */
	private ShakeGestureDetector shakeDetector;
	private Sensor accelerometer;
	private SensorManager sensorManager;

	public PodcastService getAudioService() {
		return audioService;
	}

	/**
	 * Fades the player in from alpha 0 over 1000 ms, gives it the service and marks the service
	 * active. It then adds 70 dp of bottom padding to rootView.
	 */
	public void showStickyPlayer() {
		StickyPlayerView stickyPlayerView = findViewById(R.id.sticky_player);
		if (stickyPlayerView!= null) {
			boolean wasShown = stickyPlayerView.getVisibility() == View.VISIBLE;
			stickyPlayerView.setAlpha(0f);
			stickyPlayerView.setVisibility(View.VISIBLE);
			stickyPlayerView.animate().alpha(1f).setDuration(1000);
			stickyPlayerView.setAudioService(audioService);
			audioService.setActive(true);

			// Adjust padding
			int paddingPixel = 70;
			// applyDimension converts 70 dp to pixels using the screen density; for example, a
			// density of 2.0 gives 140 px, and the int cast truncates any fraction.
			int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					paddingPixel, getResources().getDisplayMetrics());

			if (rootView != null) {
				// Added only when the player was hidden, so a repeated show adds no more padding.
				if (!wasShown) {
					rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom() + paddingDp);
				}
			}
		}
	}

	/**
	 * Hides the player with GONE, marks the service inactive and takes the same 70 dp, converted
	 * to pixels, back off rootView's bottom padding.
	 */
	public void hideStickyPlayer() {
		StickyPlayerView stickyPlayerView = findViewById(R.id.sticky_player);
		if (stickyPlayerView!= null) {
			stickyPlayerView.setVisibility(View.GONE);
			audioService.setActive(false);

			// Adjust padding
			int paddingPixel = 70;
			int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					paddingPixel, getResources().getDisplayMetrics());

			if (rootView != null) {
				rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom() - paddingDp);
			}
		}
	}

	/**
	 * When the service already holds a podcast with the same file URL, the service is started
	 * first so playback stays in the foreground. Playback then starts with the given podcast
	 * whether or not the URLs match, which needs a connected audioService and a podcast whose
	 * series is not null.
	 */
	public void startAudioService(Podcast podcast) {
		if ((audioService != null) && (audioService.getPodcast() != null) && (audioService.getPodcast().getFileURL() != null) && (audioService.getPodcast().getFileURL().equals(podcast.getFileURL()))) {
			startForeground();
		}
		// Start playing the podcast
		audioService.start(podcast);

		// Log tracking
		String title = podcast.getTitle();
		String series = podcast.getSeries().getTitle();
		Bundle tb = new Bundle();
		tb.putString("title", title);
		tb.putString("series", series);
		tb.putString("eventDetail", "podcast:play");
		FenleRa.analyticsManager.track("event_podcast_play");

		Map<String, String> properties = new HashMap<>();
		// The media property is the lowercased series title, a colon and the unchanged title; for
		// example, series "Style Talk" and title "Ep 1" give "style talk:Ep 1".
		properties.put("carlosPlaceMedia", series.toLowerCase() + ":" + title);
		tracker.trackAction("event_podcast_play", properties);
	}
}
