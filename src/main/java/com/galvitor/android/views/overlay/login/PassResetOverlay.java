/*
 * Shows an email form that asks the server to start a password reset and reports whether the
 * request was accepted. onCreateView inflates the layout, caches its views in fields and wires the
 * listeners. The submit listener validates the address locally and enqueues a Retrofit call, and
 * both callbacks route to displayResponse, which only touches the cached fields. The close icon
 * posts OverlayRequestEvent codes 0 then 10 on MatchesBus and leaves the rest to the bus
 * subscribers.
 */
package com.galvitor.android.views.overlay.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.models.PasswordResetResponse;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.views.common.MatchesFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassResetOverlay extends MatchesFragment{

    private LinearLayout linearLayoutGeneral;
    private EditText editTextEmail;
    private Button buttonSubmit;
    private ImageView buttonClose;
    /**
     * textview_response_reset stays hidden until displayResponse(true) fills it with the
     * confirmation text.
     */
    private TextView error_email, textview_response_reset, textview_message;
    private TextView textViewTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to
        // container.
        View view = inflater.inflate(R.layout.overlay_password_reset, container, false);

        if(view != null){

            linearLayoutGeneral = (LinearLayout) view.findViewById(R.id.linearlayout_general);
            // Tapping the background hides the soft keyboard
            linearLayoutGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without an attached activity there is no input method service to ask, so the
                    // tap does nothing.
                    if(getActivity() != null){
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            // A null getCurrentFocus() makes this line throw; the catch prints the
                            // stack trace and the tap simply has no effect.
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });

            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            buttonSubmit = (Button) view.findViewById(R.id.button_submit);
            editTextEmail = (EditText) view.findViewById(R.id.edit_text_email);
            buttonClose = (ImageView) view.findViewById(R.id.button_close);
            textview_response_reset = (TextView) view.findViewById(R.id.textview_response_reset);
            textview_message = (TextView) view.findViewById(R.id.textview_message);
            // The typeface lookup needs a Context, so it runs only while the fragment is attached.
            if(getActivity() != null) {
                textview_message.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));
            }
            error_email = (TextView) view.findViewById(R.id.error_email);

            if(getActivity() != null) {
                textViewTitle.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Bold.otf"));
            }

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Code 0 is always posted before code 10; their effect belongs to the bus
                    // subscribers.
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                    MatchesBus.getInstance().post(new OverlayRequestEvent(10));
                }
            });

            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both checks must pass; the length check rejects an empty field regardless of
                    // isEmail.
                    if(FormValidationManager.isEmail(editTextEmail.getText().toString()) && (editTextEmail.length() != 0)){
                        // Resets the error look before sending, so a retry after a failure starts
                        // from the normal field style.
                        error_email.setVisibility(View.INVISIBLE);
                        editTextEmail.setBackgroundResource(R.drawable.background_form_field);

                        Call<PasswordResetResponse> call = MFService.getService().passwordReset(editTextEmail.getText().toString());

                        call.enqueue(new Callback<PasswordResetResponse>() {
                            @Override
                            public void onResponse(Call<PasswordResetResponse> call, Response<PasswordResetResponse> response) {

                                Log.e(this.getClass().getSimpleName(), "Callback onResponse, code: " + response.code());

                                // success counts only with a non-null body. A non-2xx status
                                // leaves body() null in Retrofit, so for example a 500 response
                                // ends up in displayResponse(false).
                                if((response.body() != null) && (response.body().success) ){
                                    displayResponse(true);
                                } else {
                                    displayResponse(false);
                                }
                            }
                            @Override
                            public void onFailure(Call<PasswordResetResponse> call, Throwable t) {
                                Log.e(this.getClass().getSimpleName(), "Callback pass reset onFailure");
                                // Network failures give the same "Email not registered" result as
                                // a refused address.
                                displayResponse(false);
                            }
                        });
                    } else {
                        // No request is made for invalid input; only the inline error is shown.
                        editTextEmail.setBackgroundResource(R.drawable.background_form_field_error);
                        error_email.setText("Please enter a valid email");
                        error_email.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        return view;
    }

    /**
     * The server's message is never displayed; both outcomes use fixed text.
     */
    private void displayResponse(boolean authorized){

        if (authorized){
            // INVISIBLE keeps the message's space while the input and button are removed with
            // GONE, so the confirmation appears without the title block moving.
            textview_message.setVisibility(View.INVISIBLE);
            textview_response_reset.setText("Please check your inbox.");
            buttonSubmit.setVisibility(View.GONE);
            editTextEmail.setVisibility(View.GONE);

            textview_response_reset.setVisibility(View.VISIBLE);

        } else {
            // Any false result, whatever its cause, is shown as "Email not registered" under the
            // field.
            error_email.setText("Email not registered");
            error_email.setVisibility(View.VISIBLE);
            editTextEmail.setBackgroundResource(R.drawable.background_form_field_error);
        }

    }
}
