/*
 * Builds a debug overlay screen that lets a tester switch API environment, fake the current date
 * and time, toggle debug flags, force a language, pick campaign and message-campaign previews, and
 * reset stored settings. Most wiring happens in onActivityCreated, which reads the inflated view
 * and attaches listeners; onViewCreated runs before it and sets up the Compose toggles and the
 * load-time presenter. Settings that need a fresh process are written with putSynchronously after
 * a confirmation dialog and are followed by killApp. Lighter changes post a close-overlay event on
 * MatchesBus and recreate the host activity so screens reload with the new values. The
 * time-machine values and the auto-login flag live in static fields on Constants, so they are
 * shared with the rest of the app.
 */
package com.galvitor.ui.views.overlay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetLanguage;
import com.galvitor.android.modules.state.containers.CampaignMessageListResourceObserver;
import com.galvitor.data.api.common.MatchesApiEnvironment;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.common.Constants;
import com.galvitor.data.common.concurrency.CoroutineContextProvider;
import com.galvitor.data.models.abtesting.ABTestingDebugSetting;
import com.galvitor.data.models.campaign.MessageCampaign;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.persistence.PreferencesData;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.usecases.ClearCookies;
import com.galvitor.domain.usecases.GetABTestingDebugSetting;
import com.galvitor.domain.usecases.GetCampaignMessage;
import com.galvitor.domain.usecases.SetABTestingDebugSetting;
import com.galvitor.domain.usecases.UpdateCookie;
import com.galvitor.domain.usecases.auth.Logout;
import com.galvitor.ui.activities.CarlosPlaceLandingActivity;
import com.galvitor.ui.activities.CommonWebActivity;
import com.galvitor.ui.activities.PreHomeActivity;
import com.galvitor.ui.compose.debug.ComposeContentKt;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.profiler.ProfilerPresenter;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.ui.views.home.CampaignPromoManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the overlay fragment, it acts as the view for ProfilerPresenter, which reports app
 * load status through the three show methods at the end of the class.
 */
public class DebugOverlay extends MatchesFragment implements ProfilerPresenter.View {

	/**
	 * Prefix for the preference key "campaign_suggestions", which holds the comma-separated
	 * history shown under the campaign label field.
	 */
	private static final String CAMPAIGN = "campaign";
	/**
	 * Prefix for the preference key "message_campaign_suggestions", which holds the history for
	 * the message campaign field.
	 */
	private static final String MESSAGE_CAMPAIGN = "message_campaign";

	Spinner environmentSpinner;

	Switch timeMachineCheckbox;

	View timeMachineChangeDate;

	View timeMachineChangeTime;

	TextView timeMachineDate;

	TextView timeMachineTime;

	Switch ignoreViability;

	TextView appLoadTime;

	/**
	 * Adapter position of the environment that was active when the overlay opened. It does not
	 * change while the overlay is shown and serves both as the "no change" guard in the spinner
	 * listener and as the position the spinner is reset to.
	 */
	private int defaultChecked;

	/**
	 * Dependencies are resolved from Koin when the fragment is constructed, so the container must
	 * already be started before this fragment is created.
	 */
	private final Logout logout = KoinJavaComponent.get(Logout.class);
	private final CoroutineScope applicationScope = KoinJavaComponent.get(CoroutineScope.class);
	private final CoroutineContextProvider coroutineContextProvider = KoinJavaComponent.get(CoroutineContextProvider.class);
	private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
	private final PreferencesData preferencesData = KoinJavaComponent.get(PreferencesData.class);
	private final GetABTestingDebugSetting getABTestingDebugSetting = KoinJavaComponent.get(GetABTestingDebugSetting.class);
	private final SetABTestingDebugSetting setABTestingDebugSetting = KoinJavaComponent.get(SetABTestingDebugSetting.class);
	private final CampaignMessageListResourceObserver messageListObserver = KoinJavaComponent.get(CampaignMessageListResourceObserver.class);
	private final GetCampaignMessage getCampaignMessage = KoinJavaComponent.get(GetCampaignMessage.class);
	private final UpdateCookie updateCookie = KoinJavaComponent.get(UpdateCookie.class);
	private final ClearCookies clearCookies = KoinJavaComponent.get(ClearCookies.class);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Relies on onCreateView having inflated the layout; if there is no view, none of the
		// controls below are wired.
		View view = getView();

		if (view != null) {
			// Consume touches so they don't reach the screen underneath the overlay
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			view.findViewById(R.id.debug_btn_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY));
				}
			});

			((TextView) view.findViewById(R.id.debug_title)).setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
			((TextView) view.findViewById(R.id.version_text)).setText("Version: 2.9.1");
			((TextView) view.findViewById(R.id.build_text)).setText("Build: 3607");
			((TextView) view.findViewById(R.id.build_date_text)).setText("Build date: 2023-11-09");
			((TextView) view.findViewById(R.id.branch_text)).setText("Branch: main");
			((TextView) view.findViewById(R.id.cookies_text)).setText("Cookies: " + String.format("%1$s/%2$s/%3$s/%4$s", FashionStore.getState().getUserState().getCountry().getIsoCode(), FashionStore.getState().getUserState().getLanguageParameter(), FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode(), FashionStore.getState().getUserState().getIndicativeCurrency()));

			environmentSpinner = view.findViewById(R.id.environment_spinner);
			final HostPickerAdapter spinnerAdapter = new HostPickerAdapter(MatchesApiEnvironment.values(), getActivity());
			environmentSpinner.setAdapter(spinnerAdapter);
			// The starting position is the one the adapter reports for the domain of the current
			// environment's www URL, so the spinner opens on the environment in use.
			defaultChecked = spinnerAdapter.getPosition(MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl().getDomain());
			environmentSpinner.setSelection(defaultChecked);
			// setSelection calls made later from resetSpinnerSelection also land here with
			// position equal to defaultChecked. The early return below keeps those calls from
			// opening the dialog again.
			environmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
					// Don't prompt to change if the current environment is re-selected
					if (position == defaultChecked) {
						return;
					}

					MatchesApiEnvironment environment = (MatchesApiEnvironment) parent.getItemAtPosition(position);
					DebugOverlay.this.handleEnvironmentChange(environment);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			timeMachineCheckbox = view.findViewById(R.id.time_machine_checkbox);
			// The switch mirrors a static flag, so its state carries over between openings of the
			// overlay within the same process.
			timeMachineCheckbox.setChecked(Constants.TIME_MACHINE);
			timeMachineCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The static flag is written before updateTimeMachine runs, because that
					// method reads it to decide whether to show or hide the date and time rows.
					Constants.TIME_MACHINE = isChecked;
					updateTimeMachine();
				}
			});
			timeMachineDate = view.findViewById(R.id.time_machine_date);
			timeMachineTime = view.findViewById(R.id.time_machine_time);
			timeMachineChangeDate = view.findViewById(R.id.change_date_button);
			timeMachineChangeDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picker opens on the stored values. Month is zero-based, both here and in
					// Calendar.MONTH, which updateTimeMachine uses to set these fields.
					new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
							Constants.TIME_MACHINE_DATE_YEAR = year;
							Constants.TIME_MACHINE_DATE_MONTH = month;
							Constants.TIME_MACHINE_DATE_DAY = dayOfMonth;

							updateTimeMachine();
						}
					}, Constants.TIME_MACHINE_DATE_YEAR, Constants.TIME_MACHINE_DATE_MONTH, Constants.TIME_MACHINE_DATE_DAY).show();
				}
			});

			timeMachineChangeTime = view.findViewById(R.id.change_time_button);
			timeMachineChangeTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The final false argument selects a 12-hour clock, which matches the "hh:mm
					// aaa" format used to display the time.
					new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
							Constants.TIME_MACHINE_TIME_HOUR = hourOfDay;
							Constants.TIME_MACHINE_TIME_MINUTE = minute;

							updateTimeMachine();
						}
					}, Constants.TIME_MACHINE_TIME_HOUR, Constants.TIME_MACHINE_TIME_MINUTE, false).show();
				}
			});

			// Runs once at setup to hide the rows when the time machine is off, or to fill in
			// unset values before either picker can open. The change buttons are only visible
			// while the flag is on.
			updateTimeMachine();

			ignoreViability = view.findViewById(R.id.viability_debug_checkbox);
			// The switch shows the stored value under the preference key "ignore-viability", with
			// false as the default. Changes go through a confirmation dialog in
			// handleIgnoreViability.
			ignoreViability.setChecked(preferences.getBoolean("ignore-viability", false));

			ignoreViability.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					handleIgnoreViability(isChecked);
				}
			});

			((TextView) view.findViewById(R.id.debug_show_pre_home)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), PreHomeActivity.class);
					startActivity(i);
					// Finishes the host activity after starting the new one, so the back button
					// does not return to the screen that showed the overlay.
					getActivity().finish();
				}
			});

			((TextView) view.findViewById(R.id.debug_show_carlos_place)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), CarlosPlaceLandingActivity.class);
					startActivity(i);
				}
			});

			final Switch japaneseButton = view.findViewById(R.id.japanese_button);
			final Switch koreanButton = view.findViewById(R.id.korean_button);

			// Each switch starts checked only when the store's language parameter is exactly its
			// language code. When neither is checked, the language is something else, such as
			// "en".
			koreanButton.setChecked(FashionStore.getState().getUserState().getLanguageParameter().equals("ko"));
			koreanButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// Unchecking the other switch runs its listener first; it sees this switch
						// checked and sends nothing, so only one saveSettings request is sent.
						if (japaneseButton.isChecked()) {
							japaneseButton.setChecked(false);
						}
						setLanguage("ko", "KOR");
					} else if (!japaneseButton.isChecked()) {
						setLanguage("en", "GBR");
					}
				}
			});

			// Mirrors the Korean switch: turning one language on turns the other off first.
			// Turning the last one off falls back to "en" with country "GBR".
			japaneseButton.setChecked(FashionStore.getState().getUserState().getLanguageParameter().equals("ja"));
			japaneseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						if (koreanButton.isChecked()) {
							koreanButton.setChecked(false);
						}

						setLanguage("ja", "JPN");
					} else if (!koreanButton.isChecked()) {
						setLanguage("en", "GBR");
					}
				}
			});

			// The canary value is read from "canary" with false as the default. It is written only
			// when OK is pressed, and the app then exits so the new value is used on the next
			// start.
			Switch canaryHeader = view.findViewById(R.id.canary_header);
			canaryHeader.setChecked(preferences.getBoolean("canary", false));
			canaryHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
					alertDialogBuilder.setMessage("Do you want to change the canary header setting? " + "The app will close and you will need to re-open it.");
					alertDialogBuilder.setTitle("Are you sure?");
					alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							preferences.putSynchronously("canary", isChecked);
							killApp();
						}
					});
					alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertDialogBuilder.setCancelable(true);
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			});

			((TextView) view.findViewById(R.id.last_login)).setText("Last Login: " + FenleRa.sessionManager.getLastLoginAttemptType());
			((TextView) view.findViewById(R.id.last_logout)).setText("Last Logout: " + FenleRa.sessionManager.getLastLogoutType());

			((TextView) view.findViewById(R.id.debug_navigate_button)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					navigateToPath();
				}
			});

			((TextView) view.findViewById(R.id.debug_clear_settings)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
					alertDialogBuilder.setMessage("Do you want to clear settings? The app will close and you will need to re-open it.");
					alertDialogBuilder.setTitle("Are you sure?");
					alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							FenleRa.userDefaultsManager.clearSettings();

							killApp();
						}
					});
					alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertDialogBuilder.setCancelable(true);
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			});

			Switch autoLogin = view.findViewById(R.id.toggle_auto_login);
			autoLogin.setChecked(Constants.DEBUG_AUTO_LOGIN);
			autoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// This only assigns the static field; nothing in this class persists it, so it
					// is lost when the process ends.
					Constants.DEBUG_AUTO_LOGIN = isChecked;
				}
			});

			// Stores the typed homepage label, closes the overlay and recreates the activity so
			// the home screen reloads with the new label.
			final EditText editHomepage = (EditText) view.findViewById(R.id.homepage_label);
			((TextView) view.findViewById(R.id.homepage_promo_button)).setOnClickListener(v -> {
				FenleRa.configDataManager.setHomepageLabel(editHomepage.getText().toString());
				MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY));
				if (getActivity() != null) {
					getActivity().recreate();
				}
			});

			final AutoCompleteTextView campaignTextView = (AutoCompleteTextView) view.findViewById(R.id.campaign_promo_label_actv);
			Spinner campaignSpinner = view.findViewById(R.id.campaign_spinner);
			// The spinner is filled only when the campaign loader calls back, so it stays empty
			// until then.
			new CampaignPromoManager().loadCampaigns(campaigns -> onCampaignsLoadedInternal(campaignSpinner, campaignTextView, campaigns));
			// Returning false lets the touch continue with normal focus and cursor handling after
			// the suggestion dropdown opens.
			campaignTextView.setOnTouchListener((v, event) -> {
				showSuggestions((AutoCompleteTextView) v, CAMPAIGN, "published");
				return false;
			});
			// Passing false as the second argument fills the field without opening the
			// autocomplete dropdown.
			campaignTextView.setText(FenleRa.configDataManager.getCampaignLabel(), false);

			((TextView) view.findViewById(R.id.campaign_button)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String value = campaignTextView.getText().toString();

					// An empty field is treated as "published". That value is both stored as the
					// label and added to the suggestion history.
					if (value.equals("")) {
						value = "published";
					}

					FenleRa.configDataManager.setCampaignLabel(value);

					addCampaignSuggestion(value);
				}
			});

			((TextView) view.findViewById(R.id.reset_label_time)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resetLabelsAndTime();
				}
			});

			setupMessagesCampaignSection(view);
			setupSharedPreferencesSection(view);
			setupABTestingSection(view);
		}
	}

	/**
	 * Clears the campaign label and puts the campaign index back to 0, then closes the overlay and
	 * recreates the activity.
	 */
	private void resetLabelsAndTime() {
		FenleRa.configDataManager.setCampaignLabel(null);
		FenleRa.configDataManager.setCampaignIndex(0);
		// If the switch was on, unchecking it runs its listener, which clears
		// Constants.TIME_MACHINE and hides the rows. If it was already off, setChecked fires
		// nothing.
		timeMachineCheckbox.setChecked(false);

		MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY));

		if (getActivity() != null) {
			getActivity().recreate();
		}
	}

	/**
	 * With the raw URL switch on, the path is added directly after the current environment's base
	 * URL and opened in the web activity under the "url" extra. Otherwise the navigation manager
	 * builds the intent, and a null result means nothing is started.
	 */
	private void navigateToPath() {
		String path = ((EditText) getView().findViewById(R.id.path_edit_text)).getText().toString();
		Intent intent;
		if (((Switch) getView().findViewById(R.id.raw_url)).isChecked()) {
			String url = MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl().getAsBaseUrl() + path;
			intent = new Intent(getContext(), CommonWebActivity.class);
			intent.putExtra("url", url);
		} else {
			intent = FenleRa.navigationManager.createNavigationLink(getActivity(), path);
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void handleEnvironmentChange(MatchesApiEnvironment environment) {
		String env = environment.getLabel();
		// An empty label is shown as "Production" in the prompt only. The label stored on
		// confirmation is still the empty one.
		if (env.equals("")) {
			env = "Production";
		}
		String alertText = "Do you want to switch to " + env
				+ "? The app will close and you will need to re-open it.";
		// The dismiss listener runs on OK, on Cancel and on back-press. In each case the spinner
		// is moved back to defaultChecked, and the guard in the item listener keeps that from
		// reopening this dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.setMessage(alertText)
				.setTitle("Are you sure?")
				.setPositiveButton("OK", (dialog, which) -> {
					confirmEnvironmentChange(environment);
				})
				.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
				.setOnDismissListener(dialog -> resetSpinnerSelection())
				.setCancelable(true)
				.show();
	}

	/**
	 * The order matters: the new environment label is saved first, then cookies are cleared, and
	 * the app exits only inside the logout completion callback, once logout has finished.
	 */
	private void confirmEnvironmentChange(MatchesApiEnvironment environment) {
		preferences.putSynchronously("matches-api-environment", environment.getLabel());

		clearCookies.execute();
		logout.fromJava(false, () -> {
			killApp();
			return Unit.INSTANCE;
		});
	}

	private void resetSpinnerSelection() {
		environmentSpinner.setSelection(defaultChecked);
	}

	/**
	 * Runs on every user toggle of the viability switch. OK stores the new value and exits; Cancel
	 * puts the switch back without storing anything.
	 */
	private void handleIgnoreViability(boolean newSetting) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		String alertText = "Do you want to " + (newSetting ? "" : "not") + " ignore viability? The app will close and you will need to re-open it.";
		alertDialogBuilder.setMessage(alertText);
		alertDialogBuilder.setTitle("Are you sure?");
		alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> confirmIgnoreViability(newSetting));
		// The argument passed here is the value the user just chose, so
		// resetIgnoreViabilityCheckbox restores the switch to its negation, which is the value
		// before the toggle.
		alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> resetIgnoreViabilityCheckbox(dialog, newSetting));
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	private void confirmIgnoreViability(boolean newSetting) {
		preferences.putSynchronously("ignore-viability", newSetting);
		killApp();
	}

	/**
	 * finishAffinity closes this activity and the ones below it in the task, and System.exit(0)
	 * then ends the process. Callers write their preferences with putSynchronously beforehand,
	 * because nothing runs after this call.
	 */
	private void killApp() {
		requireActivity().finishAffinity();
		System.exit(0);
	}

	/**
	 * The listener is removed while setChecked runs, because setChecked would otherwise call
	 * handleIgnoreViability and show the dialog again. It is then reattached.
	 */
	private void setIgnoreViabilityCheckbox(boolean isChecked) {
		ignoreViability.setOnCheckedChangeListener(null);
		ignoreViability.setChecked(isChecked);
		ignoreViability.setOnCheckedChangeListener((buttonView, checked) -> handleIgnoreViability(checked));
	}

	private void resetIgnoreViabilityCheckbox(DialogInterface dialog, boolean previousSetting) {
		dialog.dismiss();
		setIgnoreViabilityCheckbox(!previousSetting);
	}

	/**
	 * The store's language is updated and the country cookie is set first. The country, purchase
	 * currency and indicative currency are then read back from the store and sent with the chosen
	 * language to saveSettings.
	 */
	private void setLanguage(String language, String country) {
		FashionStore.getInstance().dispatch(new SetLanguage(language));
		updateCookie.execute("country", country);
		String indicativeCurrency = FashionStore.getState().getUserState().getIndicativeCurrency();
		String purchaseCurrency = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
		String countryCode = FashionStore.getState().getUserState().getCountry().getIsoCode();
		// The request is asynchronous. Retrofit calls onResponse for any HTTP reply, including
		// error statuses, while onFailure covers network or conversion errors and only logs them.
		MFServiceProvider.getService().saveSettings(countryCode, purchaseCurrency, indicativeCurrency, language).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				MLog.log(t);
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY));
				// The fragment may already be detached when the reply arrives, so the activity is
				// checked before recreating it.
				if (getActivity() != null) {
					getActivity().recreate();
				}
			}
		});
	}

	private void addCampaignSuggestion(String value) {
		addSuggestion(CAMPAIGN, value, "published");
	}

	/**
	 * Keeps at most five recent values per variable, oldest first. For example, the stored
	 * "published,a,b,c,d" with value "e" drops "published" and stores "a,b,c,d,e". A value already
	 * in the list leaves storage unchanged, but the overlay still closes and the activity is still
	 * recreated.
	 */
	private void addSuggestion(String variable, String value, String published) {
		// When nothing has been stored yet, the history starts as the single default entry passed
		// in, which callers set to "published".
		String suggestions = preferences.getString(variable + "_suggestions", published);
		List<String> suggestionList = new ArrayList<>(Arrays.asList(suggestions.split(",")));
		if (! suggestionList.contains(value)) {
			if (suggestionList.size() >= 5) {
				suggestionList.remove(0);
			}
			suggestionList.add(value);
			final String suggestionsUpdated = TextUtils.join(",",suggestionList);
			preferences.put(variable + "_suggestions", suggestionsUpdated);
		}

		MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY));
		if (getActivity() != null) {
			getActivity().recreate();
		}
	}

	private void showSuggestions(AutoCompleteTextView textView, String variable, String published) {
		// Splitting on commas with any surrounding whitespace means " a , b " gives the entries
		// "a" and "b". When no history exists, the only entry shown is the default.
		String[] suggestions = preferences.getString(variable + "_suggestions", published).split("\\s*,\\s*");
		textView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, suggestions));
		textView.showDropDown();
	}

	/**
	 * Spinner positions follow the iteration order of the map's key set, and the saved campaign
	 * index is applied as a position in that order. The saved index therefore has to be within the
	 * number of keys.
	 */
	private void onCampaignsLoadedInternal(Spinner spinner, final AutoCompleteTextView campaignTextView, final Map<String, String> campaigns) {
		final List<String> keys = new ArrayList<>(campaigns.keySet());
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, keys);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// The listener is removed while the saved index is restored, and the selection is then
		// made without animation.
		spinner.setOnItemSelectedListener(null);
		spinner.setSelection(FenleRa.configDataManager.getCampaignIndex(), false);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Position 0 is skipped, so choosing the first key changes neither the label field
				// nor the saved index. Any later position copies that key's value into the field
				// and saves the position.
				if (position > 0) {
					campaignTextView.setText(campaigns.get(keys.get(position)));
					FenleRa.configDataManager.setCampaignIndex(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * Fills the spinner with the names of the message campaigns the observer currently holds, and
	 * selects the one whose id matches the saved preview id. A null resource value gives an empty
	 * spinner.
	 */
	private void setupMessagesCampaignSection(View view) {
		final AutoCompleteTextView messageCampaignTextView = view.findViewById(R.id.message_campaign_label_actv);

		// An unchecked cast: the observer's value is used as a list of MessageCampaign without any
		// check.
		final List<MessageCampaign> resourceValue = (List<MessageCampaign>)messageListObserver.getResourceValue();

		Spinner campaignSpinner = view.findViewById(R.id.message_campaign_spinner);
		List<String> names = new ArrayList<>();
		if (resourceValue != null) {
			for (MessageCampaign m : resourceValue) {
				names.add(m.getName());
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		campaignSpinner.setAdapter(adapter);
		campaignSpinner.setOnItemSelectedListener(null);
		String id = preferences.getString("campaign_message_preview_id", "");

		// The value -1 means no campaign matches the saved id. The loop does not break, so if
		// several campaigns share the id, the last match is used.
		int startPos = -1;
		if (resourceValue != null) {
			for(int i = 0; i < resourceValue.size(); i++) {
				if (resourceValue.get(i).getId().equals(id)) {
					startPos = i;
				}
			}
		}
		if (startPos >= 0) {
			campaignSpinner.setSelection(startPos, false);
		} else {
			campaignSpinner.setSelection(0, false);
		}
		campaignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
				// The bounds check guards against positions outside the captured list. The list is
				// captured once at setup and does not update if the observer's value changes
				// later.
				if (position >= 0 && resourceValue != null && position < resourceValue.size()) {
					String id = resourceValue.get(position).getId();
					messageCampaignTextView.setText(id);
					preferences.put("campaign_message_preview_id", id);
					// Campaigns with an empty id still have their id stored, but no fetch is
					// started for them.
					if(id.length() > 0) {
						BuildersKt.launch(applicationScope, coroutineContextProvider.getMain(), CoroutineStart.DEFAULT,
								(scope, continuation) -> getCampaignMessage.execute(continuation));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		messageCampaignTextView.setOnTouchListener((v, event) -> {
			showSuggestions((AutoCompleteTextView) v, MESSAGE_CAMPAIGN, "published");
			return false;
		});
		// The field is only filled when the saved id matched a campaign. Otherwise it keeps its
		// current text.
		if (resourceValue != null && startPos < resourceValue.size() && startPos >= 0) {
			messageCampaignTextView.setText(resourceValue.get(startPos).getId(), false);
		}

		((TextView) view.findViewById(R.id.message_campaign_button)).setOnClickListener(v -> onMessageCampaignButtonClicked(messageCampaignTextView, v));
	}

	/**
	 * The literal "published" is stored as an empty preview id. Only non-empty values go into the
	 * suggestion history, and addSuggestion closes the overlay and recreates the activity before
	 * the fetch below is launched.
	 */
	private void onMessageCampaignButtonClicked(AutoCompleteTextView messageCampaignTextView, View v) {
		String value = messageCampaignTextView.getText().toString();

		if (value.equals("published")) {
			value = "";
		}

		preferences.put("campaign_message_preview_id", value);

		if (value.length() > 0) {
			addSuggestion(MESSAGE_CAMPAIGN, value, "published");
		}

		// Runs whatever the value is, including empty, on the main dispatcher inside the
		// application-wide scope, so it is not tied to this fragment's lifecycle.
		BuildersKt.launch(applicationScope, coroutineContextProvider.getMain(), CoroutineStart.DEFAULT,
				(scope, continuation) -> getCampaignMessage.execute(continuation));
	}

	@SuppressLint("ApplySharedPref")
	private void setupSharedPreferencesSection(View view) {
		TextView resetSharedPreferences = view.findViewById(R.id.reset_shared_preferences);
		// The underline flag is combined with the existing paint flags using OR, so the flags
		// already set on the text are kept.
		resetSharedPreferences.setPaintFlags(resetSharedPreferences.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		resetSharedPreferences.setOnClickListener(v -> showResetSharedPreferencesDialog(v));

		SwitchCompat forceInAppFeedbackSwitch = view.findViewById(R.id.force_in_app_feedback_checkbox);
		forceInAppFeedbackSwitch.setChecked(preferences.getBoolean("force_in_app_feedback", false));
		// This flag is written at once on every toggle, with no dialog and no restart.
		forceInAppFeedbackSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.putSynchronously("force_in_app_feedback", isChecked));

		SwitchCompat forceInAppReviewSwitch = view.findViewById(R.id.force_in_app_review_checkbox);
		forceInAppReviewSwitch.setChecked(preferences.getBoolean("force_in_app_review", false));
		// Unlike the feedback switch, this one goes through a dialog. Cancel only dismisses it,
		// and nothing is written.
		forceInAppReviewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> showForceInAppReviewDialog(buttonView, isChecked));
	}

	private void showForceInAppReviewDialog(CompoundButton buttonView, boolean isChecked) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setMessage("Setting this flag will close the app and show the native in-app review when you re-open it," +
				" then this flag will reset. Note that if you are not using a build installed from the internal test track" +
				" then this force flag may not work.");
		alertDialogBuilder.setTitle("Are you sure?");
		alertDialogBuilder.setPositiveButton("Ok", this::confirmForceInAppReview);
		alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Always stores true, whichever way the switch was moved, and then exits the app.
	 */
	private void confirmForceInAppReview(DialogInterface dialog, int which) {
		preferences.putSynchronously("force_in_app_review", true);
		killApp();
	}

	private void showResetSharedPreferencesDialog(View view) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setMessage("To reset shared preferences the app will close, and you'll have to reopen it.");
		alertDialogBuilder.setTitle("Are you sure?");
		alertDialogBuilder.setPositiveButton("Ok", this::confirmResetSharedPreferences);
		alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * commit writes synchronously, which the lint suppression allows. The data must be on disk
	 * before killApp ends the process.
	 */
	@SuppressLint("ApplySharedPref")
	private void confirmResetSharedPreferences(DialogInterface dialog, int which) {
		SharedPreferences sharedPreferences = KoinJavaComponent.get(SharedPreferences.class);
		sharedPreferences.edit().clear().commit();
		killApp();
	}

	/**
	 * Runs before onActivityCreated, so appLoadTime is assigned here before the controls there are
	 * wired.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		appLoadTime = view.findViewById(R.id.app_load_time);

		// The presenter is given this fragment as its view but is not kept in a field; its results
		// arrive through the show methods below.
		ProfilerPresenter debugPresenter = new ProfilerPresenter(this);


		ComposeView nativeDrawerSetting = view.findViewById(R.id.native_drawer);
		// The native drawer toggle defaults to true when the preference is missing. It is written
		// with put and applies without a restart.
		ComposeContentKt.setToggleContent("Native drawer", nativeDrawerSetting, preferences.getBoolean("native-drawer", true), isEnabled -> {
			preferences.put("native-drawer", isEnabled);
			return Unit.INSTANCE;
		});

		ComposeView canaryWebCheckout = view.findViewById(R.id.web_canary_checkout);
		ComposeContentKt.setToggleContent("Canary Web Checkout", canaryWebCheckout, preferencesData.getCanaryCheckoutEnabled().getValue(), isEnabled -> {
			preferencesData.getCanaryCheckoutEnabled().setValueBlocking(isEnabled);
			return Unit.INSTANCE;
		});
		
		ComposeView versionUpgradeLogging = view.findViewById(R.id.app_upgrade_log);
		ComposeContentKt.setToggleContent("New Version Upgrade Logging", versionUpgradeLogging, preferencesData.getAppUpgradeLoggingEnabled().getValue(), isEnabled -> {
			preferencesData.getAppUpgradeLoggingEnabled().setValueBlocking(isEnabled);
			return Unit.INSTANCE;
		});

		ComposeView clearSession = view.findViewById(R.id.clear_session);
		ComposeContentKt.setButtonContent("Logout session", clearSession, () -> {
			// Logs out with true and no completion callback, so the app keeps running. The
			// environment change uses false together with an exit callback.
			logout.fromJava(true, null);
			return Unit.INSTANCE;
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with attachToRoot false, because the fragment manager adds the
		// returned view to the container itself.
		return inflater.inflate(R.layout.overlay_debug, container, false);
	}

	private void setupABTestingSection(View view) {
		RadioButton radioBtnAutomatic = (RadioButton)view.findViewById(R.id.ab_testing_auto);
		RadioButton radioBtnBaseline = (RadioButton)view.findViewById(R.id.ab_testing_baseline);
		RadioButton radioBtnVariantA = (RadioButton)view.findViewById(R.id.ab_testing_variant_a);

		// Checks the radio button that matches the stored setting before the listener is attached,
		// so this initial check does not write the setting again.
		switch (getABTestingDebugSetting.execute()) {
			case AUTO: radioBtnAutomatic.setChecked(true); break;
			case BASELINE: radioBtnBaseline.setChecked(true); break;
			case VARIANT_A: radioBtnVariantA.setChecked(true); break;
		}

		((RadioGroup)view.findViewById(R.id.ab_testing)).setOnCheckedChangeListener((group, checkedId) -> setABTestingSelection(radioBtnBaseline, radioBtnVariantA, group, checkedId));
	}

	/**
	 * Any checked id other than the baseline or variant A button maps to AUTO. That includes the
	 * automatic button and the -1 that a RadioGroup reports when it is cleared.
	 */
	private void setABTestingSelection(RadioButton radioBtnBaseline, RadioButton radioBtnVariantA, RadioGroup group, int checkedId) {
		ABTestingDebugSetting setting = ABTestingDebugSetting.AUTO;

		if (checkedId == radioBtnBaseline.getId()) {
			setting = ABTestingDebugSetting.BASELINE;
		} else if (checkedId == radioBtnVariantA.getId()) {
			setting = ABTestingDebugSetting.VARIANT_A;
		}

		setABTestingDebugSetting.execute(setting);
	}

	/**
	 * Fills the load-time label from a format string with the reported time. It uses appLoadTime,
	 * which onViewCreated assigns.
	 */
	@Override
	public void showAppLoadTime(long time) {
		appLoadTime.setText(getString(R.string.app_loaded_in, time));
	}

	@Override
	public void showAppLoading() {
		appLoadTime.setText(R.string.app_loading);
	}

	@Override
	public void showAppNotStartedCorrectly() {
		appLoadTime.setText(R.string.app_not_started_correctly);
	}

	/**
	 * When the flag is off, the date and time labels and their change buttons are hidden. When it
	 * is on, they are shown and filled from the static fields.
	 */
	private void updateTimeMachine() {
		if (!Constants.TIME_MACHINE) {
			timeMachineDate.setVisibility(View.GONE);
			timeMachineTime.setVisibility(View.GONE);
			timeMachineChangeDate.setVisibility(View.GONE);
			timeMachineChangeTime.setVisibility(View.GONE);
		} else {
			// Initialise the date and time if they're not set.
			if (Constants.TIME_MACHINE_DATE_DAY < 0) {
				// A negative day is the marker for "not set yet". On the first enable, all five
				// fields are seeded from the current clock, so the pickers never open on that
				// marker.
				final Calendar calendar = Calendar.getInstance();

				Constants.TIME_MACHINE_DATE_YEAR = calendar.get(Calendar.YEAR);
				Constants.TIME_MACHINE_DATE_MONTH = calendar.get(Calendar.MONTH);
				Constants.TIME_MACHINE_DATE_DAY = calendar.get(Calendar.DAY_OF_MONTH);

				Constants.TIME_MACHINE_TIME_HOUR = calendar.get(Calendar.HOUR_OF_DAY);
				Constants.TIME_MACHINE_TIME_MINUTE = calendar.get(Calendar.MINUTE);
			}

			timeMachineDate.setVisibility(View.VISIBLE);
			timeMachineTime.setVisibility(View.VISIBLE);

			timeMachineChangeDate.setVisibility(View.VISIBLE);
			timeMachineChangeTime.setVisibility(View.VISIBLE);

			final Calendar calendar = Calendar.getInstance();
			// The seconds and milliseconds keep the current clock values, which does not matter
			// because only minutes are formatted.
			calendar.set(Constants.TIME_MACHINE_DATE_YEAR,
					Constants.TIME_MACHINE_DATE_MONTH,
					Constants.TIME_MACHINE_DATE_DAY,
					Constants.TIME_MACHINE_TIME_HOUR,
					Constants.TIME_MACHINE_TIME_MINUTE);

			final Date date = calendar.getTime();

			DateFormat shortDate = new SimpleDateFormat("MMM d, yyyy");
			timeMachineDate.setText(shortDate.format(date));

			// A 12-hour format with an AM/PM marker in the default locale, so hour 14 and minute 5
			// show as "02:05 PM".
			DateFormat shortTime = new SimpleDateFormat("hh:mm aaa");
			timeMachineTime.setText(shortTime.format(date));
		}
	}
}
