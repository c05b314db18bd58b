/*
 * Shows a contact form about a single product as an overlay, fills it from config, user state and
 * a cookie, checks the input and posts it as a key-value form through an injected network service.
 * onCreateView inflates the layout, and onActivityCreated binds every view, sets fonts, spinners
 * and listeners, picks the product, then calls configureProduct and configureContactInformation. A
 * submit tap runs validateForm and then, only if it passes, performSubmit, whose async callback
 * either calls showThankYou or shows an error popup. The bound view fields, the contactByPhone
 * flag and the size selection held by FenleRa.productManager are shared between setup, validation
 * and submit.
 */
package com.galvitor.ui.views.overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.api.services.MFServiceInterface;
import com.galvitor.data.di.LegacyNetworkQualifier;
import com.galvitor.data.exceptions.ExceptionUtilitiesKt;
import com.galvitor.data.models.ContactInformation;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.listings.ProductKt;
import com.galvitor.data.models.listings.ProductSize;
import com.galvitor.data.models.listings.enums.BuyableStatus;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.FormValidationManager;
import com.galvitor.domain.usecases.GetCookie;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.utilities.ProductImageHelper;
import com.galvitor.ui.views.common.CommonPickerAdapter;
import com.galvitor.ui.views.common.CountryPickerAdapter;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.ui.views.productdetail.ProductQuantityPickerAdapter;
import com.galvitor.ui.views.productdetail.ProductSizePickerAdapter;
import com.galvitor.utils.MatchesErrorPopup;
import com.galvitor.utils.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.koin.java.KoinJavaComponent;

import com.squareup.picasso.Picasso;

import okhttp3.ResponseBody;

/**
 * The view fields below stay null until onActivityCreated binds them, so validateForm and
 * performSubmit can only run from the submit listener that method installs.
 */
public class ContactUsOverlay extends MatchesFragment {
    /**
     * Resolved from Koin at construction with a qualifier that selects a specific network setup;
     * performSubmit is its only caller here.
     */
    private final MFServiceInterface salesForceService = KoinJavaComponent.get(MFServiceInterface.class, LegacyNetworkQualifier.INSTANCE.getSalesForce());
    private final GetCookie getCookie = KoinJavaComponent.get(GetCookie.class);
    /**
     * Read only by performSubmit to find the current API environment, whose www base URL builds
     * the return URL.
     */
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private Spinner enquirySpinner;
    private Spinner countrySpinner;
    private EditText firstNameField;
    private EditText surnameField;
    private EditText emailField;
    private EditText subjectField;
    private EditText phoneField;
    private EditText messageField;

    private TextView sizeError;
    private TextView firstNameError;
    private TextView surnameError;
    private TextView emailError;
    private TextView phoneError;
    private TextView enquiryTypeError;
    private TextView subjectError;
    private TextView submitError;

    /**
     * Public so the opener can set it before onActivityCreated; if it is still null then, the
     * product manager's selected product is used instead.
     */
    public Product product;
    /**
     * Starts false, so the email option is shown as chosen and the email preference key is sent
     * unless the phone toggle is tapped.
     */
    private boolean contactByPhone = false;

    /**
     * Fills the phone and email lines from the spannables built for the given contact info;
     * nothing is set if the view is gone or the list is empty.
     */
    private void configureContactInformation(ContactInformation contactInformation) {
        View view = getView();
        if (view != null) {
            final TextView telephoneLine1;
            final TextView telephoneLine2;
            TextView emailLine;

            // The list order matters: index 0 goes to the first phone line, index 1 to the second,
            // and the last entry to the email line.
            List<Spannable> spannables = FenleRa.spannableStringManager.contactInformationSpannables(contactInformation);
            telephoneLine1 = (TextView) view.findViewById(R.id.contact_us_tel_1);
            telephoneLine1.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            // Without this check an empty list would make the get(0) below throw.
            if (!spannables.isEmpty()) {
                telephoneLine1.setText(spannables.get(0));

                telephoneLine1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Reads the line's current text rather than the config value, so the dial
                        // intent uses whatever spannable text was shown.
                        String telUrl = URLUtil.contactTelUrl(telephoneLine1.getText().toString());

                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
                        startActivity(intent);
                    }
                });

                telephoneLine2 = (TextView) view.findViewById(R.id.contact_us_tel_2);
                telephoneLine2.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
                // The second line gets text only when the config's second number is non-null and
                // non-empty; otherwise it keeps whatever the layout gave it, yet still gets a dial
                // listener below.
                if ((FenleRa.configDataManager.getContactInformation().getTelephoneNumber2() != null)
                    && (!FenleRa.configDataManager.getContactInformation().getTelephoneNumber2().isEmpty())
                    && (spannables.size() >= 1)) {
                    telephoneLine2.setText(spannables.get(1));
                }


                telephoneLine2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String telUrl = URLUtil.contactTelUrl(telephoneLine2.getText().toString());

                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
                        startActivity(intent);
                    }
                });

                emailLine = (TextView) view.findViewById(R.id.contact_us_email);
                emailLine.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BOLD"));
                // Uses the last entry, so with three spannables the email text is index 2 and with
                // two it is index 1.
                emailLine.setText(spannables.get(spannables.size() - 1));
            }
        }
    }

    /**
     * Shows the product's image, designer, name, price and code, then sets up the size picker;
     * skipped when the view or product is null.
     */
    private void configureProduct() {
        View view = getView();
        if ((view != null) && (product != null)) {
            ImageView productImage = (ImageView) view.findViewById(R.id.contact_us_product_image);
            // Picasso loads the image in the background and places it into the ImageView when
            // ready; the null callback means no success or error hook.
            Picasso.get().load(ProductImageHelper.generatePrimaryListImageUrl(product.getCode())).into(productImage, null);

            TextView designerText = (TextView) view.findViewById(R.id.contact_us_designer_text);
            designerText.setTypeface(Fonts.getFontStyle(getActivity(), "H5"));
            // The designer name is upper-cased for display only; the stored product is unchanged.
            designerText.setText(product.getDesignerName().toUpperCase());

            TextView productText = (TextView) view.findViewById(R.id.contact_us_product_text);
            productText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            productText.setText(product.getName());

            TextView productPrice = (TextView) view.findViewById(R.id.contact_us_product_price);
            productPrice.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
            productPrice.setText(product.getPrice().getDisplayValue());

            TextView productCode = (TextView) view.findViewById(R.id.contact_us_product_code);
            productCode.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            // The code shown comes from the product manager, not from this.product, so it reflects
            // the manager's current product string.
            productCode.setText(FenleRa.productManager.getProductCodeString());

            Spinner sizeSpinner = (Spinner) view.findViewById(R.id.contact_us_size_spinner);
            initializeSizePicker(sizeSpinner);
        }
    }

    /**
     * Chooses between a fixed one-entry picker and a full size picker, depending on how many sizes
     * are in stock.
     */
    private void initializeSizePicker(Spinner sizeSpinner) {
        List<ProductSize> sizes = product.getSizes();
        List<ProductSize> sizesInStock = ProductKt.getSizesInStock(product);

        // With one size in stock the picker shows just that name and is disabled. For sizes [S, M,
        // L] with only M in stock, indexOf returns 1 and the picker shows M's display name.
        if (sizesInStock.size() == 1) {
            int availableSizeIndex = sizes.indexOf(sizesInStock.get(0));
            String displayName = sizes.get(availableSizeIndex).getDisplayName();
            // This branch sets no selection listener, so the size later read by validateForm and
            // performSubmit is whatever the product manager already holds.
            sizeSpinner.setAdapter(new ProductQuantityPickerAdapter(new String[]{displayName}, getActivity(), true));
            sizeSpinner.setEnabled(false);
        } else {
            // Lists all sizes, not only those in stock; the adapter's theme decides how each row
            // looks.
            sizeSpinner.setAdapter(new ProductSizePickerAdapter(sizes, getActivity(), ProductSizePickerAdapter.THEME_COMMON));
            // Starts on the product manager's current index, with animation off, so the picker
            // matches the size chosen elsewhere.
            sizeSpinner.setSelection(FenleRa.productManager.getSelectedProductSizeIndex(), false);
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    ProductSize size = (ProductSize) adapterView.getItemAtPosition(position);
                    // Writes each pick back to the product manager, which validateForm checks for
                    // null and performSubmit reads for the size name.
                    FenleRa.productManager.updateSelectedSize(size);
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Builds the form map from the current field values and sends it asynchronously; the keyboard
     * is hidden at once, without waiting for the reply.
     */
    private void performSubmit() {
        String apiBaseUrl = MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl().getAsBaseUrl();
        String productCode = product.getCode();
        // A fixed suffix is appended, so a subject of "Delivery" is sent as "Delivery - Android
        // App".
        String subjectString = subjectField.getText().toString() + " - Android App";
        String emailString = emailField.getText().toString();
        String phoneString = phoneField.getText().toString();
        // Joined with one space, so "Ana" and "Lee" give "Ana Lee"; the parts are also sent
        // separately below.
        String fullNameString = firstNameField.getText().toString() + " " + surnameField.getText().toString();
        String firstNameString = firstNameField.getText().toString();
        String lastNameString = surnameField.getText().toString();
        // The cast requires the enquiry adapter to hold strings, which holds for both
        // CommonPickerAdapter setups in onActivityCreated.
        String enquiryTypeString = (String) enquirySpinner.getSelectedItem();
        String countryNameString = ((Country) countrySpinner.getSelectedItem()).getName();
        String messageString = messageField.getText().toString();
        // Only one of the two keys is put into the map, with value "1"; the other key is left out
        // entirely rather than sent as 0.
        String contactPreferenceField = contactByPhone ? "00Nb0000009kl9v" : "00Nb0000009klA0";
        ProductSize selectedSize = FenleRa.productManager.getSelectedProductSize();
        // With no size chosen the size value is an empty string, not null, so the map never holds
        // a null for it.
        String sizeString = selectedSize != null ? selectedSize.getDisplayName() : "";

        // Fields of the Salesforce contact form, keyed by the form's field ids
        Map<String, String> fields = new HashMap<>();
        fields.put("encoding", "UTF-8");
        fields.put("callback", "jQuery1830420122676063329_1455561478083");
        fields.put("orgid", "YOUR_SALESFORCE_ORG_ID");
        // Built as the www base URL, then "/products/", the product code and a showThankyou=true
        // query.
        fields.put("retURL", apiBaseUrl + "/products/" + productCode + "?showThankyou=true");
        fields.put("origin", "App");
        fields.put("recordType", "012b0000000Tmbo");
        fields.put("reason", "product");
        fields.put("00Nb00000094z0T", enquiryTypeString);
        fields.put("Product_Number_Web__c", productCode);
        fields.put("00Nb00000049KPW", fullNameString);
        fields.put("00Nb0000009kl9q", sizeString);
        fields.put("name", firstNameString);
        fields.put("last-name", lastNameString);
        fields.put("email", emailString);
        fields.put("phone", phoneString);
        fields.put("00Nb0000009klAA", countryNameString);
        fields.put("subject", subjectString);
        fields.put("description", messageString);
        // The message text is sent under two keys, this one and "description" above.
        fields.put("00Nb0000004inZ8", messageString);
        // Set from the contactByPhone flag chosen above, so the form carries exactly one
        // preference key.
        fields.put(contactPreferenceField, "1");
        fields.put("submit", "Submit");
        fields.put("_", "1455561579999");
        // The user's language parameter, the same value onActivityCreated compares with "ja" to
        // reorder the form.
        fields.put("Preferred_Language__c", FashionStore.getState().getUserState().getLanguageParameter());

        // enqueue runs the call off the main thread and delivers onResponse or onFailure later,
        // usually after the keyboard line below has run.
        salesForceService.contactUs(fields).enqueue(new Callback<ResponseBody>() {


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A non-null code means the throwable carried an HTTP status, so a server error
                // popup is shown; otherwise a network error popup is shown. The throwable is
                // logged either way.
                Integer responseCode = ExceptionUtilitiesKt.responseCode(t);
                if (responseCode != null)
                    MatchesErrorPopup.showServerError(responseCode, MatchesErrorPopup.TYPE_CONTACT_US);
                else
                    MatchesErrorPopup.showNetworkError(t);

                MLog.log(t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx reply swaps to the thank-you view; other statuses reach here too but
                // show nothing, so the form stays as it was.
                if (response.isSuccessful()) {
                    showThankYou();
                }
            }


        });
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Hides the form and shows the thank-you view with its fonts set; the null check matters
     * because the network reply can arrive after the view is destroyed.
     */
    private void showThankYou() {
        View view = getView();
        if (view != null) {

            View form = view.findViewById(R.id.contact_us_form);
            View thankYouView = view.findViewById(R.id.contact_us_thank_you_view);

            TextView thankYou = (TextView) view.findViewById(R.id.contact_us_thank_you);
            TextView submitted = (TextView) view.findViewById(R.id.contact_us_submitted);

            thankYou.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            submitted.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));
            form.setVisibility(View.GONE);
            thankYouView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the two radio images from contactByPhone, so exactly one of them shows the on
     * drawable.
     */
    private void updateToggleButtons() {
        View view = getView();
        if (view != null) {
            ImageView phoneImage = (ImageView) view.findViewById(R.id.contact_us_radio_button_phone);
            ImageView emailImage = (ImageView) view.findViewById(R.id.contact_us_radio_button_email);

            if (contactByPhone) {
                phoneImage.setImageResource(R.drawable.radio_button_on);
                emailImage.setImageResource(R.drawable.radio_button_off);
            } else {
                phoneImage.setImageResource(R.drawable.radio_button_off);
                emailImage.setImageResource(R.drawable.radio_button_on);
            }
        }
    }

    /**
     * Runs every check without stopping at the first failure, so each error label is shown or
     * hidden on every call; the result is true only if all checks pass.
     */
    private boolean validateForm() {
        boolean isValid = true;

        // The size rule reads the product manager's selection, not the spinner, and shows only a
        // label, with no field background change.
        if (FenleRa.productManager.getSelectedProductSize() == null) {
            sizeError.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            sizeError.setVisibility(View.GONE);
        }

        if (FormValidationManager.isAnyAlphaNumeric(subjectField.getText().toString())) {
            subjectField.setBackgroundResource(R.drawable.background_form_field);
            subjectError.setVisibility(View.GONE);
        } else {
            subjectField.setBackgroundResource(R.drawable.background_form_field_error);
            subjectError.setVisibility(View.VISIBLE);
            // requestChildFocus asks the parent to bring the error label into view; as the checks
            // run in order, the last failing check makes the final request.
            subjectError.getParent().requestChildFocus(subjectError, subjectError);
            isValid = false;
        }

        if (FormValidationManager.isPhoneNumber(phoneField.getText().toString())) {
            phoneField.setBackgroundResource(R.drawable.background_form_field);
            phoneError.setVisibility(View.GONE);
        } else {
            phoneField.setBackgroundResource(R.drawable.background_form_field_error);
            phoneError.setVisibility(View.VISIBLE);
            phoneError.getParent().requestChildFocus(phoneError, phoneError);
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

        if (FormValidationManager.isAnyAlphaNumeric(surnameField.getText().toString())) {
            surnameField.setBackgroundResource(R.drawable.background_form_field);
            surnameError.setVisibility(View.GONE);
        } else {
            surnameField.setBackgroundResource(R.drawable.background_form_field_error);
            surnameError.setVisibility(View.VISIBLE);
            surnameError.getParent().requestChildFocus(surnameError, surnameError);
            isValid = false;
        }

        if (FormValidationManager.isAnyAlphaNumeric(firstNameField.getText().toString())) {
            firstNameField.setBackgroundResource(R.drawable.background_form_field);
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameField.setBackgroundResource(R.drawable.background_form_field_error);
            firstNameError.setVisibility(View.VISIBLE);
            firstNameError.getParent().requestChildFocus(firstNameError, firstNameError);
            isValid = false;
        }

        // Position 0 counts as no choice; the stylist-only list puts an empty entry there and
        // selects 1, so that form passes this check.
        if (enquirySpinner.getSelectedItemPosition() != 0) {
            enquiryTypeError.setVisibility(View.GONE);
        } else {
            enquiryTypeError.setVisibility(View.VISIBLE);
            enquiryTypeError.getParent().requestChildFocus(enquiryTypeError, enquiryTypeError);
            isValid = false;
        }

        // The shared submit label mirrors the overall result, so it clears only when every field
        // is valid.
        if (isValid) {
            submitError.setVisibility(View.GONE);
        } else {
            submitError.setVisibility(View.VISIBLE);
        }

        return isValid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.overlay_contact_us, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the view exists, so getView() here returns the view inflated in onCreateView
        // unless that returned null.
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view != null) {
            // Returning true consumes every touch on the overlay's root, so taps are not passed on
            // to the screen behind it.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });

            view.findViewById(R.id.contact_us_btn_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Closing is requested by posting an event on the bus instead of removing the
                    // fragment here.
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
                }
            });

            TextView title = (TextView) view.findViewById(R.id.contact_us_title);
            title.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            TextView subtitle = (TextView) view.findViewById(R.id.contact_us_subtitle);
            subtitle.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

            enquirySpinner = (Spinner) view.findViewById(R.id.contact_us_enquiry_type_spinner);
            List<String> enquiryOptions = FenleRa.configDataManager.getEnquiryTypes();
            enquirySpinner.setAdapter(new CommonPickerAdapter(enquiryOptions, getActivity()));

            countrySpinner = (Spinner) view.findViewById(R.id.contact_us_country_spinner);

            CountryPickerAdapter countryPickerAdapter = new CountryPickerAdapter(FenleRa.configDataManager.getCountries(), getActivity());
            countrySpinner.setAdapter(countryPickerAdapter);

            // getPosition maps the user's country ISO code to its row in the adapter, and
            // setSelection uses that row as the initial country.
            int selectedCountryPosition = countryPickerAdapter.getPosition(FashionStore.getState().getUserState().getCountry().getIsoCode());

            countrySpinner.setSelection(selectedCountryPosition);

            firstNameField = (EditText) view.findViewById(R.id.contact_us_first_name_field);
            firstNameField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
            // All six text fields share one focus listener from the base fragment; its behaviour
            // is defined there.
            firstNameField.setOnFocusChangeListener(focusChangeListener);

            surnameField = (EditText) view.findViewById(R.id.contact_us_surname_field);
            surnameField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
            surnameField.setOnFocusChangeListener(focusChangeListener);

            emailField = (EditText) view.findViewById(R.id.contact_us_email_field);
            emailField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
            emailField.setOnFocusChangeListener(focusChangeListener);

            subjectField = (EditText) view.findViewById(R.id.contact_us_subject_field);
            subjectField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
            subjectField.setOnFocusChangeListener(focusChangeListener);

            phoneField = (EditText) view.findViewById(R.id.contact_us_phone_field);
            phoneField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
            phoneField.setOnFocusChangeListener(focusChangeListener);

            messageField = (EditText) view.findViewById(R.id.contact_us_message_field);
            messageField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
            messageField.setOnFocusChangeListener(focusChangeListener);

            sizeError = (TextView) view.findViewById(R.id.contact_us_size_error);
            sizeError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            firstNameError = (TextView) view.findViewById(R.id.contact_us_first_name_error);
            firstNameError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            surnameError = (TextView) view.findViewById(R.id.contact_us_surname_error);
            surnameError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            emailError = (TextView) view.findViewById(R.id.contact_us_email_error);
            emailError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            phoneError = (TextView) view.findViewById(R.id.contact_us_phone_error);
            phoneError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            enquiryTypeError = (TextView) view.findViewById(R.id.contact_us_enquiry_error);
            enquiryTypeError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            subjectError = (TextView) view.findViewById(R.id.contact_us_subject_error);
            subjectError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            submitError = (TextView) view.findViewById(R.id.contact_us_submit_error);
            submitError.setTypeface(Fonts.getFont(getActivity(), "Default"));

            // Only for the language code "ja", the first-name error and field are removed and
            // re-added at child index 4 of the form layout, the error first and then the field,
            // which changes where the first-name row appears.
            if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
                LinearLayout formLayout = (LinearLayout) view.findViewById(R.id.contact_us_form);

                formLayout.removeView(firstNameError);
                formLayout.addView(firstNameError, 4);

                formLayout.removeView(firstNameField);
                formLayout.addView(firstNameField, 4);
            }

            TextView contactMeBy = (TextView) view.findViewById(R.id.contact_me_by);
            contactMeBy.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

            TextView phone = (TextView) view.findViewById(R.id.contact_by_phone_text);
            phone.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

            TextView email = (TextView) view.findViewById(R.id.contact_by_email_text);
            email.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

            View contactByPhoneView = view.findViewById(R.id.contact_me_by_phone);
            contactByPhoneView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Each toggle only sets the flag and redraws the radio images; the flag is
                    // read again when performSubmit builds the map.
                    contactByPhone = true;
                    updateToggleButtons();
                }
            });

            View contactByEmail = view.findViewById(R.id.contact_me_by_email);
            contactByEmail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    contactByPhone = false;
                    updateToggleButtons();
                }
            });

            TextView submit = (TextView) view.findViewById(R.id.contact_us_submit_button);
            submit.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            submit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // performSubmit runs only after validateForm passes, so a failed check leaves
                    // the form on screen with its errors shown.
                    if (validateForm()) {
                        performSubmit();
                    }
                }
            });

            TextView requiredFields = (TextView) view.findViewById(R.id.contact_us_required);
            requiredFields.setTypeface(Fonts.getFont(getActivity(), "Default"));

            // From here on the product must be non-null, as getBuyableStatus and configureProduct
            // use it.
            if (product == null)
                product = FenleRa.productManager.getSelectedProduct();

            // For stylist-only products the subject is fixed and the enquiry picker is replaced
            // with ["", stylist enquiry] set to index 1, then both are hidden, so the user never
            // sees them yet both still pass validation.
            if (product.getBuyableStatus() == BuyableStatus.MY_STYLIST_ONLY) {
                subjectField.setText(R.string.mystylist_subject);

                ArrayList<String> myStylistEnquiry = new ArrayList<String>();
                myStylistEnquiry.add("");
                myStylistEnquiry.add(getString(R.string.mystylist_enquiry));

                enquirySpinner.setAdapter(new CommonPickerAdapter(myStylistEnquiry, getActivity()));
                enquirySpinner.setSelection(1, false);
                enquirySpinner.setEnabled(false);
                subjectField.setVisibility(View.GONE);
                enquirySpinner.setVisibility(View.GONE);
            }

            // Runs after the stylist setup, so the size picker and product details come after the
            // enquiry adapter swap.
            configureProduct();
            configureContactInformation(FenleRa.configDataManager.getContactInformation());

            // An empty cookie value means no email is prefilled; any other value is URL-decoded as
            // UTF-8 before going into the email field.
            String cookieEmail = getCookie.execute("userID");
            if (!cookieEmail.equals("")) {
                try {
                    emailField.setText(URLDecoder.decode(cookieEmail, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    emailField.setText(cookieEmail.replace("%40", "@"));
                    MLog.log(e);
                }
            }
        }
    }
}
