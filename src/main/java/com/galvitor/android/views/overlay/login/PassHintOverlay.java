/*
 * Shows an email form that asks the server for the account's password hint, then either swaps the
 * form for the hint or marks the email field as in error. onCreateView inflates the layout, caches
 * its views in fields and attaches every click listener. The submit listener validates the address
 * locally and enqueues an asynchronous Retrofit call, and both callbacks hand the outcome to
 * displayHint, which works only on those cached fields. The close, login and reset links only post
 * pairs of OverlayRequestEvent codes on MatchesBus, so whatever subscribes there decides which
 * overlay appears next.
 */
package com.galvitor.android.views.overlay.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.models.PasswordHintResponse;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.views.common.MatchesFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassHintOverlay extends MatchesFragment{

    private LinearLayout linearLayoutGeneral;
    private EditText editTextEmail;
    private ImageView buttonClose;
    private Button buttonSubmit;
    /**
     * buttonReset and buttonLogin are plain TextViews used as tappable links. error_email shows
     * both the local validation message and the server outcome from displayHint.
     */
    private TextView buttonReset, buttonLogin, error_email, textview_message;
    private TextView textViewTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.overlay_password_hint, container, false);

        if(view != null){

            linearLayoutGeneral = (LinearLayout) view.findViewById(R.id.linearlayout_general);
            // Tapping the background hides the soft keyboard
            linearLayoutGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActivity() is null once the fragment is detached, so the keyboard call is
                    // skipped then.
                    if(getActivity() != null){
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            // getCurrentFocus() can be null when nothing has focus; the resulting
                            // exception lands in the catch and is logged instead of ending the tap
                            // handler abnormally.
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e){
                            Log.e(this.getClass().getSimpleName(), e.getMessage());
                        }
                    }
                }
            });

            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            textview_message = (TextView) view.findViewById(R.id.textview_message);
            // Fonts.getFont needs a Context, so the custom typeface is applied only while
            // attached; otherwise the layout's default font stays.
            if(getActivity() != null){
                textview_message.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));
            }
            buttonSubmit = (Button) view.findViewById(R.id.button_submit);
            editTextEmail = (EditText) view.findViewById(R.id.edit_text_email);
            buttonClose = (ImageView) view.findViewById(R.id.button_close);
            // textview_response_hint is declared further down, after onCreateView; in Java a
            // field's position in the class does not affect its use here.
            textview_response_hint = (TextView) view.findViewById(R.id.textview_response_hint);
            error_email = (TextView) view.findViewById(R.id.error_email);
            buttonReset = (TextView) view.findViewById(R.id.textview_reset);
            buttonLogin = (TextView) view.findViewById(R.id.textview_login);

            if(getActivity() != null){
                textViewTitle.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Bold.otf"));
            }

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts code 0 and then code 10, always in this order on each tap; what the
                    // codes do is decided by the bus subscribers.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                    MatchesBus.getInstance().post(new OverlayRequestEvent(10));
                }
            });

            // Posts the same pair as the close icon, so the login link and the close icon behave
            // identically from this fragment's side.
            buttonLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                    MatchesBus.getInstance().post(new OverlayRequestEvent(10));
                }
            });

            buttonReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same leading 0 as the other links, but 12 as the second code instead of 10.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                    MatchesBus.getInstance().post(new OverlayRequestEvent(12));
                }
            });

            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both checks must pass; the length check rejects an empty field whatever
                    // isEmail returns for it.
                    if(FormValidationManager.isEmail(editTextEmail.getText().toString()) && (editTextEmail.length() != 0)){
                        // Clears any earlier error before sending, so a retry after a failed
                        // attempt starts from the normal look. INVISIBLE keeps the label's space
                        // so the form does not shift.
                        error_email.setVisibility(View.INVISIBLE);
                        editTextEmail.setBackgroundResource(R.drawable.background_form_field);

                        FenleRa.eventTrackingManager.track("native_forgot_pw", null);

                        // The field text is read again here, so the address sent is exactly the
                        // one just validated.
                        Call<PasswordHintResponse> call = MFService.getService().passwordHint(editTextEmail.getText().toString());

                        call.enqueue(new Callback<PasswordHintResponse>() {
                            @Override
                            public void onResponse(Call<PasswordHintResponse> call, Response<PasswordHintResponse> response) {

                                Log.e(this.getClass().getSimpleName(), "Callback onResponse, code: " + response.code());

                                // Both the body and passwordHint must be non-null. Retrofit leaves
                                // body() null for non-2xx statuses, so a 404 with any payload ends
                                // in the else branch.
                                if((response.body() != null) && (response.body().passwordHint != null)){
                                    displayHint(response.body().passwordHint, true);
                                } else {
                                    // Every answer without a hint, whatever its status code, is
                                    // reported to the user as an unregistered email.
                                    displayHint("Email not registered", false);
                                }
                            }

                            @Override
                            public void onFailure(Call<PasswordHintResponse> call, Throwable t) {
                                Log.e(this.getClass().getSimpleName(), "Callback pass hint onFailure");
                                // A transport failure, such as no connection, shows the same text
                                // as an unknown address.
                                displayHint("Email not registered",false);
                            }
                        });
                    } else {
                        // Invalid input sends no request; it only turns the field red and shows
                        // the inline message.
                        editTextEmail.setBackgroundResource(R.drawable.background_form_field_error);
                        error_email.setText("Please enter a valid email");
                        error_email.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        return view;
    }

    private TextView textview_response_hint;

    /**
     * With validEmail true the hint is shown and the input and submit button are removed with
     * GONE, collapsing their space. With false the hint string itself becomes the error text.
     * Nothing here restores the form, so after a successful hint the overlay stays in that state
     * for the life of this view.
     */
    private void displayHint(String hint, boolean validEmail){

        if (validEmail){
            textview_message.setText("Your password hint is:");
            textview_message.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            textview_response_hint.setText(hint);

            buttonSubmit.setVisibility(View.GONE);
            editTextEmail.setVisibility(View.GONE);
            textview_response_hint.setVisibility(View.VISIBLE);
        } else {
            // Server-side errors reuse error_email, so they appear in the same place as local
            // validation errors.
            error_email.setText(hint);
            error_email.setVisibility(View.VISIBLE);
            editTextEmail.setBackgroundResource(R.drawable.background_form_field_error);
        }
    }
}
