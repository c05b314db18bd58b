/*
 * Shows an event's title, description, date and address above an RSVP form with first name, last
 * name and email. setEvent must be called before onActivityCreated, because the event is
 * dereferenced there. Submitting validates all three fields and then posts the RSVP
 * asynchronously. Success shows a localized dialog whose OK button posts OverlayRequestEvent(0) on
 * MatchesBus. Failures, including non-2xx responses, show the error text. Events whose status is
 * link see only the details, with the form hidden.
 */
package com.galvitor.android.views.overlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.models.carlos.RSVP;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.carlos.EventBaseFragment;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.core.models.events.OverlayRequestEvent;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RSVPOverlay extends MatchesFragment {

    /**
     * Must be set through setEvent before onActivityCreated runs; otherwise the first getTitle
     * call there throws.
     */
    private Event event;

    private EditText firstName;

    private EditText lastName;

    private EditText email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_rsvp, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Non-null here whenever onCreateView returned the inflated overlay layout.
        View view = getView();

        if (view != null) {

            ImageButton closeButton = view.findViewById(R.id.rsvp_btn_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts request code 0, the same event the success dialog's OK button sends.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            TextView eventName = view.findViewById(R.id.rsvp_event_name);
            eventName.setText(event.getTitle());
            eventName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            TextView eventDescription = view.findViewById(R.id.rsvp_event_description);
            eventDescription.setText(event.getDescription());
            eventDescription.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView eventDate = view.findViewById(R.id.rsvp_event_date);
            eventDate.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            eventDate.setText(event.getDisplayDateDuration());

            TextView eventPlace = view.findViewById(R.id.rsvp_event_place);
            eventPlace.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            eventPlace.setText(event.getEventAddress());

            TextView instructions = view.findViewById(R.id.rsvp_instructions);
            instructions.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            firstName = view.findViewById(R.id.rsvp_first_name);
            lastName = view.findViewById(R.id.rsvp_last_name);
            email = view.findViewById(R.id.rsvp_email);

            TextView rsvpSubmit = view.findViewById(R.id.rsvp_submit);
            rsvpSubmit.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            rsvpSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitRSVP();
                }
            });

            // Enum.valueOf throws IllegalArgumentException if the status string matches no Status
            // constant by exact name. For link events, every input is hidden.
            if (EventBaseFragment.Status.valueOf(event.getStatus()) == EventBaseFragment.Status.link) {
                instructions.setVisibility(View.GONE);
                firstName.setVisibility(View.GONE);
                lastName.setVisibility(View.GONE);
                email.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the submit button's space in the layout while
                // hiding it.
                rsvpSubmit.setVisibility(View.INVISIBLE);
            }

        }
    }

    private void submitRSVP() {

        // The network call happens only when all three fields pass validation.
        if (validateFields()) {
            postRSVP();
        }
    }

    private void postRSVP() {

        // Built from the raw field text, with no trimming.
        RSVP rsvp = new RSVP(firstName.getText().toString(), lastName.getText().toString(), email.getText().toString());

        // enqueue returns at once and a callback runs later, by which time the fragment may be
        // detached. That is why both callbacks check getActivity before showing a dialog.
        CarlosPlaceService.getService().postRSVP(rsvp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (!response.isSuccessful()) {
                    // Routes a non-2xx response into the same error dialog. For example, a 500
                    // reply shows "HTTP 500 " followed by the reason phrase.
                    onFailure(call, new Exception("HTTP " + response.code() + " " + response.message()));
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                // Title and message come from the config data manager's localized strings, not
                // from Android resources.
                String title = FenleRa.configDataManager.localizeString("EventsRSVPResultTitle");
                String message = FenleRa.configDataManager.localizeString("EventsRSVPResultMessage");

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle(title)
                        .setMessage(message);

                builder.setNeutralButton(R.string.BtnOKKey, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.e(t);

                if (getActivity() == null) {
                    return;
                }

                // String.valueOf turns a null message into the text "null" instead of throwing.
                new AlertDialog.Builder(getActivity())
                        .setMessage(String.valueOf(t.getLocalizedMessage()))
                        .setNeutralButton(R.string.BtnOKKey, null)
                        .create()
                        .show();
            }
        });
    }

    private boolean validateFields() {

        // Every field is checked without stopping early, so all invalid fields are marked at once.
        // Valid fields get the normal background back, which clears an error mark left by an
        // earlier attempt.
        boolean result = true;

        if (firstName.length() == 0) {
            firstName.setBackgroundResource(R.drawable.background_form_field_error);
            result = false;
        } else {
            firstName.setBackgroundResource(R.drawable.background_form_field);
        }

        if (lastName.length() == 0) {
            lastName.setBackgroundResource(R.drawable.background_form_field_error);
            result = false;
        } else {
            lastName.setBackgroundResource(R.drawable.background_form_field);
        }

        boolean isEmail = FormValidationManager.isEmail(email.getText().toString());

        // The email must both pass FormValidationManager.isEmail and be non-empty to count as
        // valid.
        if (isEmail == true && email.length() != 0) {
            email.setBackgroundResource(R.drawable.background_form_field);
        } else {
            result = false;
            email.setBackgroundResource(R.drawable.background_form_field_error);
        }

        return result;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
