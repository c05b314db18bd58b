/*
 * Wraps the overlay_debug layout in a typed holder whose public fields reach 48 of its child views
 * directly, so callers need no findViewById calls of their own. Both inflate methods end in bind,
 * and callers that already hold an inflated view may call bind themselves. bind looks up each id
 * in a fixed order, stops at the first one it cannot find and throws with that id's resource name.
 * As a result, an instance exists only when every view was found. The object keeps no state beyond
 * these final references.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance belongs to one inflated view tree. The constructor is private, so instances come
 * only from bind, after every lookup has succeeded.
 */
public final class OverlayDebugBinding implements ViewBinding {
  /**
   * Root of the bound tree, held privately and handed out through getRoot. bind casts to
   * LinearLayout, so the layout's root element must stay a LinearLayout or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type must match the widget class the layout uses for that id.
   * findChildViewById returns its result as the caller's requested type, so a mismatch shows up as
   * a ClassCastException inside bind, not at compile time.
   */
  @NonNull
  public final RadioGroup abTesting;

  @NonNull
  public final RadioButton abTestingAuto;

  @NonNull
  public final RadioButton abTestingBaseline;

  @NonNull
  public final RadioButton abTestingVariantA;

  @NonNull
  public final TextView appLoadTime;

  /**
   * ComposeView fields are only looked up here. Whatever Compose content they show has to be set
   * by the code that owns this binding.
   */
  @NonNull
  public final ComposeView appUpgradeLog;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final TextView buildDateText;

  @NonNull
  public final TextView buildText;

  @NonNull
  public final TextView campaignButton;

  @NonNull
  public final AutoCompleteTextView campaignPromoLabelActv;

  @NonNull
  public final Spinner campaignSpinner;

  /**
   * Switch and SwitchCompat both appear among these fields. Changing a widget between the two in
   * the layout means changing the field type here and the matching local in bind.
   */
  @NonNull
  public final Switch canaryHeader;

  @NonNull
  public final TextView changeDateButton;

  @NonNull
  public final TextView changeTimeButton;

  @NonNull
  public final ComposeView clearSession;

  @NonNull
  public final TextView cookiesText;

  @NonNull
  public final ImageView debugBtnClose;

  @NonNull
  public final TextView debugClearSettings;

  @NonNull
  public final TextView debugNavigateButton;

  @NonNull
  public final TextView debugShowCarlosPlace;

  @NonNull
  public final TextView debugShowPreHome;

  @NonNull
  public final TextView debugTitle;

  @NonNull
  public final Switch debugTogglePxdebug;

  @NonNull
  public final Spinner environmentSpinner;

  /**
   * Declared as the AppCompat SwitchCompat, unlike the framework Switch fields. The layout must
   * use that same class for this id.
   */
  @NonNull
  public final SwitchCompat forceInAppFeedbackCheckbox;

  @NonNull
  public final SwitchCompat forceInAppReviewCheckbox;

  @NonNull
  public final EditText homepageLabel;

  @NonNull
  public final TextView homepagePromoButton;

  @NonNull
  public final Switch japaneseButton;

  @NonNull
  public final Switch koreanButton;

  @NonNull
  public final TextView lastLogin;

  @NonNull
  public final TextView lastLogout;

  @NonNull
  public final TextView messageCampaignButton;

  @NonNull
  public final AutoCompleteTextView messageCampaignLabelActv;

  @NonNull
  public final Spinner messageCampaignSpinner;

  @NonNull
  public final ComposeView nativeDrawer;

  @NonNull
  public final EditText pathEditText;

  @NonNull
  public final Switch rawUrl;

  @NonNull
  public final TextView resetLabelTime;

  @NonNull
  public final TextView resetSharedPreferences;

  @NonNull
  public final Switch timeMachineCheckbox;

  @NonNull
  public final TextView timeMachineDate;

  @NonNull
  public final TextView timeMachineTime;

  @NonNull
  public final Switch toggleAutoLogin;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final Switch viabilityDebugCheckbox;

  @NonNull
  public final ComposeView webCanaryCheckout;

  /**
   * Takes the root plus 48 child views in the same order the fields are declared. bind has already
   * checked each of them for null, so every public field is non-null for the life of the instance.
   */
  private OverlayDebugBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup abTesting,
      @NonNull RadioButton abTestingAuto, @NonNull RadioButton abTestingBaseline,
      @NonNull RadioButton abTestingVariantA, @NonNull TextView appLoadTime,
      @NonNull ComposeView appUpgradeLog, @NonNull TextView branchText,
      @NonNull TextView buildDateText, @NonNull TextView buildText, @NonNull TextView campaignButton,
      @NonNull AutoCompleteTextView campaignPromoLabelActv, @NonNull Spinner campaignSpinner,
      @NonNull Switch canaryHeader, @NonNull TextView changeDateButton,
      @NonNull TextView changeTimeButton, @NonNull ComposeView clearSession,
      @NonNull TextView cookiesText, @NonNull ImageView debugBtnClose,
      @NonNull TextView debugClearSettings, @NonNull TextView debugNavigateButton,
      @NonNull TextView debugShowCarlosPlace, @NonNull TextView debugShowPreHome,
      @NonNull TextView debugTitle, @NonNull Switch debugTogglePxdebug,
      @NonNull Spinner environmentSpinner, @NonNull SwitchCompat forceInAppFeedbackCheckbox,
      @NonNull SwitchCompat forceInAppReviewCheckbox, @NonNull EditText homepageLabel,
      @NonNull TextView homepagePromoButton, @NonNull Switch japaneseButton,
      @NonNull Switch koreanButton, @NonNull TextView lastLogin, @NonNull TextView lastLogout,
      @NonNull TextView messageCampaignButton,
      @NonNull AutoCompleteTextView messageCampaignLabelActv,
      @NonNull Spinner messageCampaignSpinner, @NonNull ComposeView nativeDrawer,
      @NonNull EditText pathEditText, @NonNull Switch rawUrl, @NonNull TextView resetLabelTime,
      @NonNull TextView resetSharedPreferences, @NonNull Switch timeMachineCheckbox,
      @NonNull TextView timeMachineDate, @NonNull TextView timeMachineTime,
      @NonNull Switch toggleAutoLogin, @NonNull TextView versionText,
      @NonNull Switch viabilityDebugCheckbox, @NonNull ComposeView webCanaryCheckout) {
    // Every field is final and set exactly once here. A binding cannot be re-pointed at another
    // tree; binding a new tree means calling bind again.
    this.rootView = rootView;
    this.abTesting = abTesting;
    this.abTestingAuto = abTestingAuto;
    this.abTestingBaseline = abTestingBaseline;
    this.abTestingVariantA = abTestingVariantA;
    this.appLoadTime = appLoadTime;
    this.appUpgradeLog = appUpgradeLog;
    this.branchText = branchText;
    this.buildDateText = buildDateText;
    this.buildText = buildText;
    this.campaignButton = campaignButton;
    this.campaignPromoLabelActv = campaignPromoLabelActv;
    this.campaignSpinner = campaignSpinner;
    this.canaryHeader = canaryHeader;
    this.changeDateButton = changeDateButton;
    this.changeTimeButton = changeTimeButton;
    this.clearSession = clearSession;
    this.cookiesText = cookiesText;
    this.debugBtnClose = debugBtnClose;
    this.debugClearSettings = debugClearSettings;
    this.debugNavigateButton = debugNavigateButton;
    this.debugShowCarlosPlace = debugShowCarlosPlace;
    this.debugShowPreHome = debugShowPreHome;
    this.debugTitle = debugTitle;
    this.debugTogglePxdebug = debugTogglePxdebug;
    this.environmentSpinner = environmentSpinner;
    this.forceInAppFeedbackCheckbox = forceInAppFeedbackCheckbox;
    this.forceInAppReviewCheckbox = forceInAppReviewCheckbox;
    this.homepageLabel = homepageLabel;
    this.homepagePromoButton = homepagePromoButton;
    this.japaneseButton = japaneseButton;
    this.koreanButton = koreanButton;
    this.lastLogin = lastLogin;
    this.lastLogout = lastLogout;
    this.messageCampaignButton = messageCampaignButton;
    this.messageCampaignLabelActv = messageCampaignLabelActv;
    this.messageCampaignSpinner = messageCampaignSpinner;
    this.nativeDrawer = nativeDrawer;
    this.pathEditText = pathEditText;
    this.rawUrl = rawUrl;
    this.resetLabelTime = resetLabelTime;
    this.resetSharedPreferences = resetSharedPreferences;
    this.timeMachineCheckbox = timeMachineCheckbox;
    this.timeMachineDate = timeMachineDate;
    this.timeMachineTime = timeMachineTime;
    this.toggleAutoLogin = toggleAutoLogin;
    this.versionText = versionText;
    this.viabilityDebugCheckbox = viabilityDebugCheckbox;
    this.webCanaryCheckout = webCanaryCheckout;
  }

  /**
   * Narrows the return type from ViewBinding's View to LinearLayout, so callers get the concrete
   * root without casting. Repeated calls return the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The returned root then has no parent,
   * and the caller must add it to a window or container itself.
   */
  @NonNull
  public static OverlayDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced directly to add
   * the root. With attachToParent false, parent may be null and is only passed on to the inflater.
   */
  @NonNull
  public static OverlayDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the root view itself comes back rather than the
    // parent. A non-null parent still lets the inflater build layout params for the root that suit
    // that parent.
    View root = inflater.inflate(R.layout.overlay_debug, parent, false);
    // Attaching by hand after inflation keeps the returned object the inflated root in both cases,
    // which bind needs for its LinearLayout cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // Ends in bind, so a layout missing any expected id fails here as well.
    return bind(root);
  }

  /**
   * Fails fast: the first id not found in order ends the search, and nothing is bound in part. For
   * example, if both ab_testing and web_canary_checkout were missing, the exception would name
   * only ab_testing.
   */
  @NonNull
  public static OverlayDebugBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The labeled block has two exits. The return at its end leaves the method with a full
    // binding, and any break falls through to the throw below with id still holding the id that
    // failed.
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that failed
      // rather than the last one found.
      id = R.id.ab_testing;
      // Searches beneath rootView for a view with this id and returns it already typed as the
      // local's declared class.
      RadioGroup abTesting = ViewBindings.findChildViewById(rootView, id);
      // A null here means the id is absent from the inflated tree; the same check follows every
      // lookup below.
      if (abTesting == null) {
        break missingId;
      }

      id = R.id.ab_testing_auto;
      RadioButton abTestingAuto = ViewBindings.findChildViewById(rootView, id);
      if (abTestingAuto == null) {
        break missingId;
      }

      id = R.id.ab_testing_baseline;
      RadioButton abTestingBaseline = ViewBindings.findChildViewById(rootView, id);
      if (abTestingBaseline == null) {
        break missingId;
      }

      id = R.id.ab_testing_variant_a;
      RadioButton abTestingVariantA = ViewBindings.findChildViewById(rootView, id);
      if (abTestingVariantA == null) {
        break missingId;
      }

      id = R.id.app_load_time;
      TextView appLoadTime = ViewBindings.findChildViewById(rootView, id);
      if (appLoadTime == null) {
        break missingId;
      }

      id = R.id.app_upgrade_log;
      ComposeView appUpgradeLog = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeLog == null) {
        break missingId;
      }

      id = R.id.branch_text;
      TextView branchText = ViewBindings.findChildViewById(rootView, id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.build_date_text;
      TextView buildDateText = ViewBindings.findChildViewById(rootView, id);
      if (buildDateText == null) {
        break missingId;
      }

      id = R.id.build_text;
      TextView buildText = ViewBindings.findChildViewById(rootView, id);
      if (buildText == null) {
        break missingId;
      }

      id = R.id.campaign_button;
      TextView campaignButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignButton == null) {
        break missingId;
      }

      id = R.id.campaign_promo_label_actv;
      AutoCompleteTextView campaignPromoLabelActv = ViewBindings.findChildViewById(rootView, id);
      if (campaignPromoLabelActv == null) {
        break missingId;
      }

      id = R.id.campaign_spinner;
      Spinner campaignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (campaignSpinner == null) {
        break missingId;
      }

      id = R.id.canary_header;
      Switch canaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (canaryHeader == null) {
        break missingId;
      }

      id = R.id.change_date_button;
      TextView changeDateButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDateButton == null) {
        break missingId;
      }

      id = R.id.change_time_button;
      TextView changeTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeButton == null) {
        break missingId;
      }

      id = R.id.clear_session;
      ComposeView clearSession = ViewBindings.findChildViewById(rootView, id);
      if (clearSession == null) {
        break missingId;
      }

      // Worked case: if the layout lacked cookies_text, the first 16 lookups would succeed, this
      // one would return null, and the error would name the resource entry id/cookies_text.
      id = R.id.cookies_text;
      TextView cookiesText = ViewBindings.findChildViewById(rootView, id);
      if (cookiesText == null) {
        break missingId;
      }

      id = R.id.debug_btn_close;
      ImageView debugBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (debugBtnClose == null) {
        break missingId;
      }

      id = R.id.debug_clear_settings;
      TextView debugClearSettings = ViewBindings.findChildViewById(rootView, id);
      if (debugClearSettings == null) {
        break missingId;
      }

      id = R.id.debug_navigate_button;
      TextView debugNavigateButton = ViewBindings.findChildViewById(rootView, id);
      if (debugNavigateButton == null) {
        break missingId;
      }

      id = R.id.debug_show_carlos_place;
      TextView debugShowCarlosPlace = ViewBindings.findChildViewById(rootView, id);
      if (debugShowCarlosPlace == null) {
        break missingId;
      }

      id = R.id.debug_show_pre_home;
      TextView debugShowPreHome = ViewBindings.findChildViewById(rootView, id);
      if (debugShowPreHome == null) {
        break missingId;
      }

      id = R.id.debug_title;
      TextView debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      id = R.id.debug_toggle_pxdebug;
      Switch debugTogglePxdebug = ViewBindings.findChildViewById(rootView, id);
      if (debugTogglePxdebug == null) {
        break missingId;
      }

      id = R.id.environment_spinner;
      Spinner environmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinner == null) {
        break missingId;
      }

      id = R.id.force_in_app_feedback_checkbox;
      SwitchCompat forceInAppFeedbackCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (forceInAppFeedbackCheckbox == null) {
        break missingId;
      }

      id = R.id.force_in_app_review_checkbox;
      SwitchCompat forceInAppReviewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (forceInAppReviewCheckbox == null) {
        break missingId;
      }

      id = R.id.homepage_label;
      EditText homepageLabel = ViewBindings.findChildViewById(rootView, id);
      if (homepageLabel == null) {
        break missingId;
      }

      id = R.id.homepage_promo_button;
      TextView homepagePromoButton = ViewBindings.findChildViewById(rootView, id);
      if (homepagePromoButton == null) {
        break missingId;
      }

      id = R.id.japanese_button;
      Switch japaneseButton = ViewBindings.findChildViewById(rootView, id);
      if (japaneseButton == null) {
        break missingId;
      }

      id = R.id.korean_button;
      Switch koreanButton = ViewBindings.findChildViewById(rootView, id);
      if (koreanButton == null) {
        break missingId;
      }

      id = R.id.last_login;
      TextView lastLogin = ViewBindings.findChildViewById(rootView, id);
      if (lastLogin == null) {
        break missingId;
      }

      id = R.id.last_logout;
      TextView lastLogout = ViewBindings.findChildViewById(rootView, id);
      if (lastLogout == null) {
        break missingId;
      }

      id = R.id.message_campaign_button;
      TextView messageCampaignButton = ViewBindings.findChildViewById(rootView, id);
      if (messageCampaignButton == null) {
        break missingId;
      }

      id = R.id.message_campaign_label_actv;
      AutoCompleteTextView messageCampaignLabelActv = ViewBindings.findChildViewById(rootView, id);
      if (messageCampaignLabelActv == null) {
        break missingId;
      }

      id = R.id.message_campaign_spinner;
      Spinner messageCampaignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (messageCampaignSpinner == null) {
        break missingId;
      }

      id = R.id.native_drawer;
      ComposeView nativeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (nativeDrawer == null) {
        break missingId;
      }

      id = R.id.path_edit_text;
      EditText pathEditText = ViewBindings.findChildViewById(rootView, id);
      if (pathEditText == null) {
        break missingId;
      }

      id = R.id.raw_url;
      Switch rawUrl = ViewBindings.findChildViewById(rootView, id);
      if (rawUrl == null) {
        break missingId;
      }

      id = R.id.reset_label_time;
      TextView resetLabelTime = ViewBindings.findChildViewById(rootView, id);
      if (resetLabelTime == null) {
        break missingId;
      }

      id = R.id.reset_shared_preferences;
      TextView resetSharedPreferences = ViewBindings.findChildViewById(rootView, id);
      if (resetSharedPreferences == null) {
        break missingId;
      }

      id = R.id.time_machine_checkbox;
      Switch timeMachineCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timeMachineCheckbox == null) {
        break missingId;
      }

      id = R.id.time_machine_date;
      TextView timeMachineDate = ViewBindings.findChildViewById(rootView, id);
      if (timeMachineDate == null) {
        break missingId;
      }

      id = R.id.time_machine_time;
      TextView timeMachineTime = ViewBindings.findChildViewById(rootView, id);
      if (timeMachineTime == null) {
        break missingId;
      }

      id = R.id.toggle_auto_login;
      Switch toggleAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoLogin == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.viability_debug_checkbox;
      Switch viabilityDebugCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viabilityDebugCheckbox == null) {
        break missingId;
      }

      // Last of the 48 checks. Reaching the return below means every view was found.
      id = R.id.web_canary_checkout;
      ComposeView webCanaryCheckout = ViewBindings.findChildViewById(rootView, id);
      if (webCanaryCheckout == null) {
        break missingId;
      }

      // Only here is an instance created. Passing the locals in field order matters, because
      // adjacent parameters of the same type, such as the many TextViews, would compile just as
      // well if swapped.
      return new OverlayDebugBinding((LinearLayout) rootView, abTesting, abTestingAuto,
          abTestingBaseline, abTestingVariantA, appLoadTime, appUpgradeLog, branchText,
          buildDateText, buildText, campaignButton, campaignPromoLabelActv, campaignSpinner,
          canaryHeader, changeDateButton, changeTimeButton, clearSession, cookiesText, debugBtnClose,
          debugClearSettings, debugNavigateButton, debugShowCarlosPlace, debugShowPreHome,
          debugTitle, debugTogglePxdebug, environmentSpinner, forceInAppFeedbackCheckbox,
          forceInAppReviewCheckbox, homepageLabel, homepagePromoButton, japaneseButton, koreanButton,
          lastLogin, lastLogout, messageCampaignButton, messageCampaignLabelActv,
          messageCampaignSpinner, nativeDrawer, pathEditText, rawUrl, resetLabelTime,
          resetSharedPreferences, timeMachineCheckbox, timeMachineDate, timeMachineTime,
          toggleAutoLogin, versionText, viabilityDebugCheckbox, webCanaryCheckout);
    }
    // Turns the numeric id into its package-qualified resource name, so the message names the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
