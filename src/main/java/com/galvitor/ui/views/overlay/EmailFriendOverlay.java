/*
 * Shows a "tell a friend" form as an overlay, either for the selected product or, when isGiftCard
 * is set, for a gift card. onActivityCreated binds fonts, focus highlighting and the close and
 * submit buttons, then configureProduct fills in the product summary. Tapping submit runs
 * validateForm, which marks each invalid field and shows a shared error. Only when every checked
 * field passes does performSubmit build a TellAFriend from the current field text and send it
 * asynchronously. A successful response swaps the form for the thank-you view; a failure shows a
 * server or network error popup, depending on whether a response code can be extracted.
 */
package com.galvitor.ui.views.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.exceptions.ExceptionUtilitiesKt;
import com.galvitor.data.models.TellAFriend;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.FormValidationManager;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.utils.MatchesErrorPopup;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class EmailFriendOverlay extends MatchesFragment {

    // Form fields.
    private EditText nameField;
    /**
     * Each *Error view is the pointer that validateForm shows or hides for the field declared just
     * above it.
     */
    private View nameError;

    private EditText emailField;
    private View emailError;

    private EditText friendNameField;
    private View friendNameError;

    private EditText friendEmailField;
    private View friendEmailError;

    /**
     * The message has no error view and is never validated; it is sent as typed, even when empty.
     */
    private EditText messageField;

    /**
     * Shown whenever at least one field fails validation, and hidden otherwise.
     */
    private View submitError;

    /**
     * The caller must set this before onActivityCreated, because configureProduct reads it there;
     * performSubmit reads it again when the form is sent. When true, the product image, name and
     * price are skipped and the code is sent empty.
     */
    public boolean isGiftCard;

    // Listen for changes in focus to highlight the fields.
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        // One listener is shared by all five fields. validateForm also sets these backgrounds, so
        // a later change of focus replaces a field's error border with the normal or focus one.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.background_form_field_focus);
            } else {
                v.setBackgroundResource(R.drawable.background_form_field);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; all binding waits until onActivityCreated, when getView() is
        // available.
        return inflater.inflate(R.layout.overlay_email_friend, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        if (view != null) {
            // Prevent passing touch events through to listeners (on the layers behind this).
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });

            // Bind the close button.
            final View btnClose = view.findViewById(R.id.email_friend_btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                }
            });

            TextView textView;

            // Bind up all the fields, and listen for changes in focus to apply a highlighted border.
            textView = view.findViewById(R.id.email_friend_title);
            textView.setTypeface(Fonts.getFontStyle(getActivity(), "H1"));

            textView = view.findViewById(R.id.email_friend_subtitle);
            textView.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

            nameField = view.findViewById(R.id.email_friend_name_field);
            nameField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            nameField.setOnFocusChangeListener(focusChangeListener);

            emailField = view.findViewById(R.id.email_friend_email_field);
            emailField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            emailField.setOnFocusChangeListener(focusChangeListener);

            friendNameField = view.findViewById(R.id.email_friend_friend_name_field);
            friendNameField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            friendNameField.setOnFocusChangeListener(focusChangeListener);

            friendEmailField = view.findViewById(R.id.email_friend_friend_email_field);
            friendEmailField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            friendEmailField.setOnFocusChangeListener(focusChangeListener);

            messageField = view.findViewById(R.id.email_friend_message_field);
            messageField.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));
            messageField.setOnFocusChangeListener(focusChangeListener);

            // Bind up error pointers.
            nameError = view.findViewById(R.id.email_friend_name_error);
            emailError = view.findViewById(R.id.email_friend_email_error);
            friendNameError = view.findViewById(R.id.email_friend_friend_name_error);
            friendEmailError = view.findViewById(R.id.email_friend_friend_email_error);

            submitError = view.findViewById(R.id.email_friend_submit_error);

            // Bind the submit button.
            textView = view.findViewById(R.id.email_friend_submit_button);
            textView.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No request is sent unless all four checked fields pass.
                    if (validateForm()) {
                        performSubmit();
                    }
                }
            });

            // Runs after the form is bound and fills the header from the selected product or the
            // gift-card state.
            configureProduct();
        }
    }

    /**
     * Does nothing when there is no view, or when there is no selected product and isGiftCard is
     * false; the summary texts then keep whatever the layout provides.
     */
    private void configureProduct() {
        View view = getView();

        Product product = FenleRa.productManager.getSelectedProduct();

        // Because of this guard, the non-gift-card branches below only run when product is
        // non-null.
        if (view != null && (product != null || isGiftCard)) {
            ImageView productImage;

            // The image URL comes from the product manager rather than from the Product object.
            // Picasso fills the image asynchronously, and with a null callback, load failures are
            // not reported here.
            if (!isGiftCard) {
                // Bind up the product image.
                productImage = view.findViewById(R.id.email_friend_product_image);

                // Download the product image.
                Picasso.get()
                    .load(FenleRa.productManager.getPrimaryImageUrl())
                    .into(productImage, null);
            }

            // Bind up all the fields.
            TextView textView;

            textView = view.findViewById(R.id.email_friend_designer_text);
            textView.setTypeface(Fonts.getFontStyle(getActivity(), "H5"));

            if (isGiftCard) {
                textView.setText(R.string.gc_gift_card);
            } else {
                // The designer name is shown upper-cased, for example "Gucci" becomes "GUCCI".
                textView.setText(product.getDesignerName().toUpperCase());
            }

            textView = view.findViewById(R.id.email_friend_product_text);
            textView.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

            // For a gift card only the fonts are applied, so the product name and price texts stay
            // as the layout defines them.
            if (!isGiftCard) {
                textView.setText(product.getName());
            }

            textView = view.findViewById(R.id.email_friend_product_price);
            textView.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

            if (!isGiftCard) {
                textView.setText(product.getPrice().getDisplayValue());
            }
        }
    }

    /**
     * Reads the field text as it is at submit time and is called only after validateForm returns
     * true.
     */
    private void performSubmit() {
        TellAFriend data = new TellAFriend();

        data.setName(nameField.getText().toString());
        data.setEmail(emailField.getText().toString());
        data.setFriendName(friendNameField.getText().toString());
        data.setFriendEmail(friendEmailField.getText().toString());
        data.setMessage(messageField.getText().toString());

        if (this.isGiftCard) {
            data.setCode("");
        } else {
            // The selected product is read again at submit time rather than taken from what
            // configureProduct showed.
            data.setCode(FenleRa.productManager.getSelectedProduct().getCode());
        }

        // Perform the call to the API.
        Call<ResponseBody> call = MFServiceProvider.getService().tellAFriend(data);

        // enqueue returns at once; the form stays visible until one of the callbacks runs.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // A null code means no HTTP status could be taken from the throwable, so the
                // failure is shown as a network error instead of a server error.
                Integer responseCode = ExceptionUtilitiesKt.responseCode(throwable);

                if (responseCode != null) {
                    MatchesErrorPopup.showServerError(responseCode, MatchesErrorPopup.TYPE_TELL_A_FRIEND);
                } else {
                    MatchesErrorPopup.showNetworkError(throwable);
                }

                // Log the error.
                MLog.log(throwable);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx responses arrive here rather than in onFailure; they leave the form
                // unchanged and show no popup.
                if (response.isSuccessful()) {
                    // Update the form to display the thank you message.
                    showThankYou();
                }
            }
        });
    }

    private void showThankYou() {
        // The response can arrive after the view is destroyed, so the swap only happens while it
        // exists.
        View view = getView();

        if (view != null) {
            View formView = view.findViewById(R.id.email_friend_form);
            View thankYouView = view.findViewById(R.id.email_friend_thank_you_view);

            TextView textView;

            textView = view.findViewById(R.id.email_friend_thank_you);
            textView.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            textView = view.findViewById(R.id.email_friend_submitted);
            textView.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));

            // Switch between views.
            formView.setVisibility(View.GONE);
            thankYouView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks all four fields without stopping at the first failure, so every invalid field is
     * marked. Each failure asks its parent to bring the error pointer into view, and the last
     * request wins. For example, if both the friend's email and the user's name are invalid,
     * nameError is the one brought into view, because the user's name is checked last.
     */
    private boolean validateForm() {
        boolean isValid = true;

        // Validate the fields.
        if (FormValidationManager.isEmail(friendEmailField.getText().toString())) {
            friendEmailField.setBackgroundResource(R.drawable.background_form_field);
            friendEmailError.setVisibility(View.GONE);
        } else {
            friendEmailField.setBackgroundResource(R.drawable.background_form_field_error);
            friendEmailError.setVisibility(View.VISIBLE);

            friendEmailError.getParent().requestChildFocus(friendEmailError, friendEmailError);
            isValid = false;
        }

        if (FormValidationManager.isEmail(emailField.getText().toString())) {
            emailField.setBackgroundResource(R.drawable.background_form_field);
            emailError.setVisibility(View.GONE);
        } else {
            emailField.setBackgroundResource(R.drawable.background_form_field_error);
            emailError.setVisibility(View.VISIBLE);

            emailError.getParent().requestChildFocus(emailError, emailError);
            isValid = false;
        }

        // The two name fields use isAnyAlphaNumeric, while the two email fields use isEmail.
        if (FormValidationManager.isAnyAlphaNumeric(friendNameField.getText().toString())) {
            friendNameField.setBackgroundResource(R.drawable.background_form_field);
            friendNameError.setVisibility(View.GONE);
        } else {
            friendNameField.setBackgroundResource(R.drawable.background_form_field_error);
            friendNameError.setVisibility(View.VISIBLE);

            friendNameError.getParent().requestChildFocus(friendNameError, friendNameError);
            isValid = false;
        }

        if (FormValidationManager.isAnyAlphaNumeric(nameField.getText().toString())) {
            nameField.setBackgroundResource(R.drawable.background_form_field);
            nameError.setVisibility(View.GONE);
        } else {
            nameField.setBackgroundResource(R.drawable.background_form_field_error);
            nameError.setVisibility(View.VISIBLE);

            nameError.getParent().requestChildFocus(nameError, nameError);
            isValid = false;
        }

        // Show the global error if the form is not valid.
        if (isValid) {
            submitError.setVisibility(View.GONE);
        } else {
            submitError.setVisibility(View.VISIBLE);
        }

        return isValid;
    }
}
