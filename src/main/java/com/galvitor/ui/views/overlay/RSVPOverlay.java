/*
 * Shows an event's details and an RSVP form as an overlay fragment, then posts the entered name
 * and email to the RSVP service. Submitting first validates all three fields, giving each invalid
 * one an error background, and posts only when all of them pass. Closing, whether from the close
 * button or the success dialog, posts an overlay close request on the shared bus rather than
 * removing the fragment directly.
 */
package com.galvitor.ui.views.overlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.RSVP;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.FormValidationManager;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.carlos.EventBaseFragment;
import com.galvitor.ui.views.common.MatchesFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RSVPOverlay extends MatchesFragment {
    private Event event;

    /**
     * These are bound in onActivityCreated only when a view exists. Validation and posting read
     * them, so they stay null if no view was bound.
     */
    private EditText firstName;
    private EditText lastName;
    private EditText email;


    /**
     * Static entry point used by the submit button's listener, and it only delegates to submitRSVP
     * on the given instance.
     */
    public static void submitFromOverlay(RSVPOverlay rsvpOverlay) {
        rsvpOverlay.submitRSVP();
    }

    /**
     * Builds the RSVP from the current field text. A successful response shows the result dialog,
     * and its OK button closes the overlay with overlay request 0. An error status or a transport
     * failure is logged and its message shown in a dialog.
     */
    private void postRSVP() {
        final RSVP rsvp = new RSVP(firstName.getText().toString(), lastName.getText().toString(), email.getText().toString());

        CarlosPlaceService.getService().postRSVP(rsvp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status is turned into an exception and routed through onFailure, so
                // HTTP errors and transport failures share one logging and dialog path. For
                // example, a 500 shows a message beginning "HTTP 500".
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                // The response may arrive after the fragment has left its activity, and without
                // this check the dialog builder would get a null context.
                if (getActivity() == null) {
                    return;
                }
                final String title = FenleRa.configDataManager.localizeString("EventsRSVPResultTitle");
                final String message = FenleRa.configDataManager.localizeString("EventsRSVPResultMessage");
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle(title).setMessage(message);
                builder.setNeutralButton(R.string.BtnOKKey, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Because the close request is sent only here, the overlay stays open
                        // until the success dialog is acknowledged.
                        EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MLog.log(t);
                if (getActivity() == null) {
                    return;
                }
                // String.valueOf turns a null message into the text "null" instead of failing.
                new AlertDialog.Builder(getActivity())
                        .setMessage(String.valueOf(t.getLocalizedMessage()))
                        .setNeutralButton(R.string.BtnOKKey, null)
                        .create()
                        .show();
            }
        });
    }

    private void submitRSVP() {
        // Validation runs on every submit, so all field backgrounds are refreshed, including
        // fields corrected since the previous attempt.
        boolean isValid = validateFields();
        if (isValid) {
            postRSVP();
        }
    }

    private boolean validateFields() {
        // Each field is checked and styled on its own instead of stopping at the first error, so
        // every invalid field is highlighted at once.
        boolean isValid = true;

        if (firstName.length() == 0) {
            firstName.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            firstName.setBackgroundResource(R.drawable.background_form_field);
        }

        if (lastName.length() == 0) {
            lastName.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            lastName.setBackgroundResource(R.drawable.background_form_field);
        }

        // An empty email is rejected here even if isEmail accepts the empty string.
        if (!FormValidationManager.isEmail(email.getText().toString()) || (email.length() == 0)) {
            email.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            email.setBackgroundResource(R.drawable.background_form_field);
        }
        return isValid;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If getView returns null, nothing is bound: no listeners are set and the form fields stay
        // null.
        View v = getView();
        if (v != null) {

            ImageButton close = (ImageButton) v.findViewById(R.id.rsvp_btn_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                }
            });

            TextView eventName = (TextView) v.findViewById(R.id.rsvp_event_name);
            // Title, description, date and address come from the event set beforehand, and each
            // view's font is looked up by name through Fonts.
            eventName.setText(event.getTitle());
            eventName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            TextView eventDescription = (TextView) v.findViewById(R.id.rsvp_event_description);
            eventDescription.setText(event.getDescription());
            eventDescription.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView eventDate = (TextView) v.findViewById(R.id.rsvp_event_date);
            eventDate.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            eventDate.setText(event.getDisplayDateDuration());


            TextView eventPlace = (TextView) v.findViewById(R.id.rsvp_event_place);
            eventPlace.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            eventPlace.setText(event.getEventAddress());

            TextView instructions = (TextView) v.findViewById(R.id.rsvp_instructions);
            instructions.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            firstName = (EditText) v.findViewById(R.id.rsvp_first_name);
            lastName = (EditText) v.findViewById(R.id.rsvp_last_name);
            email = (EditText) v.findViewById(R.id.rsvp_email);

            TextView submit = (TextView) v.findViewById(R.id.rsvp_submit);
            submit.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitFromOverlay(RSVPOverlay.this);
                }
            });

            //If the event status is link then we are hiding the RSVP form and submit button

            if (EventBaseFragment.Status.valueOf(event.getStatus()) == EventBaseFragment.Status.link) {
                // Submit uses INVISIBLE rather than GONE, so it keeps its layout space while the
                // form fields collapse.
                instructions.setVisibility(View.GONE);
                firstName.setVisibility(View.GONE);
                lastName.setVisibility(View.GONE);
                email.setVisibility(View.GONE);
                submit.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, and the fragment machinery adds it to the
        // container.
        return inflater.inflate(R.layout.overlay_rsvp, container, false);
    }

    /**
     * Must be called before onActivityCreated runs, since that method reads the event's fields
     * without a null check.
     */
    public void setEvent(Event event) {
        this.event = event;
    }

}
