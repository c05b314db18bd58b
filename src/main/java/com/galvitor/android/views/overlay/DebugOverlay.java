/*
 * A debug fragment that inflates a panel of controls and, once its activity exists, wires each
 * control to a global setting. The settings live in Constants statics, the KeyValueDatabase
 * preferences, FashionStore state, FenleRa managers or the AB-testing use cases. Settings that
 * need a fresh process go through a confirmation AlertDialog whose OK writes with putSynchronously
 * and then calls killApp. Settings that only need a rebuilt screen post OverlayRequestEvent(0) on
 * MatchesBus and recreate the activity. ProfilerPresenter reports app load progress back through
 * the three ProfilerPresenter.View methods, which write into appLoadTime.
 */
package com.galvitor.android.views.overlay;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.CarlosPlaceLandingActivity;
import com.galvitor.android.activities.LogViewerActivity;
import com.galvitor.android.activities.PreHomeActivity;
import com.galvitor.android.config.Constants;
import com.galvitor.android.config.Hosts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.Host;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.profiler.ProfilerPresenter;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.home.CampaignPromoManager;
import com.galvitor.campaign.domain.usecase.GetCampaignMessage;
import com.galvitor.core.concurrency.CoroutineContextProvider;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.abtesting.ABTestingDebugSetting;
import com.galvitor.core.models.campaign.MessageCampaign;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.network.services.environment.MatchesApiEnvironment;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.SetLanguage;
import com.galvitor.sharedpreferences.KeyValueDatabase;
import com.galvitor.state.containers.CampaignMessageListResourceObserver;
import com.galvitor.tracking.usecase.GetABTestingDebugSetting;
import com.galvitor.tracking.usecase.SetABTestingDebugSetting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.ResponseBody;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DebugOverlay extends MatchesFragment implements ProfilerPresenter.View {
    /**
     * Assigned in onActivityCreated; handleEnvironmentChange's dismiss listener also uses it to
     * put the spinner back on the current host.
     */
    Spinner environmentSpinner;
    View timeMachineChangeDate;
    View timeMachineChangeTime;
    Switch timeMachineCheckbox;
    TextView timeMachineDate;
    TextView timeMachineTime;
    Switch ignoreViability;
    TextView appLoadTime;
    /**
     * Adapter position of Constants.HOST in the host list. onItemSelected ignores this position,
     * and a dismissed environment dialog restores it, so returning to the current host never opens
     * a dialog.
     */
    private int defaultChecked;
    /**
     * Resolved from Koin when the fragment is built; the message-campaign section launches
     * getCampaignMessage in this scope, on the main context from coroutineContextProvider.
     */
    private final CoroutineScope applicationScope = KoinJavaComponent.get(CoroutineScope.class);
    private final CoroutineContextProvider coroutineContextProvider =
            KoinJavaComponent.get(CoroutineContextProvider.class);
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final GetABTestingDebugSetting getABTestingDebugSetting =
            KoinJavaComponent.get(GetABTestingDebugSetting.class);
    private final SetABTestingDebugSetting setABTestingDebugSetting =
            KoinJavaComponent.get(SetABTestingDebugSetting.class);
    private final CampaignMessageListResourceObserver messageListObserver =
            KoinJavaComponent.get(CampaignMessageListResourceObserver.class);
    private final GetCampaignMessage getCampaignMessage = KoinJavaComponent.get(GetCampaignMessage.class);
    /**
     * Key prefixes for the stored suggestion lists; showSuggestions and addSuggestion append
     * "_suggestions" to them, giving keys such as "campaign_suggestions".
     */
    private static final String CAMPAIGN = "campaign";
    private static final String MESSAGE_CAMPAIGN = "message_campaign";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_debug, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the presenter is created, so a show callback made during or after
        // construction finds a view to write into.
        appLoadTime = view.findViewById(R.id.app_load_time);
        // The presenter is given this fragment as its View and reports through
        // showAppNotStartedCorrectly, showAppLoading and showAppLoadTime.
        new ProfilerPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() can be null if no view was created, in which case none of the controls below
        // are wired.
        View view = getView();
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch on the root view, so touches on empty
                    // parts of the overlay stop here and do not reach the views behind it.
                    return true;
                }
            });

            view.findViewById(R.id.debug_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts OverlayRequestEvent(0) on MatchesBus; the same event is posted after
                    // the homepage label, campaign, language and reset actions.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            TextView title = view.findViewById(R.id.debug_title);
            title.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            ((TextView) view.findViewById(R.id.version_text)).setText("Version: 2.4.1");
            ((TextView) view.findViewById(R.id.build_text)).setText("Build: 3508");
            ((TextView) view.findViewById(R.id.build_date_text)).setText("Build date: 2022-05-06");
            ((TextView) view.findViewById(R.id.branch_text)).setText("Branch: release/2_4_1");

            // Shows four user-state values joined by slashes, in this order: country ISO code,
            // language parameter, purchase currency ISO code and indicative currency.
            String cookies = String.format(
                    "%1$s/%2$s/%3$s/%4$s",
                    FashionStore.getState().getUserState().getCountry().getIsoCode(),
                    FashionStore.getState().getUserState().getLanguageParameter(),
                    FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode(),
                    FashionStore.getState().getUserState().getIndicativeCurrency());
            ((TextView) view.findViewById(R.id.cookies_text)).setText("Cookies: " + cookies);

            environmentSpinner = view.findViewById(R.id.environment_spinner);
            // HostPickerAdapter is built over Hosts.getHosts(); getPosition finds the active host
            // so that the spinner opens on it.
            HostPickerAdapter adapter = new HostPickerAdapter(Hosts.getHosts(), getActivity());
            environmentSpinner.setAdapter(adapter);
            defaultChecked = adapter.getPosition(Constants.HOST);
            // The selection is set before the listener is attached; if the spinner still reports
            // this position later, the defaultChecked guard below ignores it.
            environmentSpinner.setSelection(defaultChecked);
            environmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == defaultChecked) {
                        return;
                    }
                    // The chosen Host supplies the value stored as the new environment and the
                    // name shown in the confirmation message.
                    Host host = (Host) parent.getItemAtPosition(position);
                    String frontendHost = host.getValue();
                    handleEnvironmentChange(frontendHost, host.getName());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            timeMachineCheckbox = view.findViewById(R.id.time_machine_checkbox);
            // The switch is seeded from Constants.TIME_MACHINE before its listener exists, so
            // opening the overlay does not rewrite the flag.
            timeMachineCheckbox.setChecked(Constants.TIME_MACHINE);
            timeMachineCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The static flag is written first because updateTimeMachine reads
                    // Constants.TIME_MACHINE to decide whether to show or hide the date and time
                    // rows.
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
                    // The picker opens on the stored date fields, which updateTimeMachine fills
                    // from the current clock when the day is still negative; DatePicker months
                    // count from zero, like Calendar.MONTH, so they are stored without conversion.
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Constants.TIME_MACHINE_DATE_YEAR = year;
                            Constants.TIME_MACHINE_DATE_MONTH = monthOfYear;
                            Constants.TIME_MACHINE_DATE_DAY = dayOfMonth;
                            updateTimeMachine();
                        }
                    }, Constants.TIME_MACHINE_DATE_YEAR, Constants.TIME_MACHINE_DATE_MONTH, Constants.TIME_MACHINE_DATE_DAY);


                    dialog.show();
                }
            });

            timeMachineChangeTime = view.findViewById(R.id.change_time_button);
            timeMachineChangeTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final false argument selects a 12-hour picker, which matches the "hh:mm
                    // aaa" display format in updateTimeMachine; the hour delivered is still 0 to
                    // 23.
                    TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                            Constants.TIME_MACHINE_TIME_HOUR = hour;
                            Constants.TIME_MACHINE_TIME_MINUTE = minute;
                            updateTimeMachine();
                        }
                    }, Constants.TIME_MACHINE_TIME_HOUR, Constants.TIME_MACHINE_TIME_MINUTE, false);

                    mTimePicker.show();
                }
            });

            // Run once here so the rows start hidden or filled in according to the flag, before
            // the user touches any control.
            updateTimeMachine();

            ignoreViability = view.findViewById(R.id.viability_debug_checkbox);
            // The switch starts from the stored "ignore-viability" value, which defaults to false.
            boolean ignore = preferences.getBoolean("ignore-viability", false);
            ignoreViability.setChecked(ignore);
            ignoreViability.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The change is not saved here; handleIgnoreViability asks first, and only its
                    // OK button stores the value.
                    handleIgnoreViability(isChecked);
                }
            });

            ((TextView) view.findViewById(R.id.debug_show_pre_home)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pre-home screen is started and this host activity is finished, so back
                    // does not return to it.
                    Intent intent = new Intent(getActivity(), PreHomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            ((TextView) view.findViewById(R.id.debug_show_carlos_place)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent carlosIntent = new Intent(getActivity(), CarlosPlaceLandingActivity.class);
                    startActivity(carlosIntent);
                }
            });

            Switch japanese = view.findViewById(R.id.japanese_button);
            Switch korean = view.findViewById(R.id.korean_button);

            // Both language switches are seeded before their listeners are attached, so the
            // current language is shown without dispatching a change.
            korean.setChecked(FashionStore.getState().getUserState().getLanguageParameter().equals("ko"));

            // The Korean and Japanese switches exclude each other. With Korean on, turning
            // Japanese on unchecks Korean; Korean's listener then sees false with Japanese checked
            // and does nothing, and Japanese's listener sets "ja". Turning the only active switch
            // off falls back to "en" and "GBR".
            korean.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                    {
                        // Unchecking the other switch runs its listener, which makes no language
                        // call because this switch is already checked.
                        if(japanese.isChecked()) {
                            japanese.setChecked(false);
                        }
                        setLanguage("ko", "KOR");
                    }
                    else if (!japanese.isChecked())
                    {
                        setLanguage("en", "GBR");
                    }
                }
            });

            japanese.setChecked(FashionStore.getState().getUserState().getLanguageParameter().equals("ja"));

            japanese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                    {
                        if(korean.isChecked()) {
                            korean.setChecked(false);
                        }
                        setLanguage("ja", "JPN");
                    }
                    else if (!korean.isChecked())
                    {
                        setLanguage("en", "GBR");
                    }
                }
            });

            Switch pxDebugSwitch = view.findViewById(R.id.debug_toggle_pxdebug);
            pxDebugSwitch.setChecked(preferences.getBoolean("px-debug", false));
            pxDebugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Written with the asynchronous put; the app keeps running, so nothing here
                    // forces the write to finish at once.
                    preferences.put("px-debug", isChecked);
                }
            });

            Switch canaryEnv = view.findViewById(R.id.canary_header);
            canaryEnv.setChecked(preferences.getBoolean("canary", false));
            canaryEnv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling only opens a confirmation; the new value is stored and the process
                    // ends only if OK is pressed.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Do you want to change the canary header setting? The app will close and you will need to re-open it.");
                    alertDialogBuilder.setTitle("Are you sure?");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // putSynchronously finishes the write before killApp ends the process,
                            // so the new value is present on the next launch.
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
                    alertDialogBuilder.create().show();
                }
            });

            ((TextView) view.findViewById(R.id.last_login)).setText("Last Login: " + FenleRa.sessionManager.getLastLoginAttemptType());

            ((TextView) view.findViewById(R.id.last_logout)).setText("Last Logout: " + FenleRa.sessionManager.getLastLogoutType());

            ((TextView) view.findViewById(R.id.debug_log_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendDebugLogs();
                }
            });

            ((TextView) view.findViewById(R.id.debug_navigate_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToPath();
                }
            });

            ((TextView) view.findViewById(R.id.debug_clear_settings)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Do you want to clear settings? The app will close and you will need to re-open it.");
                    builder.setTitle("Are you sure?");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Settings are cleared before killApp so the next launch starts
                            // without them.
                            FenleRa.userDefaultsManager.clearSettings();
                            killApp();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(true);
                    builder.create().show();
                }
            });

            Switch loginSwitch = view.findViewById(R.id.debug_toggle_login);
            loginSwitch.setChecked(FenleRa.userDefaultsManager.isLoggedIn());
            loginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Applied at once, with no dialog or restart.
                    FenleRa.userDefaultsManager.setLoggedIn(isChecked);
                }
            });

            Switch autoLoginSwitch = view.findViewById(R.id.toggle_auto_login);
            autoLoginSwitch.setChecked(Constants.DEBUG_AUTO_LOGIN);
            autoLoginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Kept only in the static field, so it lasts only while this process runs.
                    Constants.DEBUG_AUTO_LOGIN = isChecked;
                }
            });

            EditText promoLabel = view.findViewById(R.id.homepage_label);
            ((TextView) view.findViewById(R.id.homepage_promo_button)).setOnClickListener(v -> {
                    // The label is stored, then the activity is recreated so its screens are
                    // rebuilt while the label is set.
                    FenleRa.configDataManager.setHomepageLabel(promoLabel.getText().toString());
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));

                    if (getActivity() != null) {
                        getActivity().recreate();
                    }
            });

            // Campaigns arrive in a callback from loadCampaigns; the spinner adapter and its
            // listener are set up only inside that callback, once the map is known.
            CampaignPromoManager promoManager = new CampaignPromoManager();
            AutoCompleteTextView campaignTextView = view.findViewById(R.id.campaign_promo_label_actv);
            Spinner campaignSpinner = view.findViewById(R.id.campaign_spinner);
            promoManager.loadCampaigns(map -> {
                // Spinner positions follow the iteration order of the map's key set, and
                // keys.get(position) maps a position back to its key.
                final List<String> keys = new ArrayList(map.keySet());
                ArrayAdapter<String> campaignAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, keys);
                campaignAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                campaignSpinner.setAdapter(campaignAdapter);
                // The listener is detached while the stored index is applied, and
                // setSelection(..., false) does not animate, so restoring the saved position does
                // not count as a user choice.
                campaignSpinner.setOnItemSelectedListener(null);
                campaignSpinner.setSelection(FenleRa.configDataManager.getCampaignIndex(), false);
                campaignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is skipped, so choosing the first entry neither fills the
                        // label nor saves its index.
                        if(position > 0) {
                            // The map value for the chosen key becomes the label text and the
                            // position is saved; the label itself is stored only when the campaign
                            // button is pressed.
                            String campaign = map.get(keys.get(position));
                            campaignTextView.setText(campaign);
                            FenleRa.configDataManager.setCampaignIndex(position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            });

            // Each touch reloads the stored suggestions into the dropdown; returning false lets
            // the field still handle the touch and take focus.
            campaignTextView.setOnTouchListener((v, event) -> {
                    showSuggestions((AutoCompleteTextView)v, CAMPAIGN, "published");
                    return false;
            });

            // The false argument sets the text without filtering, so the suggestion dropdown does
            // not open on load.
            campaignTextView.setText(FenleRa.configDataManager.getCampaignLabel(), false);
            ((TextView) view.findViewById(R.id.campaign_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String label = campaignTextView.getText().toString();
                    // An empty field is stored as "published", the same value used as the default
                    // suggestion list.
                    if(label.equals("")) {
                        label = "published";
                    }
                    FenleRa.configDataManager.setCampaignLabel(label);
                    // addSuggestion also posts the overlay event and recreates the activity, so
                    // this click ends with a rebuilt screen.
                    addSuggestion(CAMPAIGN, label, "published");
                }
            });

            ((TextView) view.findViewById(R.id.reset_label_time)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetLabelsAndTime();
                }
            });

            // These three sections are set up last, once the views above are bound.
            setupMessagesCampaignSection(view);

            setupSharedPreferencesSection(view);

            setupABTestingSection(view);
        }
    }

    @Override
    public void showAppNotStartedCorrectly() {
        // Called by ProfilerPresenter through the View interface; appLoadTime was bound in
        // onViewCreated.
        appLoadTime.setText(R.string.app_not_started_correctly);
    }

    @Override
    public void showAppLoading() {
        appLoadTime.setText(R.string.app_loading);
    }

    @Override
    public void showAppLoadTime(long loadTime) {
        // The presenter supplies loadTime, which is put into the app_loaded_in format string.
        appLoadTime.setText(getString(R.string.app_loaded_in, loadTime));
    }

    private void setupMessagesCampaignSection(View view) {
        // Campaign Messages  section
        AutoCompleteTextView campaignTextView = view.findViewById(R.id.message_campaign_label_actv);
        Spinner campaignSpinner = view.findViewById(R.id.message_campaign_spinner);
        // The list is read once from the observer; if it is null the spinner is empty and the
        // spinner listener ignores all positions.
        List<MessageCampaign> messageCampaigns = messageListObserver.getResourceValue();

        List<String> messageCampaignNames = new ArrayList<>();
        if (messageCampaigns != null) {
            for (MessageCampaign messageCampaign : messageCampaigns) {
                messageCampaignNames.add(messageCampaign.getName());
            }
        }
        ArrayAdapter<String> campaignAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                messageCampaignNames);
        campaignAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        campaignSpinner.setAdapter(campaignAdapter);

        // Like the campaign spinner above, the listener is removed while the stored preview id is
        // selected so the restore does not save or fetch again.
        campaignSpinner.setOnItemSelectedListener(null);

        // An empty stored id matches no campaign, unless a campaign's id is itself empty.
        String messagePreviewId = preferences.getString("campaign_message_preview_id", "");
        int previewIdIndex = -1;
        if (messageCampaigns != null) {
            // The loop does not break, so if two campaigns share the stored id the later index
            // wins; with no match previewIdIndex stays -1 and the spinner falls back to position
            // 0.
            for (int i = 0; i < messageCampaigns.size(); i++) {
                MessageCampaign campaign = messageCampaigns.get(i);
                if (campaign.getId().equals(messagePreviewId)) {
                    previewIdIndex = i;
                }
            }
        }
        if (previewIdIndex >= 0) {
            campaignSpinner.setSelection(previewIdIndex, false);
        } else {
            campaignSpinner.setSelection(0, false);
        }
        campaignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against a null list and positions outside it, so only
                // real campaigns are stored.
                if (position >= 0 && messageCampaigns != null && position < messageCampaigns.size()) {
                    String campaignId = messageCampaigns.get(position).getId();
                    campaignTextView.setText(campaignId);
                    preferences.put("campaign_message_preview_id", campaignId);
                    // A campaign with an empty id is stored but no message fetch is started for
                    // it.
                    if (campaignId.length() > 0) {
                        // getCampaignMessage is a suspend call, so it is started in the Koin
                        // application scope on the main context rather than on the fragment.
                        BuildersKt.launch(applicationScope, coroutineContextProvider.getMain(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> getCampaignMessage.execute(continuation));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Shows stored suggestions for MESSAGE_CAMPAIGN on each touch, with "published" as the
        // list when none are stored.
        campaignTextView.setOnTouchListener((v, event) -> {
            showSuggestions((AutoCompleteTextView)v, MESSAGE_CAMPAIGN, "published");
            return false;
        });
        // previewIdIndex is -1 when no campaign matched, so the label is filled from the list only
        // for a real match; otherwise it keeps its layout text.
        if (messageCampaigns != null && previewIdIndex < messageCampaigns.size() && previewIdIndex >= 0) {
            MessageCampaign selectedCampaign = messageCampaigns.get(previewIdIndex);
            campaignTextView.setText(selectedCampaign.getId(), false);
        }

        ((TextView) view.findViewById(R.id.message_campaign_button)).setOnClickListener(v -> {
            // Text from the field, typed or set by the spinner, is the preview id to store.
            String label = campaignTextView.getText().toString();
            // "published" is stored as an empty id, so picking the default suggestion clears the
            // preview rather than naming a campaign.
            if(label.equals("published")) {
                label = "";
            }
            preferences.put("campaign_message_preview_id", label);
            // Only a non-empty label joins the suggestion list, and then addSuggestion posts the
            // overlay event and recreates the activity; an empty label skips both.
            if(label.length() > 0) {
                addSuggestion(MESSAGE_CAMPAIGN, label, "published");
            }
            // The fetch runs whether or not the label is empty, so clearing the preview id also
            // reloads the campaign message.
            BuildersKt.launch(applicationScope, coroutineContextProvider.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> getCampaignMessage.execute(continuation));
        });
    }

    private void setupSharedPreferencesSection(View view) {
        TextView sharedPreferencesReset = view.findViewById(R.id.reset_shared_preferences);
        // The underline flag is added to the existing paint flags, so the other flags are kept.
        sharedPreferencesReset.setPaintFlags(sharedPreferencesReset.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        sharedPreferencesReset.setOnClickListener((view1) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("To reset shared preferences the app will close, and you'll have to reopen it.");
            builder.setTitle("Are you sure?");
            builder.setPositiveButton("Ok", (dialog, which) -> {
                // The SharedPreferences instance is fetched from Koin only when OK is pressed, and
                // commit() writes the cleared state before killApp ends the process.
                SharedPreferences sharedPrefs = KoinJavaComponent.get(SharedPreferences.class);
                sharedPrefs.edit().clear().commit();
                killApp();
            });
            builder.setNegativeButton("Cancel", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setCancelable(true);
            builder.create().show();
        });

        SwitchCompat feedbackCheckbox = view.findViewById(R.id.force_in_app_feedback_checkbox);
        feedbackCheckbox.setChecked(preferences.getBoolean("force_in_app_feedback", false));
        feedbackCheckbox.setOnCheckedChangeListener((button, isChecked) -> {
            // Stored with putSynchronously right away, with no dialog or restart.
            preferences.putSynchronously("force_in_app_feedback", isChecked);
        });

        // Unlike the feedback switch, toggling this one asks to confirm, and OK stores true
        // whatever the switch's new state is, then ends the process.
        SwitchCompat reviewCheckbox = view.findViewById(R.id.force_in_app_review_checkbox);
        reviewCheckbox.setChecked(preferences.getBoolean("force_in_app_review", false));
        reviewCheckbox.setOnCheckedChangeListener((button, isChecked) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Setting this flag will close the app and show the native in-app review when you re-open it, then this flag will reset. Note that if you are not using a build installed from the internal test track then this force flag may not work.");
            builder.setTitle("Are you sure?");
            builder.setPositiveButton("Ok", (dialog, which) -> {
                preferences.putSynchronously("force_in_app_review", true);
                killApp();
            });
            builder.setNegativeButton("Cancel", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setCancelable(true);
            builder.create().show();
        });

        // Both flags below are stored with putSynchronously at the moment of the toggle and need
        // no dialog.
        SwitchCompat newSearchApiCheckbox = view.findViewById(R.id.enable_new_search_api_checkbox);
        newSearchApiCheckbox.setChecked(preferences.getBoolean("enable_new_search_api", false));
        newSearchApiCheckbox.setOnCheckedChangeListener((button, isChecked) -> {
                preferences.putSynchronously("enable_new_search_api", isChecked);
        });

        SwitchCompat fhListingsCheckbox = view.findViewById(R.id.enable_fh_listings_checkbox);
        fhListingsCheckbox.setChecked(preferences.getBoolean("enable-fh-listings", false));
        fhListingsCheckbox.setOnCheckedChangeListener((button, isChecked) -> {
            preferences.putSynchronously("enable-fh-listings", isChecked);
        });
    }

    private void setupABTestingSection(View view) {
        RadioButton autoButton = view.findViewById(R.id.ab_testing_auto);
        RadioButton baselineButton = view.findViewById(R.id.ab_testing_baseline);
        RadioButton variantAButton = view.findViewById(R.id.ab_testing_variant_a);

        // Checking a button here happens before the group listener is set, so showing the stored
        // setting does not write it back.
        ABTestingDebugSetting currentSetting = getABTestingDebugSetting.execute();
        switch (currentSetting) {
            case AUTO:
                autoButton.setChecked(true);
                break;
            case BASELINE:
                baselineButton.setChecked(true);
                break;
            case VARIANT_A:
                variantAButton.setChecked(true);
                break;
        }

        RadioGroup abTestingGroup = view.findViewById(R.id.ab_testing);
        abTestingGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the baseline or variant A button maps to AUTO, which
            // covers the auto button.
            ABTestingDebugSetting selectedSetting = ABTestingDebugSetting.AUTO;
            if (checkedId == baselineButton.getId()) {
                selectedSetting = ABTestingDebugSetting.BASELINE;
            } else if (checkedId == variantAButton.getId()) {
                selectedSetting = ABTestingDebugSetting.VARIANT_A;
            }
            // Each change in the group is saved at once through the use case.
            setABTestingDebugSetting.execute(selectedSetting);
        });
    }

    /**
     * Clears the campaign label, returns the saved index to 0 and turns the time machine off, then
     * posts the overlay event and recreates the activity.
     */
    private void resetLabelsAndTime() {
        FenleRa.configDataManager.setCampaignLabel(null);
        FenleRa.configDataManager.setCampaignIndex(0);
        // Unchecking fires the switch's listener, which sets Constants.TIME_MACHINE to false and
        // hides the time-machine rows through updateTimeMachine.
        timeMachineCheckbox.setChecked(false);
        MatchesBus.getInstance().post(new OverlayRequestEvent(0));

        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    private void showSuggestions(AutoCompleteTextView textView, String key, String defaultString) {
        // With nothing stored, defaultString alone becomes the list, giving one suggestion.
        String suggestionsString = preferences.getString(key + "_suggestions", defaultString);
        // Splits on commas and drops spaces around them, so "a , b,c" gives "a", "b" and "c".
        String[] suggestionsArray = suggestionsString.split("\\s*,\\s*");
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, suggestionsArray);
        textView.setAdapter(adapter);
        textView.showDropDown();
    }

    /**
     * Keeps a comma-joined list under key + "_suggestions" holding at most five labels, with the
     * oldest dropped first.
     */
    private void addSuggestion(String key, String label, String defaultString) {
        String suggestions = preferences.getString(key + "_suggestions", defaultString);
        // The stored string is split on bare commas and no spaces are trimmed; when nothing is
        // stored the list starts as defaultString.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(suggestions.split(",")));
        // An exact duplicate leaves the stored list unchanged, but the event post and recreate
        // below still run.
        if (!list.contains(label)) {
            // Example: stored "a,b,c,d,e" plus label "f" drops "a" and stores "b,c,d,e,f".
            if (list.size() >= 5) {
                list.remove(0);
            }
            list.add(label);
            String suggestionList = TextUtils.join(",", list);
            preferences.put(key + "_suggestions", suggestionList);
        }

        // Runs whether or not the list changed, so each call rebuilds the activity.
        MatchesBus.getInstance().post(new OverlayRequestEvent(0));

        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    private void setLanguage(String languageCode, String countryCode) {
        // The store is updated before the state is read below, so the backend call carries the new
        // language alongside the current country and currencies.
        FashionStore.getInstance().dispatch(new SetLanguage(languageCode));
        // Only the country code is saved in preferences; the language goes to the store.
        preferences.put("country", countryCode);

        String indicativeCurrency = FashionStore.getState().getUserState().getIndicativeCurrency();
        String currency = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
        String country = FashionStore.getState().getUserState().getCountry().getIsoCode();

        //Inform the backend
        Call<ResponseBody> settingsCall = MFService.getService().saveSettings(country, currency, indicativeCurrency, languageCode);
        // The call is enqueued, so the response arrives later on Retrofit's callback.
        settingsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error codes included, so each
                // reply posts the event and recreates the activity.
                MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                if (getActivity() != null) {
                    getActivity().recreate();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; the store and the "country" preference keep
                // the values set before the call.
                Timber.e(t);
            }
        });
    }

    /**
     * Shows or hides the four time-machine views from Constants.TIME_MACHINE and, when shown,
     * formats the stored date and time into them.
     */
    private void updateTimeMachine() {
        if (!Constants.TIME_MACHINE) {
            timeMachineDate.setVisibility(View.GONE);
            timeMachineTime.setVisibility(View.GONE);
            timeMachineChangeDate.setVisibility(View.GONE);
            timeMachineChangeTime.setVisibility(View.GONE);
        } else {
            // A negative day marks an unset time machine; the current date and time are copied in
            // once so that the display and the pickers start from now.
            if (Constants.TIME_MACHINE_DATE_DAY < 0) {
                //Fill in the current date and time
                Calendar calendar = Calendar.getInstance();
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

            // A fresh Calendar is set from the five stored fields; seconds and milliseconds stay
            // at the current values, but neither format below shows them.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Constants.TIME_MACHINE_DATE_YEAR, Constants.TIME_MACHINE_DATE_MONTH, Constants.TIME_MACHINE_DATE_DAY, Constants.TIME_MACHINE_TIME_HOUR, Constants.TIME_MACHINE_TIME_MINUTE);
            Date date = calendar.getTime();

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
            timeMachineDate.setText(dateFormat.format(date));

            // "hh" is the 12-hour clock and "aaa" the marker, so hour 14 and minute 5 show as
            // 02:05 PM in an English locale.
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
            timeMachineTime.setText(timeFormat.format(date));
        }
    }

    /**
     * Confirms an environment switch; OK stores both the host and the derived API environment,
     * then ends the process.
     */
    private void handleEnvironmentChange(final String newEnv, final String name) {
        String message = "Do you want to switch to " + name + "? The app will close and you will need to re-open it.";
        // Any host other than the two named here gets a note added to the message saying that shop
        // API calls go to Integration.
        if (!newEnv.equals("www.shop.example") && !newEnv.equals("integration.shop.example")) {
            message += "\n\nShop API endpoints will be automatically switched to Integration as they do not support dev/test environments.";
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle("Are you sure?");
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            preferences.putSynchronously("test-environment", newEnv);
            // Only the first host in the check maps to PRODUCTION; the other host and every other
            // choice map to INTEGRATION, matching the note added to the message.
            preferences.putSynchronously(
                    "matches-api-environment",
                    newEnv.equals("www.shop.example")
                            ? MatchesApiEnvironment.PRODUCTION.name()
                            : MatchesApiEnvironment.INTEGRATION.name()
            );
            killApp();
        });
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        // Every dismissal, including Cancel and back, puts the spinner back on defaultChecked, and
        // onItemSelected ignores that position, so no second dialog opens.
        alertDialogBuilder.setOnDismissListener(dialog -> {
            environmentSpinner.setSelection(defaultChecked);
        });
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.create().show();
    }

    private void handleIgnoreViability(final boolean ignore) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The message has "not" added only when ignore is false.
        alertDialogBuilder.setMessage("Do you want to " +  (ignore ? "" : "not") + " ignore viability? The app will close and you will need to re-open it.");
        alertDialogBuilder.setTitle("Are you sure?");
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Written synchronously because killApp ends the process immediately after.
                preferences.putSynchronously("ignore-viability", ignore);

                killApp();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The listener is removed before the switch is reverted so the revert does not
                // open another dialog, then the same listener is attached again.
                ignoreViability.setOnCheckedChangeListener(null);
                ignoreViability.setChecked(!ignore);
                ignoreViability.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        handleIgnoreViability(isChecked);
                    }
                });
            }
        });
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.create().show();
    }

    private void sendDebugLogs() {
        Intent intent = new Intent(getActivity(), LogViewerActivity.class);
        startActivity(intent);
    }


    private void navigateToPath() {
        // Reads the path field from the current root view; getView() is assumed non-null here
        // because this runs from a click on that view.
        String path = ((EditText) getView().findViewById(R.id.path_edit_text)).getText().toString();
        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), path);
        // createNavigationLink may give null, and then the click does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Used after every setting that needs a fresh process to take effect.
     */
    private void killApp() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, and System.exit then ends the process so the next launch reads the stored
        // values from scratch.
        requireActivity().finishAffinity();
        System.exit(0);
    }
}
