/*
 * Shows a form for emailing a friend about the selected product, or about a gift card when
 * isGiftCard is set. When the activity is created, it blocks touches to views underneath, wires
 * the close button to the event bus, styles and binds the five text fields and their error views,
 * and fills the product summary through configureProduct. The submit button runs validateForm, and
 * performSubmit runs only when all four checked fields pass. performSubmit sends a TellAFriend
 * request through MFService asynchronously. A successful response replaces the form with a
 * thank-you view, while server and network failures go to error popups.
 */
package com.galvitor.android.views.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.models.TellAFriend;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;
import com.squareup.picasso.Picasso;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EmailFriendOverlay extends MatchesFragment {

    /**
     * Set by whoever creates the fragment, and read both when the summary is filled and at submit.
     * It must be set before onActivityCreated runs for the summary to match. When true, no
     * selected product is needed and an empty code is sent.
     */
    public boolean isGiftCard;

    private EditText nameField;
    private EditText emailField;
    private EditText friendNameField;
    private EditText friendEmailField;
    private EditText messageField;

    private View nameError;
    private View emailError;
    private View friendNameError;
    private View friendEmailError;
    private View submitError;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_email_friend, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();
        if (v != null) {
            // Consuming every touch keeps taps from falling through to the screen behind the
            // overlay.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            v.findViewById(R.id.email_friend_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });

            ((TextView) v.findViewById(R.id.email_friend_title))
                    .setTypeface(Fonts.getFontStyle(getActivity(), "H1"));
            ((TextView) v.findViewById(R.id.email_friend_subtitle))
                    .setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

            nameField = (EditText) v.findViewById(R.id.email_friend_name_field);
            nameField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            nameField.setOnFocusChangeListener(focusChangeListener);

            emailField = (EditText) v.findViewById(R.id.email_friend_email_field);
            emailField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            emailField.setOnFocusChangeListener(focusChangeListener);

            friendNameField = (EditText) v.findViewById(R.id.email_friend_friend_name_field);
            friendNameField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            friendNameField.setOnFocusChangeListener(focusChangeListener);

            friendEmailField = (EditText) v.findViewById(R.id.email_friend_friend_email_field);
            friendEmailField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            friendEmailField.setOnFocusChangeListener(focusChangeListener);

            messageField = (EditText) v.findViewById(R.id.email_friend_message_field);
            messageField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            messageField.setOnFocusChangeListener(focusChangeListener);

            nameError = v.findViewById(R.id.email_friend_name_error);
            emailError = v.findViewById(R.id.email_friend_email_error);
            friendNameError = v.findViewById(R.id.email_friend_friend_name_error);
            friendEmailError = v.findViewById(R.id.email_friend_friend_email_error);
            submitError = v.findViewById(R.id.email_friend_submit_error);

            TextView emailFriendButton = (TextView) v.findViewById(R.id.email_friend_submit_button);
            emailFriendButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            emailFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validateForm()) {
                        performSubmit();
                    }
                }
            });

            // Runs only after the fields are bound, and only if the view exists.
            configureProduct();
        }
    }


    /**
     * Shared by all five fields, so focus styling stays the same everywhere. A field that
     * validateForm marked with the error background loses that background on its next focus
     * change.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.background_form_field_focus);
            } else {
                v.setBackgroundResource(R.drawable.background_form_field);
            }
        }
    };


    /**
     * Returns early when there is no view, or when there is no selected product and this is not a
     * gift card, leaving the summary views as the layout defines them. For a gift card no image is
     * loaded, the designer line shows the gift card string, and the name and price are left unset
     * but still get their typefaces.
     */
    private void configureProduct() {

        View v = getView();
        Product product = FenleRa.productManager.getSelectedProduct();
        if (v == null || (product == null && !isGiftCard)) {
            return;
        }

        if (!isGiftCard) {
            ImageView imageView = (ImageView) v.findViewById(R.id.email_friend_product_image);
            // The image URL comes from the product manager rather than from the product read
            // above.
            Picasso.with(getActivity()).load(FenleRa.productManager.getPrimaryImageUrl()).into(imageView);
        }

        TextView productDesignerText = (TextView) v.findViewById(R.id.email_friend_designer_text);
        productDesignerText.setTypeface(Fonts.getFontStyle(getActivity(), "H5"));
        if (isGiftCard) {
            productDesignerText.setText(R.string.gc_gift_card);
        } else {
            productDesignerText.setText(product.getDesignerName().toUpperCase());
        }

        TextView productNameText = (TextView) v.findViewById(R.id.email_friend_product_text);
        productNameText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
        if (!isGiftCard) {
            productNameText.setText(product.getName());
        }

        TextView productPriceText = (TextView) v.findViewById(R.id.email_friend_product_price);
        productPriceText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
        if (!isGiftCard) {
            productPriceText.setText(product.getPrice().getDisplayValue());
        }
    }

    /**
     * Every field is checked, with no early return, so all errors show at once. The order is
     * friend email, email, friend name, then name. Each failing check asks its error view's parent
     * for child focus, so the last request made belongs to the last failing field in that order;
     * for example, if email and name both fail, the request for name comes last.
     */
    private boolean validateForm() {
        boolean res = true;

        // getText().toString() gives an empty string for an untouched field, and the validators
        // receive it like any other value.
        String friendEmailStr = friendEmailField.getText().toString();
        if (FormValidationManager.isEmail(friendEmailStr)) {
            friendEmailField.setBackgroundResource(R.drawable.background_form_field);
            friendEmailError.setVisibility(View.GONE);
        } else {
            friendEmailField.setBackgroundResource(R.drawable.background_form_field_error);
            friendEmailError.setVisibility(View.VISIBLE);
            ViewParent friendEmailParent = friendEmailError.getParent();
            friendEmailParent.requestChildFocus(friendEmailError, friendEmailError);
            res = false;
        }

        String emailStr = emailField.getText().toString();
        if (FormValidationManager.isEmail(emailStr)) {
            emailField.setBackgroundResource(R.drawable.background_form_field);
            emailError.setVisibility(View.GONE);
        } else {
            emailField.setBackgroundResource(R.drawable.background_form_field_error);
            emailError.setVisibility(View.VISIBLE);
            ViewParent emailParent = emailError.getParent();
            emailParent.requestChildFocus(emailError, emailError);
            res = false;
        }

        String friendNameStr = friendNameField.getText().toString();
        if (FormValidationManager.isAnyAlphaNumeric(friendNameStr)) {
            friendNameField.setBackgroundResource(R.drawable.background_form_field);
            friendNameError.setVisibility(View.GONE);
        } else {
            friendNameField.setBackgroundResource(R.drawable.background_form_field_error);
            friendNameError.setVisibility(View.VISIBLE);
            ViewParent friendNameParent = friendNameError.getParent();
            friendNameParent.requestChildFocus(friendNameError, friendNameError);
            res = false;
        }

        String nameStr = nameField.getText().toString();
        if (FormValidationManager.isAnyAlphaNumeric(nameStr)) {
            nameField.setBackgroundResource(R.drawable.background_form_field);
            nameError.setVisibility(View.GONE);
        } else {
            nameField.setBackgroundResource(R.drawable.background_form_field_error);
            nameError.setVisibility(View.VISIBLE);
            ViewParent nameParent = nameError.getParent();
            nameParent.requestChildFocus(nameError, nameError);
            res = false;
        }

        // The overall error is shown if any one check failed, and hidden once all four pass.
        if (res) {
            submitError.setVisibility(View.GONE);
        } else {
            submitError.setVisibility(View.VISIBLE);
        }

        return res;
    }

    /**
     * Called only after validateForm returned true. The message field is never validated and may
     * be sent empty.
     */
    private void performSubmit() {

        TellAFriend tellAFriend = new TellAFriend();
        tellAFriend.setName(nameField.getText().toString());
        tellAFriend.setEmail(emailField.getText().toString());
        tellAFriend.setFriendName(friendNameField.getText().toString());
        tellAFriend.setFriendEmail(friendEmailField.getText().toString());
        tellAFriend.setMessage(messageField.getText().toString());

        if (isGiftCard) {
            tellAFriend.setCode("");
        } else {
            // The selected product is read again at submit time, so the code belongs to whatever
            // product is selected then.
            Product product = FenleRa.productManager.getSelectedProduct();
            tellAFriend.setCode(product.getCode());
        }

        Call<ResponseBody> request = MFService.getService().tellAFriend(tellAFriend);
        // enqueue runs the call off the main thread. Retrofit on Android delivers these callbacks
        // on the main thread, so they can touch views directly.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx response counts as success; any other status goes to the server error
                // popup along with its code.
                if (response.isSuccessful()) {
                    showThankYou();
                } else {
                    MatchesErrorPopup.showServerError(response.code(), 3);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure never changes the form, so the user can submit again.
                MatchesErrorPopup.showNetworkError(t);
                Timber.e(t);
            }
        });
    }

    private void showThankYou() {
        View v = getView();
        // The response can arrive after the view is destroyed; in that case nothing is shown.
        if (v != null) {
            final View form = v.findViewById(R.id.email_friend_form);
            final View thankYouView = v.findViewById(R.id.email_friend_thank_you_view);
            final TextView thankYouText = (TextView) v.findViewById(R.id.email_friend_thank_you);
            final TextView submittedText = (TextView) v.findViewById(R.id.email_friend_submitted);

            thankYouText.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            submittedText.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));

            form.setVisibility(View.GONE);
            thankYouView.setVisibility(View.VISIBLE);
        }
    }
}
