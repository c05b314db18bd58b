/*
 * Shows a contact form overlay for one product and sends it as a map of form fields through a
 * Retrofit call. onActivityCreated wires every view, fixes which product is shown, and then fills
 * the product summary and size picker through configureProduct and initializeSizePicker, and the
 * shop's phone numbers and email through configureContactInformation. The submit button runs
 * validateForm, and only a true result leads to performSubmit. performSubmit reads the same fields
 * and, on a successful response, showThankYou swaps the form for the thank-you view. The product
 * field, the contactByPhone flag and the selected size held by the product manager are the shared
 * state these steps read.
 */
package com.galvitor.android.views.overlay;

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

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.networking.LegacyNetworkQualifier;
import com.galvitor.android.networking.MFServiceInterface;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.android.utils.URLUtil;
import com.galvitor.android.views.common.CommonPickerAdapter;
import com.galvitor.android.views.common.CountryPickerAdapter;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.productdetail.ProductQuantityPickerAdapter;
import com.galvitor.android.views.productdetail.ProductSizePickerAdapter;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.ContactInformation;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.models.listings.ProductSize;
import com.galvitor.core.models.listings.enums.BuyableStatus;
import com.galvitor.redux.FashionStore;
import com.galvitor.sharedpreferences.KeyValueDatabase;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ContactUsOverlay extends MatchesFragment {
    /**
     * A caller may set this before the view is created; otherwise onActivityCreated takes the
     * product manager's selected product, and every later step reads it from here.
     */
    public Product product;

    /**
     * These views are assigned only in onActivityCreated, so validateForm and performSubmit depend
     * on that method having already run.
     */
    private EditText subjectField;
    private EditText phoneField;
    private EditText emailField;
    private EditText surnameField;
    private EditText firstNameField;
    private EditText messageField;
    private TextView subjectError;
    private TextView phoneError;
    private TextView emailError;
    private TextView surnameError;
    private TextView firstNameError;
    private TextView enquiryTypeError;
    private TextView sizeError;
    private TextView submitError;
    private Spinner enquirySpinner;
    private Spinner countrySpinner;

    /**
     * Both dependencies are resolved through Koin when the fragment instance is built; the service
     * is the one registered under the sales-force qualifier of LegacyNetworkQualifier.
     */
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final MFServiceInterface salesForceService = KoinJavaComponent.get(
            MFServiceInterface.class,
            LegacyNetworkQualifier.INSTANCE.getSalesForce()
    );

    /**
     * False means email is the chosen contact method. The two contact-me-by rows set it,
     * updateToggleButtons redraws it, and performSubmit reads it to pick which field key gets the
     * value "1".
     */
    private boolean contactByPhone = false;

    /**
     * Inflates without attaching to the container (false), so the fragment machinery adds the
     * view; all view lookups and wiring wait until onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.overlay_contact_us, container, false);
        return root;
    }

    /**
     * Wires the whole form once the host activity exists, and returns early if no view was
     * inflated. The order matters: the product must be resolved before the MY_STYLIST_ONLY check
     * and configureProduct read it, and the default enquiry adapter is set first so that the
     * stylist branch can replace it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        if (root == null) return;

        // Stops touches on the overlay triggering other views
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        root.findViewById(R.id.contact_us_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button does not remove the fragment itself; it posts an
                // OverlayRequestEvent with argument 0 on the shared bus for whichever subscriber
                // handles overlays.
                MatchesBus.getInstance().post(new OverlayRequestEvent(0));
            }
        });

        TextView title = (TextView) root.findViewById(R.id.contact_us_title);
        title.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

        TextView subtitle = (TextView) root.findViewById(R.id.contact_us_subtitle);
        subtitle.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));

        enquirySpinner = (Spinner) root.findViewById(R.id.contact_us_enquiry_type_spinner);
        // validateForm treats spinner position 0 as no choice made, so the first entry of this
        // configured list acts as a placeholder.
        final List<String> enquiryTypeStrings = FenleRa.configDataManager.getEnquiryTypes();
        CommonPickerAdapter enquirySpinnerAdapter = new CommonPickerAdapter(enquiryTypeStrings, getActivity());
        enquirySpinner.setAdapter(enquirySpinnerAdapter);

        countrySpinner = (Spinner) root.findViewById(R.id.contact_us_country_spinner);
        final List<Country> countries = FenleRa.configDataManager.getCountries();
        CountryPickerAdapter adapter = new CountryPickerAdapter(countries, getActivity());
        countrySpinner.setAdapter(adapter);
        // Preselects the country whose ISO code matches the one stored in the user state; the
        // adapter's getPosition maps that code to a spinner index.
        int startPosition = adapter.getPosition(FashionStore.getState().getUserState().getCountry().getIsoCode());

        countrySpinner.setSelection(startPosition);

        firstNameField = (EditText) root.findViewById(R.id.contact_us_first_name_field);
        firstNameField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
        // All six text fields share the one focusChangeListener instance.
        firstNameField.setOnFocusChangeListener(focusChangeListener);

        surnameField = (EditText) root.findViewById(R.id.contact_us_surname_field);
        surnameField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
        surnameField.setOnFocusChangeListener(focusChangeListener);

        emailField = (EditText) root.findViewById(R.id.contact_us_email_field);
        emailField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
        emailField.setOnFocusChangeListener(focusChangeListener);

        subjectField = (EditText) root.findViewById(R.id.contact_us_subject_field);
        subjectField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
        subjectField.setOnFocusChangeListener(focusChangeListener);

        phoneField = (EditText) root.findViewById(R.id.contact_us_phone_field);
        phoneField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
        phoneField.setOnFocusChangeListener(focusChangeListener);

        messageField = (EditText) root.findViewById(R.id.contact_us_message_field);
        messageField.setTypeface(Fonts.getFontStyle(getActivity(), "FORM"));
        messageField.setOnFocusChangeListener(focusChangeListener);

        sizeError = (TextView) root.findViewById(R.id.contact_us_size_error);
        sizeError.setTypeface(Fonts.getFont(getActivity(), "Default"));
        firstNameError = (TextView) root.findViewById(R.id.contact_us_first_name_error);
        firstNameError.setTypeface(Fonts.getFont(getActivity(), "Default"));
        surnameError = (TextView) root.findViewById(R.id.contact_us_surname_error);
        surnameError.setTypeface(Fonts.getFont(getActivity(), "Default"));
        emailError = (TextView) root.findViewById(R.id.contact_us_email_error);
        emailError.setTypeface(Fonts.getFont(getActivity(), "Default"));
        phoneError = (TextView) root.findViewById(R.id.contact_us_phone_error);
        phoneError.setTypeface(Fonts.getFont(getActivity(), "Default"));
        enquiryTypeError = (TextView) root.findViewById(R.id.contact_us_enquiry_error);
        enquiryTypeError.setTypeface(Fonts.getFont(getActivity(), "Default"));
        subjectError = (TextView) root.findViewById(R.id.contact_us_subject_error);
        subjectError.setTypeface(Fonts.getFont(getActivity(), "Default"));
        submitError = (TextView) root.findViewById(R.id.contact_us_submit_error);
        submitError.setTypeface(Fonts.getFont(getActivity(), "Default"));

        // For the Japanese language parameter, the first-name error text and then the field are
        // removed and re-inserted at child index 4 of the form layout. This moves the first-name
        // input to a different place in the form order; the final order depends on where the two
        // views sat in the layout before.
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            LinearLayout yourDetails = (LinearLayout) root.findViewById(R.id.contact_us_form);
            yourDetails.removeView(firstNameError);
            yourDetails.addView(firstNameError, 4);
            yourDetails.removeView(firstNameField);
            yourDetails.addView(firstNameField, 4);
        }

        TextView contactMeBy = (TextView) root.findViewById(R.id.contact_me_by);
        contactMeBy.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        TextView contactByPhoneText = (TextView) root.findViewById(R.id.contact_by_phone_text);
        contactByPhoneText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        TextView contactByEmailText = (TextView) root.findViewById(R.id.contact_by_email_text);
        contactByEmailText.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BUTTON"));

        root.findViewById(R.id.contact_me_by_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each contact-me-by row only sets the flag and redraws both radio images; nothing
                // is sent until submit.
                contactByPhone = true;
                updateToggleButtons();
            }
        });

        root.findViewById(R.id.contact_me_by_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactByPhone = false;
                updateToggleButtons();
            }
        });

        TextView submit = (TextView) root.findViewById(R.id.contact_us_submit_button);
        submit.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateForm runs every check and shows each error before it returns, so a false
                // result shows all the problems at once and sends nothing.
                if (validateForm()) {
                    performSubmit();
                }
            }
        });

        TextView required = (TextView) root.findViewById(R.id.contact_us_required);
        required.setTypeface(Fonts.getFont(getActivity(), "Default"));

        // Falls back to the product manager's selected product when no caller assigned one.
        if (product == null) {
            product = FenleRa.productManager.getSelectedProduct();
        }

        // For MY_STYLIST_ONLY products the subject gets a fixed string, and the enquiry spinner
        // gets a two-entry list whose index 0 is an empty placeholder. Selecting index 1 without
        // animation gets past the validateForm check that rejects position 0. Disabling and hiding
        // both views keeps the user from changing these values.
        if (product.getBuyableStatus() == BuyableStatus.MY_STYLIST_ONLY) {
            subjectField.setText(R.string.mystylist_subject);

            final List<String> enquiryTypeStrings2 = new ArrayList<>();
            enquiryTypeStrings2.add("");
            enquiryTypeStrings2.add(getString(R.string.mystylist_enquiry));
            CommonPickerAdapter enquirySpinnerAdapter2 = new CommonPickerAdapter(enquiryTypeStrings2, getActivity());
            enquirySpinner.setAdapter(enquirySpinnerAdapter2);
            enquirySpinner.setSelection(1, false);
            enquirySpinner.setEnabled(false);

            subjectField.setVisibility(View.GONE);
            enquirySpinner.setVisibility(View.GONE);
        }

        // Runs only after the product has been resolved above; the contact details come from the
        // config data manager.
        configureProduct();
        configureContactInformation(FenleRa.configDataManager.getContactInformation());

        final String email = preferences.getString("userID", "");
        if (!email.equals("")) {
            try {
                emailField.setText(URLDecoder.decode(email, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                emailField.setText(email.replace("%40", "@"));
                Timber.e(e);
            }
        }
    }

    /**
     * Fills the product summary (image, upper-cased designer name, name, price display value,
     * product code string) and then the size picker; does nothing if there is no view or no
     * product.
     */
    private void configureProduct() {
        View root = getView();
        if (root == null) return;
        if (product == null) return;

        ImageView productImage = (ImageView) root.findViewById(R.id.contact_us_product_image);
        // Picasso loads the image asynchronously from a URL that the product manager builds from
        // the product code.
        Picasso.with(getActivity()).load(FenleRa.productManager.getPrimaryImageUrl(product.getCode())).into(productImage);

        TextView designer = (TextView) root.findViewById(R.id.contact_us_designer_text);
        designer.setTypeface(Fonts.getFontStyle(getActivity(), "H5"));
        designer.setText(product.getDesignerName().toUpperCase());

        TextView productName = (TextView) root.findViewById(R.id.contact_us_product_text);
        productName.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
        productName.setText(product.getName());

        TextView price = (TextView) root.findViewById(R.id.contact_us_product_price);
        price.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
        price.setText(product.getPrice().getDisplayValue());

        TextView code = (TextView) root.findViewById(R.id.contact_us_product_code);
        code.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
        code.setText(FenleRa.productManager.getProductCodeString());

        Spinner sizeSpinner = (Spinner) root.findViewById(R.id.contact_us_size_spinner);
        initializeSizePicker(sizeSpinner);
    }

    /**
     * Has two modes. If exactly one size is in stock, its index in the full size list is found and
     * only that display name is shown in a disabled spinner. For example, sizes [S, M, L] with
     * only M in stock give position 1 and a single entry "M". This branch does not update the
     * selected size in the product manager. Otherwise every size, including out-of-stock ones, is
     * listed, and the spinner starts at the manager's selected size index.
     */
    private void initializeSizePicker(Spinner sizeSpinner) {
        final List<ProductSize> productSizes = product.getSizes();
        final List<ProductSize> productSizesInStock = FenleRa.productManager.productSizesInStock(product);

        if (productSizesInStock.size() == 1) {
            ProductSize size = productSizesInStock.get(0);
            int position = productSizes.indexOf(size);

            String[] display = new String[] {productSizes.get(position).getDisplayName()};
            ProductQuantityPickerAdapter adapter = new ProductQuantityPickerAdapter(display, getActivity(), true);
            sizeSpinner.setAdapter(adapter);
            sizeSpinner.setEnabled(false);
        } else {
            sizeSpinner.setAdapter(new ProductSizePickerAdapter(productSizes, getActivity(), 0));
            sizeSpinner.setSelection(FenleRa.productManager.getSelectedProductSizeIndex(), false);
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    ProductSize selectedSize = (ProductSize) adapterView.getItemAtPosition(position);
                    // The chosen size lives in the product manager, not in this fragment;
                    // validateForm and performSubmit read it back from there.
                    FenleRa.productManager.updateSelectedSize(selectedSize);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Redraws the pair of radio images from contactByPhone, so exactly one of the two is shown as
     * on.
     */
    private void updateToggleButtons() {
        View root = getView();
        if (root == null) return;

        ImageView phone = (ImageView) root.findViewById(R.id.contact_us_radio_button_phone);
        ImageView email = (ImageView) root.findViewById(R.id.contact_us_radio_button_email);

        if (contactByPhone) {
            phone.setImageResource(R.drawable.radio_button_on);
            email.setImageResource(R.drawable.radio_button_off);
        } else {
            phone.setImageResource(R.drawable.radio_button_off);
            email.setImageResource(R.drawable.radio_button_on);
        }
    }

    /**
     * Checks size, subject, phone, email, surname, first name and enquiry type in that order, and
     * does not stop at the first failure. Each failing text field gets the error background and
     * shows its error text; a passing field has both reset, so earlier errors clear on a retry.
     * Each failure also calls requestChildFocus on the error's parent, so the last failing check
     * in this order makes the final request.
     */
    private boolean validateForm() {
        boolean valid = true;

        // A null selected size in the product manager means no size has been chosen.
        if (FenleRa.productManager.getSelectedProductSize() == null) {
            sizeError.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            sizeError.setVisibility(View.GONE);
        }

        // Subject, surname and first name share the isAnyAlphaNumeric rule; phone and email each
        // use their own FormValidationManager check.
        if (FormValidationManager.isAnyAlphaNumeric(subjectField.getText().toString())) {
            subjectField.setBackgroundResource(R.drawable.background_form_field);
            subjectError.setVisibility(View.GONE);
        } else {
            subjectField.setBackgroundResource(R.drawable.background_form_field_error);
            subjectError.setVisibility(View.VISIBLE);
            subjectError.getParent().requestChildFocus(subjectError, subjectError);
            valid = false;
        }

        if (FormValidationManager.isPhoneNumber(phoneField.getText().toString())) {
            phoneField.setBackgroundResource(R.drawable.background_form_field);
            phoneError.setVisibility(View.GONE);
        } else {
            phoneField.setBackgroundResource(R.drawable.background_form_field_error);
            phoneError.setVisibility(View.VISIBLE);
            phoneError.getParent().requestChildFocus(phoneError, phoneError);
            valid = false;
        }

        if (FormValidationManager.isEmail(emailField.getText().toString())) {
            emailField.setBackgroundResource(R.drawable.background_form_field);
            emailError.setVisibility(View.GONE);
        } else {
            emailField.setBackgroundResource(R.drawable.background_form_field_error);
            emailError.setVisibility(View.VISIBLE);
            emailError.getParent().requestChildFocus(emailError, emailError);
            valid = false;
        }

        if (FormValidationManager.isAnyAlphaNumeric(surnameField.getText().toString())) {
            surnameField.setBackgroundResource(R.drawable.background_form_field);
            surnameError.setVisibility(View.GONE);
        } else {
            surnameField.setBackgroundResource(R.drawable.background_form_field_error);
            surnameError.setVisibility(View.VISIBLE);
            surnameError.getParent().requestChildFocus(surnameError, surnameError);
            valid = false;
        }

        if (FormValidationManager.isAnyAlphaNumeric(firstNameField.getText().toString())) {
            firstNameField.setBackgroundResource(R.drawable.background_form_field);
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameField.setBackgroundResource(R.drawable.background_form_field_error);
            firstNameError.setVisibility(View.VISIBLE);
            firstNameError.getParent().requestChildFocus(firstNameError, firstNameError);
            valid = false;
        }

        // Position 0 is the placeholder entry; any other position counts as a choice.
        if (enquirySpinner.getSelectedItemPosition() != 0) {
            enquiryTypeError.setVisibility(View.GONE);
        } else {
            enquiryTypeError.setVisibility(View.VISIBLE);
            enquiryTypeError.getParent().requestChildFocus(enquiryTypeError, enquiryTypeError);
            valid = false;
        }

        // The summary error near the submit button is shown whenever any single check failed.
        if (valid) {
            submitError.setVisibility(View.GONE);
        } else {
            submitError.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    /**
     * Takes the contact spannables built by the spannable string manager. Element 0 goes to the
     * first telephone, element 1 goes to the second telephone only when the configured second
     * number is non-empty, and the last element goes to the email. For example, a list of three
     * gives tel1 = [0], tel2 = [1] and email = [2]. An empty list stops the method right after
     * tel1's typeface is set.
     */
    private void configureContactInformation(ContactInformation cI) {
        View root = getView();
        if (root == null) return;
        final List<Spannable> spannables = FenleRa.spannableStringManager.contactInformationSpannables(cI);
        final TextView telephoneOne = (TextView) root.findViewById(R.id.contact_us_tel_1);
        telephoneOne.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
        if (spannables.isEmpty()) {
            return;
        }

        telephoneOne.setText(spannables.get(0));
        telephoneOne.setOnClickListener(clickedView -> {
            // The tap turns the displayed text into a tel URL through URLUtil and passes it to
            // ACTION_DIAL, which opens the dialer with the number filled in rather than placing
            // the call.
            String telUrl = URLUtil.contactTelUrl(telephoneOne.getText().toString());
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
            startActivity(intent);
        });

        TextView telephoneTwo = (TextView) root.findViewById(R.id.contact_us_tel_2);
        telephoneTwo.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH"));
        // This listener is attached even when no second number is set, in which case the view
        // keeps its layout text.
        telephoneTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telUrl = URLUtil.contactTelUrl(telephoneTwo.getText().toString());
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
                startActivity(intent);
            }
        });

        if (FenleRa.configDataManager.getContactInformation().getTelephoneNumber2() != null &&
                !FenleRa.configDataManager.getContactInformation().getTelephoneNumber2().isEmpty() &&
                spannables.size() >= 1) {
            telephoneTwo.setText(spannables.get(1));
        }

        TextView email = (TextView) root.findViewById(R.id.contact_us_email);
        email.setTypeface(Fonts.getFontStyle(getActivity(), "PARAGRAPH_BOLD"));
        email.setText(spannables.get(spannables.size() - 1));
    }

    /**
     * Reads the form into local values, builds the field map and enqueues an asynchronous call;
     * the outcome is handled only in the callback. The subject gets a fixed suffix, so "Order
     * question" is sent as "Order question - Android App". The full name joins first name and
     * surname with one space, so "Ana" and "Lee" give "Ana Lee", and each part is also sent on its
     * own.
     */
    private void performSubmit() {
        final String sku = product.getCode();
        final String subject = subjectField.getText().toString() + " - Android App";
        final String email = emailField.getText().toString();
        final String phone = phoneField.getText().toString();
        final String name = firstNameField.getText().toString() + " " + surnameField.getText().toString();
        final String firstName = firstNameField.getText().toString();
        final String lastName = surnameField.getText().toString();
        final String enquiryType = (String) enquirySpinner.getSelectedItem();
        // Sends the country's display name, not its ISO code.
        final String country = ((Country) countrySpinner.getSelectedItem()).getName();
        final String message = messageField.getText().toString();
        // The contact preference is sent by putting "1" under one of two field keys; the other key
        // is left out of the map.
        final String contactByKey = contactByPhone ? "00Nb0000009kl9v" : "00Nb0000009klA0";
        final ProductSize productSize = FenleRa.productManager.getSelectedProductSize();
        // An empty string stands in when no size is selected; validateForm has already rejected
        // that case before a normal submit.
        final String size = productSize != null ? productSize.getDisplayName() : "";

        // Field keys and fixed values are sent as written here; the message text goes under both
        // "description" and a second key, and the preferred language comes from the user state.
        final Map<String, String> fields = new HashMap<>();
        fields.put("encoding", "UTF-8");
        fields.put("callback", "jQuery1830420122676063329_1455561478083");
        fields.put("orgid", "YOUR_SALESFORCE_ORG_ID");
        // The sku is appended directly after "/products/". For example, sku "123" gives BASE_URL +
        // "/products/123?showThankyou=true".
        fields.put("retURL", Constants.BASE_URL + "/products/" + sku + "?showThankyou=true");
        fields.put("origin", "App");
        fields.put("recordType", "012b0000000Tmbo");
        fields.put("reason", "product");
        fields.put("00Nb00000094z0T", enquiryType);
        fields.put("Product_Number_Web__c", sku);
        fields.put("00Nb00000049KPW", name);
        fields.put("00Nb0000009kl9q", size);
        fields.put("name", firstName);
        fields.put("last-name", lastName);
        fields.put("email", email);
        fields.put("phone", phone);
        fields.put("00Nb0000009klAA", country);
        fields.put("subject", subject);
        fields.put("description", message);
        fields.put("00Nb0000004inZ8", message);
        fields.put(contactByKey, "1");
        fields.put("submit", "Submit");
        fields.put("_", "1455561579999");
        fields.put("Preferred_Language__c", FashionStore.getState().getUserState().getLanguageParameter());

        final Call<ResponseBody> call = salesForceService.contactUs(fields);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Only a successful status leads to the thank-you view; the form stays filled
                    // in otherwise, so the user can submit again.
                    showThankYou();
                } else {
                    // A non-successful status passes its HTTP code, together with the fixed
                    // argument 4, to the server error popup.
                    MatchesErrorPopup.showServerError(response.code(), 4);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as no connection or an exception, go to the network
                // error popup and are logged.
                MatchesErrorPopup.showNetworkError(t);
                Timber.e(t);
            }
        });

        // Hides the soft keyboard through the root view's window token; this runs right after
        // enqueuing, without waiting for the response.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Replaces the form with the thank-you view and sets its two fonts. It returns without change
     * if the view is gone, for example when the response arrives after the overlay's view has been
     * destroyed.
     */
    private void showThankYou() {
        View root = getView();
        if (root == null) return;
        View form = root.findViewById(R.id.contact_us_form);
        View thankYou = root.findViewById(R.id.contact_us_thank_you_view);

        TextView thankYouA = (TextView) root.findViewById(R.id.contact_us_thank_you);
        TextView thankYouB = (TextView) root.findViewById(R.id.contact_us_submitted);

        thankYouA.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
        thankYouB.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));

        form.setVisibility(View.GONE);
        thankYou.setVisibility(View.VISIBLE);
    }
}
