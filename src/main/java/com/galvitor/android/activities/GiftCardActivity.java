/*
 * Shows a gift-card page: it fetches gift-card products for the user's purchase currency, drops
 * incomplete entries and repeated names, sorts them by price, and loads them into the denomination
 * spinner and image pager. The views are bound before the request is sent, because the response
 * callback fills views that must already be set. Choosing a spinner item stores the chosen product
 * and clears the selection error. Add-to-bag checks for a selection, shows a progress indicator
 * and passes the product's first variant and the message to the transaction manager. A later
 * bag-updated event for that same variant hides the indicator and relabels the button.
 */
package com.galvitor.android.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.BagUpdatedEvent;
import com.galvitor.android.managers.ShareManager;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.views.common.CommonPickerAdapter;
import com.galvitor.android.views.productdetail.GiftCardPickerAdapter;
import com.galvitor.android.views.productdetail.ProductGalleryPagerAdapter;
import com.galvitor.android.views.productdetail.ZoomGalleryAdapter;
import com.galvitor.android.views.widget.CirclePageIndicator;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.GalleryImage;
import com.galvitor.core.models.GalleryImageMap;
import com.galvitor.core.models.Product;
import com.galvitor.core.models.ProductVariant;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.tracking.AddSource;
import com.galvitor.managers.TransactionManagerInterface;
import com.galvitor.redux.FashionStore;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GiftCardActivity extends MFAbstractActivity {

    // Maximum length of the gift card message
    private static final int MAX_TEXT_LEN = 250;

    /**
     * Resolved from Koin when the activity instance is constructed, before onCreate runs.
     */
    private final TransactionManagerInterface transactionManager = KoinJavaComponent.get(TransactionManagerInterface.class);

    /**
     * Null until the first successful response. Each successful response replaces it with a new
     * filtered and sorted list.
     */
    private List<Product> giftCardProducts;
    /**
     * Set only by the spinner listener. It stays null while the placeholder adapter is shown or
     * when the chosen item is null.
     */
    private Product selectedGiftCard;
    private Spinner denominationSpinner;
    private TextView selectErrorText;
    private TextView addToBag;
    private EditText messageField;
    private ImageView zoomImage;
    private CirclePageIndicator pageIndicator;
    private ViewPager pager;
    private TextView messageErrorText;
    private TextView messageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        // rootView is inherited from the base activity and is assigned here to the scroll
        // container.
        rootView = findViewById(R.id.scroll_view);

        // configureView must run first, because the callback started by loadProduct uses the
        // spinner, pager and indicator fields it assigns.
        configureView();
        loadProduct();
    }

    private void configureView() {
        TextView heading = findViewById(R.id.gc_heading_text);
        heading.setTypeface(Fonts.getFont(this, "chronicle_disp_bold"));

        TextView description = findViewById(R.id.gc_description_text);
        description.setTypeface(Fonts.getFont(this, "Serif"));

        denominationSpinner = findViewById(R.id.gc_denomination_spinner);
        List<String> items = new ArrayList<>();
        // A single prompt entry fills the spinner until products arrive. No selection listener
        // exists yet, so this entry can never become selectedGiftCard.
        items.add(getString(R.string.gc_denomination_select));
        denominationSpinner.setAdapter(new CommonPickerAdapter(items, this));

        addToBag = findViewById(R.id.pdp_add_to_bag_button);
        addToBag.setTypeface(Fonts.getFont(this, "Default-Bold"));
        addToBag.setOnClickListener(v -> doAddToBag());

        TextView termsLink = findViewById(R.id.gc_terms_link);
        termsLink.setTypeface(Fonts.getFont(this, "Default"));
        termsLink.setOnClickListener(v -> startActivity(FenleRa.navigationManager.createNavigationLink(this, "/tandcs")));

        messageCount = findViewById(R.id.gc_message_count_text);
        messageCount.setTypeface(Fonts.getFont(this, "Default"));

        messageField = findViewById(R.id.gc_message_field);
        messageField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length filter caps s.length() at MAX_TEXT_LEN, so the count handed on ranges
                // from 0 to 250.
                updateMessageCharCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only the Done action hides the keyboard and consumes the event. Returning false for any
        // other action leaves it to the default handling.
        messageField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        });
        messageField.setTypeface(Fonts.getFont(this, "chronicle_disp_roman"));
        // Input past 250 characters is truncated, pasted text included.
        messageField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXT_LEN)});
        // Seeds the counter so it reads 250 remaining before any typing. Passing 0 leaves the
        // message error visibility unchanged.
        updateMessageCharCount(0);

        selectErrorText = findViewById(R.id.gc_select_error);
        selectErrorText.setTypeface(Fonts.getFont(this, "Default"));

        messageErrorText = findViewById(R.id.gc_message_error);
        messageErrorText.setTypeface(Fonts.getFont(this, "Default"));

        TextView priceText = findViewById(R.id.gc_price_text);
        priceText.setTypeface(Fonts.getFont(this, "Serif"));

        Country country = FenleRa.configDataManager.getCountryForCode(FashionStore.getState().getUserState().getCountry().getIsoCode());
        // The price note is shown only for EU countries and the ISO codes HKG and MAC. If the
        // lookup returns null, the note keeps the visibility set in the layout.
        if (country != null && (country.isEu() || country.getIsoCode().equals("HKG") || country.getIsoCode().equals("MAC"))) {
            priceText.setVisibility(View.VISIBLE);
        }

        pager = findViewById(R.id.image_gallery_pager);
        pageIndicator = findViewById(R.id.page_indicator);
        zoomImage = findViewById(R.id.pdp_gallery_overlay_zoom_view);
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }

    private void sortProducts() {
        // Sorts ascending by price value. validGiftCardProduct has already rejected products whose
        // price or value is null, and the comparator reads both.
        Collections.sort(giftCardProducts, (o1, o2) -> o1.getPrice().getValue().compareTo(o2.getPrice().getValue()));
    }

    private void configureProducts() {
        // Replaces the placeholder adapter, so from this point spinner items are Product
        // instances.
        denominationSpinner.setAdapter(new GiftCardPickerAdapter(giftCardProducts, this));
        denominationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // A null item clears the selection. updateSelectedProductDisplay then leaves any
                // error state as it was.
                if (item == null) {
                    selectedGiftCard = null;
                } else {
                    selectedGiftCard = (Product) item;
                }

                updateSelectedProductDisplay();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ProductGalleryPagerAdapter adapter = new ProductGalleryPagerAdapter(3, this, ZoomGalleryAdapter.GalleryType.giftcard);
        adapter.setIsEnabled(true);
        pager.setAdapter(adapter);
        pageIndicator.setViewPager(pager);

        // Steps forward and wraps around. With 3 pages, a tap on page index 2 jumps to index 0
        // without animation. Each tap also hides the zoom overlay.
        findViewById(R.id.pdp_arrow_right).setOnClickListener(v -> {
            zoomImage.setVisibility(View.INVISIBLE);
            if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                pager.setCurrentItem(0, false);
            }
        });
        // Steps backward; from index 0 it jumps to the last page without animation.
        findViewById(R.id.pdp_arrow_left).setOnClickListener(v -> {
            zoomImage.setVisibility(View.INVISIBLE);
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            } else {
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            }
        });
    }

    private void doAddToBag() {
        boolean valid = validate();
        if (valid) {
            // A valid selection is guaranteed to have at least one variant, because
            // validGiftCardProduct rejects empty variant lists. The progress indicator shown here
            // is hidden only by onBagUpdated.
            ProductVariant variant = selectedGiftCard.getVariants().get(0);
            ProgressBar activityIndicator = findViewById(R.id.pdp_add_to_bag_activity_indicator);
            activityIndicator.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            activityIndicator.setVisibility(View.VISIBLE);
            transactionManager.addToCart(variant.getCode(),
                    selectedGiftCard.getBaseCode(),
                    selectedGiftCard.getPrice().getFormattedWasPrice(),
                    messageField.getText().toString(),
                    AddSource.GIFT_CARD
            );
        }
    }

    /**
     * Validity depends only on whether a denomination is chosen. If not, the error text and error
     * background are shown.
     */
    private boolean validate() {
        boolean valid = true;

        if (selectedGiftCard == null) {
            valid = false;
            selectErrorText.setVisibility(View.VISIBLE);
            denominationSpinner.setBackgroundResource(R.drawable.background_form_field_error);
        }

        return valid;
    }

    /**
     * Only clears the selection error once a product is chosen. The error itself is raised only in
     * validate.
     */
    private void updateSelectedProductDisplay() {
        if (selectedGiftCard != null) {
            selectErrorText.setVisibility(View.GONE);
            denominationSpinner.setBackgroundResource(R.drawable.background_form_field);
        }
    }

    /**
     * Any non-empty message hides the message error. For example, 40 characters typed sets remain
     * to 250 - 40 = 210.
     */
    private void updateMessageCharCount(int current) {
        if (current > 0) {
            messageErrorText.setVisibility(View.GONE);
        }
        int remain = MAX_TEXT_LEN - current;
        messageCount.setText(getString(R.string.gc_remaining, remain));
    }

    private void loadProduct() {
        // Gift-card products are requested for the purchase currency in the store's user state.
        String currency = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
        MFService.getService().getGiftCardProducts(currency).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // A non-success status or a null body changes nothing, so the spinner keeps its
                // placeholder.
                if (response.isSuccessful() && response.body() != null) {
                    giftCardProducts = new ArrayList<>();

                    for (Product giftCard : response.body()) {
                        // Incomplete products are skipped, and products are de-duplicated by name.
                        // The first one in response order is kept.
                        if (validGiftCardProduct(giftCard) && !contains(giftCardProducts, giftCard)) {
                            giftCardProducts.add(giftCard);
                        }
                    }

                    sortProducts();
                    configureProducts();
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // A failure is only logged; the page stays in its placeholder state.
                Timber.e(t);
            }
        });
    }

    @Subscribe
    public void onBagUpdated(BagUpdatedEvent event) {
        // Compares against the first variant's code, the same code sent to addToCart. Events for
        // other products, or events arriving before a selection, are ignored.
        if (event.getProductCode() != null && selectedGiftCard != null && event.getProductCode().equals(selectedGiftCard.getVariants().get(0).getCode())) {
            ProgressBar activityIndicator = findViewById(R.id.pdp_add_to_bag_activity_indicator);
            activityIndicator.setVisibility(View.INVISIBLE);
            addToBag.setText(R.string.pdp_added_to_bag);
        }
    }

    private void shareFacebook() {
        // Each share method builds the same gift-card page URL from Constants.BASE_URL and hands
        // it to ShareManager.
        String url = Constants.BASE_URL + "/gift-cards/giftcard";
        ShareManager.shareFacebook(this, url);
    }

    private void shareTwitter() {
        String url = Constants.BASE_URL + "/gift-cards/giftcard";
        ShareManager.shareTwitter(this, "Gift Card", url);
    }

    private void sharePinterest() {
        String url = Constants.BASE_URL + "/gift-cards/giftcard";
        String image = "";
        String description = "Gift Card";
        ShareManager.sharePinterest(this, image, description, url);
    }

    private void shareGooglePlus() {
        String url = Constants.BASE_URL + "/gift-cards/giftcard";
        ShareManager.shareGooglePlus(this, url);
    }

    /**
     * Builds three gallery entries, for i = 1 to 3. Each URL varies by purchase currency and
     * index, and the same image object serves as both the large and the zoom image.
     */
    private List<GalleryImageMap> createGallery() {
        String currency = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
        List<GalleryImageMap> gallery = new ArrayList<>();

        for (int i = 1; i < 4; i++) {
            GalleryImage image = new GalleryImage();
            image.setUrl("//assets.galvitor.com/content/mf/webassets/gift-card-ph/images/" + currency + "/zoom-image-" + i + ".jpg");

            GalleryImageMap map = new GalleryImageMap();
            map.setLarge(image);
            map.setZoom(image);

            gallery.add(map);
        }

        return gallery;
    }

    /**
     * Rejects products missing a name, a price, a price value or any variant, and logs the product
     * code. The log shows "null" when the code is absent.
     */
    private boolean validGiftCardProduct(Product giftCard) {
        if (giftCard.getName() == null ||
                giftCard.getPrice() == null ||
                giftCard.getPrice().getValue() == null ||
                giftCard.getVariants() == null ||
                giftCard.getVariants().isEmpty()) {
            Timber.e("Issue with Gift Card data. Code: %s", giftCard.getCode() != null ? giftCard.getCode() : "null");
            return false;
        }
        return true;
    }

    /**
     * A linear scan by name, so building the list is quadratic in its length. Names are non-null
     * here, because only validated products are added and the target is validated first.
     */
    private boolean contains(List<Product> products, Product target) {
        for (Product product : products) {
            if (product.getName().equals(target.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A touch that starts outside the focused EditText clears its focus and hides the keyboard.
     * The event is always passed on to super, so the touch still reaches the view under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Compares the raw touch coordinates against the field's global visible rectangle,
                // cast to int.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
