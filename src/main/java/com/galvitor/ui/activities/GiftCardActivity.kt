/*
 * Screen for choosing a gift card denomination, writing an optional message of up to 250
 * characters and adding the card to the bag. onCreate wires every view in configureView with a
 * one-item placeholder picker, then loadProduct fetches the cards for the user's purchase currency
 * in a coroutine and configureProducts swaps in the real adapter and selection listener. The
 * chosen product is held in selectedGiftCard, which validate, doAddToBag and onBagUpdated all
 * read. doAddToBag shows a progress indicator that stays until a BagUpdatedEvent arrives for the
 * same variant code that was sent to addToCart.
 */
package com.galvitor.ui.activities

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionState
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.api.services.MFService
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.models.listings.Product
import com.galvitor.data.models.tracking.AddSource
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.events.BagUpdatedEvent
import com.galvitor.domain.managers.ConfigDataManagerInterface
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.managers.TransactionManagerInterface
import com.galvitor.domain.managers.openTerms
import com.galvitor.ui.config.Fonts
import com.galvitor.ui.dialogs.ErrorPopup
import com.galvitor.ui.utilities.SimpleTextWatcher
import com.galvitor.ui.utilities.hideKeyboard
import com.galvitor.ui.utilities.setHtml
import com.galvitor.ui.views.common.CommonPickerAdapter
import com.galvitor.ui.views.productdetail.GalleryImageView
import com.galvitor.ui.views.productdetail.GiftCardPickerAdapter
import com.galvitor.utils.parseInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import com.squareup.otto.Subscribe
import org.koin.android.ext.android.inject

class GiftCardActivity : MFAbstractActivity() {

    /**
     * Holds only the placeholder prompt until loadProduct succeeds and configureProducts replaces
     * its adapter.
     */
    private lateinit var denominationSpinner: Spinner
    private lateinit var addToBag: TextView
    private lateinit var messageCount: TextView
    private lateinit var messageField: EditText
    private lateinit var selectErrorText: TextView
    private lateinit var messageErrorText: TextView
    private lateinit var cardImage: GalleryImageView
    /**
     * Stays null until the loaded picker reports a selection; validate blocks adding to the bag
     * while it is null.
     */
    private var selectedGiftCard: Product? = null
    /**
     * Assigned only when the fetch in loadProduct succeeds, so configureProducts must not run
     * before that.
     */
    private lateinit var giftCardProducts: List<Product>

    private val transactionManager: TransactionManagerInterface by inject()
    private val navigationManager: NavigationManager by inject()
    private val configDataManager: ConfigDataManagerInterface by inject()
    private val apiService: MFService by inject()
    /**
     * Read once when the activity is constructed; currency, country and language are all taken
     * from this snapshot.
     */
    private val fashionState: FashionState = FashionStore.state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gift_card)

        rootView = findViewById(R.id.scroll_view)

        configureView()

        // Must follow configureView, because configureProducts uses denominationSpinner, which is
        // assigned there.
        loadProduct()
    }

    private fun configureProducts() {
        denominationSpinner.adapter = GiftCardPickerAdapter(giftCardProducts, this)
        denominationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(view: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The safe cast yields null for any item that is not a Product, and
                // updateSelectedProductDisplay then leaves the error state untouched.
                selectedGiftCard = parent.getItemAtPosition(position) as? Product
                updateSelectedProductDisplay()
            }
        }
    }

    private fun configureView() {
        findViewById<TextView>(R.id.gc_heading_text).typeface = Fonts.getFont(this, "chronicle_disp_bold")
        findViewById<TextView>(R.id.gc_description_text).typeface = Fonts.getFont(this, "Serif")
        denominationSpinner = findViewById(R.id.gc_denomination_spinner)
        // A single prompt entry with no selection listener, so nothing chosen here can set
        // selectedGiftCard.
        denominationSpinner.adapter = CommonPickerAdapter(listOf(getString(R.string.gc_denomination_select)), this)

        addToBag = findViewById(R.id.pdp_add_to_bag_button)
        addToBag.typeface = Fonts.getFont(this, "Default-Bold")
        addToBag.setOnClickListener { doAddToBag() }

        findViewById<TextView>(R.id.gc_terms_link).run {
            typeface = Fonts.getFont(this@GiftCardActivity, "Default")
            setHtml(R.string.gc_terms_link)
            setOnClickListener { navigationManager.openTerms(this@GiftCardActivity, fashionState.userState.language) }
        }

        messageCount = findViewById(R.id.gc_message_count_text)
        messageCount.typeface = Fonts.getFont(this, "Default")
        messageField = findViewById(R.id.gc_message_field)
        messageField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateMessageCharCount(s?.length ?: 0)
            }
        })
        // Done hides the keyboard and returns true to consume the action; any other action returns
        // false so default handling still runs.
        messageField.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    v.hideKeyboard()
                    true
                }
                else -> false
            }
        }
        messageField.typeface = Fonts.getFont(this, "chronicle_disp_roman")
        // The 250 limit must stay equal to the 250 in updateMessageCharCount, or the remaining
        // count will be wrong.
        messageField.filters = arrayOf(InputFilter.LengthFilter(250))
        // Shows the starting count of 250 remaining before any typing.
        updateMessageCharCount(0)
        selectErrorText = findViewById(R.id.gc_select_error)
        selectErrorText.typeface = Fonts.getFont(this, "Default")
        messageErrorText = findViewById(R.id.gc_message_error)
        messageErrorText.typeface = Fonts.getFont(this, "Default")
        val priceText = findViewById<TextView>(R.id.gc_price_text)
        priceText.typeface = Fonts.getFont(this, "Serif")
        // The price text is shown only for EU countries or the two listed ISO codes and hidden
        // otherwise; if the country lookup returns null, the layout's default visibility is kept.
        configDataManager.getCountryForCode(fashionState.userState.country.isoCode)?.let { countryModel ->
            priceText.visibility = if (countryModel.isEu || countryModel.isoCode == "HKG" || countryModel.isoCode == "MAC") View.VISIBLE else View.GONE
        }

        cardImage = findViewById(R.id.cardImage);
        // The image path contains the purchase currency code, so each currency loads its own card
        // image.
        cardImage.setUrl(getImgUrl())
    }

    private fun doAddToBag() {
        if (!validate()) return
        // Repeats the null check so that the !! uses below can rely on a selection.
        selectedGiftCard ?: return
        try {

            // Only the first variant is used; an empty list throws, and the catch below logs it
            // and shows an error popup.
            val variant = selectedGiftCard!!.variantOptions?.firstOrNull()
                    ?: throw IllegalAccessException("Variant not found")
            val progressBar = findViewById<ProgressBar>(R.id.pdp_add_to_bag_activity_indicator)
            progressBar.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
            // Stays visible until onBagUpdated hides it for the matching variant code.
            progressBar.visibility = View.VISIBLE
            transactionManager.addToCart(variant.code, selectedGiftCard!!.code, null, messageField.text.toString(), AddSource.GIFT_CARD)

        } catch (e: Exception) {
            MLog.log(e)
            ErrorPopup(this).showError(e)
        }
    }


    /**
     * On a touch down outside the focused EditText's on-screen bounds, clears its focus and hides
     * the keyboard. For example, tapping the picker while typing a message closes the keyboard.
     * The event is always passed on to super, so the tapped view still receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            (currentFocus as? EditText)?.let { view ->
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    view.hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun getImgUrl(): String {
        return "https://assets.storefront.example/content/store/webassets/gift-card-ph/images/" + fashionState.userState.purchaseCurrency.isoCode + "/zoom-image-1.jpg"
    }

    /**
     * Rejects cards with an empty name or no variants and logs each rejection; doAddToBag depends
     * on at least one variant being present.
     */
    private fun Product.isValidGiftCard() : Boolean {
        when {
            name.isEmpty() -> return false.also {
                MLog.e { "Issue with Gift Card data: $this)" }
            }
            variantOptions.isNullOrEmpty() -> return false.also {
                MLog.e { "Issue with Gift Card data: $this)" }
            }
            else -> return true
        }
    }

    /**
     * The currency is read before launch; the coroutine is tied to lifecycleScope, and
     * CancellationException is rethrown so that cancellation is not reported as an error popup.
     */
    private fun loadProduct() {
        val currencyCode = fashionState.userState.purchaseCurrency.isoCode
        lifecycleScope.launch {
            try {
                // Filters out invalid cards, keeps only the first card for each name, and orders
                // the rest by name.parseInt(); with names "100", "50", "50", one "50" is dropped
                // and the order follows the parsed values, not string order.
                giftCardProducts = apiService.getGiftCardProducts(currencyCode)
                        .filter { it.isValidGiftCard() }
                        .distinctBy { it.name }
                        .sortedBy { it.name.parseInt() }

                configureProducts()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                MLog.log(e)

                ErrorPopup(this@GiftCardActivity).showError(e)
            }
        }
    }

    /**
     * For example, a 40-character message gives 250 - 40 = 210 remaining; any non-empty text also
     * hides the message error.
     */
    private fun updateMessageCharCount(length: Int) {
        if (length > 0) messageErrorText.visibility = View.GONE
        val remainingCount = 250 - length
        messageCount.text = getString(R.string.gc_remaining, remainingCount)
    }

    /**
     * Clears the error styling that validate applies once a card is selected.
     */
    private fun updateSelectedProductDisplay() {
        selectedGiftCard?.let {
            selectErrorText.visibility = View.GONE
            denominationSpinner.setBackgroundResource(R.drawable.background_form_field)
        }
    }

    /**
     * Checks only that a denomination is chosen; the message is not required.
     */
    private fun validate(): Boolean {
        var success = true
        if (selectedGiftCard == null) {
            success = false
            selectErrorText.visibility = View.VISIBLE
            denominationSpinner.setBackgroundResource(R.drawable.background_form_field_error)
        }

        return success
    }

    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }

    @Subscribe
    fun onBagUpdated(event: BagUpdatedEvent) {
        // The local copy gives a stable non-null value for the comparison below.
        val selectedGiftCard = selectedGiftCard ?: return
        // Compares against the same first-variant code that doAddToBag sends, so bag updates for
        // other products leave the indicator running.
        if (event.productCode == selectedGiftCard.variantOptions?.getOrNull(0)?.code) {
            findViewById<ProgressBar>(R.id.pdp_add_to_bag_activity_indicator).visibility = View.INVISIBLE
            addToBag.setText(R.string.pdp_added_to_bag)
        }
    }

}
