/*
 * Shows one product's detail page. A Koin-provided view model publishes the product code, the
 * loaded product and errors as LiveData, and onCreate registers its observers before calling
 * loadProduct. While the full product loads, a matching listing summary can fill the header and a
 * disabled gallery. onProductLoaded then rebinds everything from the real product, forwards it to
 * the sub-fragments and opens the first visible section. Otto subscribers handle designer, product
 * and category navigation and keep the collapsible sections acting like an accordion, and going
 * back dispatches the results page to the store.
 */
package com.galvitor.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.listing.SetCurrentResultsPage
import com.galvitor.android.modules.redux.listing.SetDesignerCode
import com.galvitor.data.models.Designer
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.models.listings.Product
import com.galvitor.data.models.listings.hasValidPrice
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.events.CollapsibleFragmentExpandedEvent
import com.galvitor.domain.events.DesignerSelectedEvent
import com.galvitor.domain.events.MatchesBus
import com.galvitor.domain.events.ProductCategorySelectedEvent
import com.galvitor.domain.events.ProductSelectedEvent
import com.galvitor.domain.managers.DesignersManager
import com.galvitor.domain.managers.NavigationManager
import com.galvitor.domain.managers.ProductListingManager
import com.galvitor.domain.managers.ProductManager
import com.galvitor.domain.managers.SpannableStringManagerInterface
import com.galvitor.ui.config.Fonts
import com.galvitor.ui.dialogs.ErrorPopup
import com.galvitor.ui.listings.viewmodel.ProductDetailsViewModel
import com.galvitor.ui.tracking.ScreenEvent
import com.galvitor.ui.tracking.featuretrackers.ProductTracker
import com.galvitor.ui.utilities.getDisplayWidthPx
import com.galvitor.ui.views.common.CollapsibleFragment
import com.galvitor.ui.views.productdetail.ProductGalleryPagerAdapter
import com.galvitor.ui.views.widget.CirclePageIndicator
import com.squareup.otto.Subscribe
import org.koin.java.KoinJavaComponent
class ProductDetailActivity: MFAbstractActivity() {

    private val viewModel: ProductDetailsViewModel = KoinJavaComponent.get(ProductDetailsViewModel::class.java)
    private val productListingManager: ProductListingManager = KoinJavaComponent.get(ProductListingManager::class.java)
    private val fashionStore: FashionStore = KoinJavaComponent.get(FashionStore::class.java)
    private val spannableStringManager: SpannableStringManagerInterface = KoinJavaComponent.get(SpannableStringManagerInterface::class.java)
    private val navigationManager: NavigationManager = KoinJavaComponent.get(NavigationManager::class.java)
    private val designersManager: DesignersManager = KoinJavaComponent.get(DesignersManager::class.java)
    private val productManager: ProductManager = KoinJavaComponent.get(ProductManager::class.java)
    private val productTracker: ProductTracker = KoinJavaComponent.get(ProductTracker::class.java)

    /**
     * Evaluated once: with intent extras it is the "product-page" value, or 1 if that key is
     * absent; with no extras at all it is 0. onBackPressed dispatches it.
     */
    private val resultsPage by lazy {
        intent?.extras?.getInt("product-page", 1) ?: 0
    }

    private lateinit var pager: ViewPager
    private lateinit var pageIndicator: CirclePageIndicator
    private lateinit var videoButton: TextView
    /**
     * Gallery position returned by the zoom gallery. The bind methods add it to their starting
     * offset, so a rebind keeps the chosen image.
     */
    private var position = 0

    companion object {
        /**
         * Request code matched in onActivityResult, where the result code of that request is read
         * as a gallery position.
         */
        const val ZOOM_GALLERY_ID = 543
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_detail)

        // Each code the view model publishes is tracked as both a product view and a screen event.
        viewModel.productCode.observe(this) {
            productTracker.trackView(it)

            trackScreen(ScreenEvent.ProductDetail(it))
        }

        viewModel.product.observe(this) {
            onProductLoaded(it)
        }
        // The observers above are registered first, so a product or code published by this call
        // reaches them.
        viewModel.loadProduct(passedProductCode, this.getDisplayWidthPx())
        this.rootView = findViewById<NestedScrollView>(R.id.scroll_view)

        pager = findViewById<ViewPager>(R.id.image_gallery_pager)
        pageIndicator = findViewById<View>(R.id.page_indicator) as CirclePageIndicator

        videoButton = findViewById<TextView>(R.id.video_button)
        videoButton.setTypeface(Fonts.getFontStyle(this, "INLINE"))
        // Hidden until a loaded product reports a video; taps are ignored while an overlay is
        // active.
        videoButton.visibility = View.INVISIBLE
        videoButton.setOnClickListener {
            if (!getIsOverlayActive()) {
                presentVideo()
            }
        }

        // Prefills the page from the listing summary only when its code matches this product, so
        // the user sees something before the full product arrives.
        productListingManager.getSummary()?.apply {
            if (this.code == thisProductCode) {
                bindProduct(code, slug, designer, name, gallerySize)
            }
        }

        // On a load error the popup's callback runs onBackPressed, which leaves the page and still
        // dispatches the results page.
        viewModel.error.observe(this) {
            ErrorPopup(this).showError(it) { onBackPressed() }
        }
    }

    /**
     * Only sections whose view is VISIBLE are considered, so a description section hidden by
     * onProductLoaded is skipped and the next one opens.
     */
    private fun expandFirstSection() {
        supportFragmentManager.fragments.filterIsInstance(CollapsibleFragment::class.java)
                .firstOrNull { it.view?.visibility == View.VISIBLE }?.let {
            it.setCollapsed(false)
        }
    }

    /**
     * Binds the summary data; slug null becomes empty, which bindSlug hides.
     */
    private fun bindProduct(productCode: String, slug: String?, designer: String, name: String?, gallerySize: Int) {
        bindSlug(slug ?: "")
        bindDesigner(designer)
        bindProductName(name)

        val adapter = ProductGalleryPagerAdapter(gallerySize, this).apply {
            setProductCode(productCode)
            // Disabled here because only the summary is known; onProductLoaded replaces this
            // adapter with an enabled one.
            setIsEnabled(false)
        }

        pager!!.adapter = adapter
        pageIndicator!!.setViewPager(pager)
        // Start far into the looping gallery so swiping left works from the beginning.
        pager!!.setCurrentItem(position + 10 * adapter.displayCount, false)

        findViewById<View>(R.id.pdp_arrow_right).setOnClickListener { onRightArrowClick() }

        findViewById<View>(R.id.pdp_arrow_left).setOnClickListener { onLeftArrowClick() }
    }

    /**
     * Product code passed in the launching intent, or null if there are no extras.
     */
    private val passedProductCode: String?
        get() {
            return intent?.extras?.getString("product-code")
        }

    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }

    @Subscribe
    fun onDesignerSelected(event: DesignerSelectedEvent) {
        val designerUrl = event.designer.url
        var designerCode = event.designer.code

        // A designer found locally by name overrides the event's code, for both the intent extra
        // and the store action.
        val localDesigner = designersManager.getDesignerForName(event.designer.getName())
        if (localDesigner != null) {
            designerCode = localDesigner.code
        }

        val link = navigationManager.createNavigationLink(this, designerUrl)
        // If no link can be built, the extra is skipped and no activity is started.
        link?.putExtra("designer-code", designerCode)
        dispatch?.invoke(SetDesignerCode(designerCode))
        link?.let { startActivity(it) }
    }

    /**
     * Ignores a selection of the product already held by ProductManager, so selecting the current
     * product opens no new page.
     */
    @Subscribe
    fun onProductSelected(event: ProductSelectedEvent) {
        if (productManager.selectedProduct != null
                && event.productCode == (productManager.selectedProduct?.code ?: "")) {
            return
        }
        startActivity(navigationManager.createProductLink(this, event.productCode))
    }

    @Subscribe
    fun onProductCategorySelected(event: ProductCategorySelectedEvent) {
        val link = navigationManager.createNavigationLink(this, event.category.url)
        startActivity(link)
    }

    /**
     * Collapses each of the description, details and size-and-fit sections that did not send the
     * event, leaving the sender open.
     */
    @Subscribe
    fun onCollapsibleFragmentExpanded(event: CollapsibleFragmentExpandedEvent) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_pdp_description) as? CollapsibleFragment
        if (event.fragment != fragment && fragment != null) {
            fragment.setCollapsed(true)
        }
        val details = supportFragmentManager.findFragmentById(R.id.fragment_pdp_details) as? CollapsibleFragment
        if (details != event.fragment) {
            details!!.setCollapsed(true)
        }

        val sizeAndFit = supportFragmentManager.findFragmentById(R.id.fragment_pdp_size_and_fit) as CollapsibleFragment?
        if (sizeAndFit != event.fragment) {
            sizeAndFit!!.setCollapsed(true)
        }
    }

    /**
     * Full rebind once the product arrives: every sub-fragment implementing
     * ProductSubFragmentInterface gets it first, then the header, price, tax message and gallery
     * are refreshed.
     */
    fun onProductLoaded(product: Product) {
        supportFragmentManager.fragments.mapNotNull { it as? ProductSubFragmentInterface }.forEach {
            it.onProductLoaded(product)
        }

        // GONE, unlike INVISIBLE, frees the space and also excludes the section from
        // expandFirstSection.
        val visibility = if (product.hasDescription || product.hasShownWith) View.VISIBLE else View.GONE
        findViewById<View>(R.id.fragment_pdp_description).visibility = visibility

        bindSlug(product.slug)
        bindDesigner(product.designerName)
        // Posts to the bus instead of navigating directly, so the tap goes through
        // onDesignerSelected and its local code lookup.
        findViewById<TextView>(R.id.pdp_designer_text).setOnClickListener {
            MatchesBus.getInstance().post(DesignerSelectedEvent(Designer(product.designerName,
                    product.designerCode, product.designerUrl)))
        }
        bindProductName(product.name)
        bindProductPrice(product)
        // A null message is treated like an empty one, and both hide the view.
        val message = product.taxAndDutyMessage ?: ""
        val taxTextView = findViewById<TextView>(R.id.pdp_taxes_and_duty_message)
        taxTextView.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
        if (message.isNotEmpty()) {
            taxTextView.setTypeface(Fonts.getFontStyle(this, "PARAGRAPH"))
            taxTextView.text = message
        }

        // The gallery size is now the number of image URLs, not the summary's gallerySize.
        val adapter = ProductGalleryPagerAdapter(product.image.urls.size, this).apply {
            setProductCode(product.code)
            setIsEnabled(true)
        }

        pager.adapter = adapter

        pageIndicator.setViewPager(pager)
        // With 4 images and position 0 this starts at item 40; after a zoom result of 2 it starts
        // at item 42.
        pager.setCurrentItem(position + 10 * adapter.displayCount, false)
        videoButton.visibility =
                if (product.hasVideo) View.VISIBLE else View.INVISIBLE

        findViewById<View>(R.id.pdp_arrow_right).setOnClickListener { onRightArrowClick() }
        findViewById<View>(R.id.pdp_arrow_left).setOnClickListener { onLeftArrowClick() }

        expandFirstSection()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ZOOM_GALLERY_ID -> {
                // Sets the pager to the raw result code without the offset that bindProduct and
                // onProductLoaded add.
                setPosition(resultCode)
            }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        fashionStore.dispatch(SetCurrentResultsPage(resultsPage))

        super.onBackPressed()
    }

    /**
     * Stores the position for later rebinds and jumps without animation.
     */
    private fun setPosition(pos: Int) {
        position = pos
        pager.setCurrentItem(position, false)
    }

    private fun bindDesigner(designer: String) {
        val designerText = findViewById<View>(R.id.pdp_designer_text) as TextView
        designerText.typeface = Fonts.getFontStyle(this, "H1")
        designerText.text = designer.uppercase()
    }

    private fun bindSlug(slug: String) {
        val slugText = findViewById<View>(R.id.pdp_slug_text) as TextView
        // INVISIBLE keeps the slug's layout space, so the text below does not move when there is
        // no slug.
        if (slug.isEmpty()) {
            slugText.visibility = View.INVISIBLE
        } else {
            slugText.visibility = View.VISIBLE
            slugText.typeface = Fonts.getFontStyle(this, "BADGE")
            slugText.text = slug.uppercase()
        }
    }

    private fun bindProductName(name: String?) {
        val productName = findViewById<View>(R.id.pdp_product_name_text) as TextView
        productName.typeface = Fonts.getFontStyle(this, "H3")
        productName.text = name
    }

    private fun bindProductPrice(product: Product) {
        val productPrice = findViewById<View>(R.id.pdp_product_price_text) as TextView
        productPrice.typeface = Fonts.getFontStyle(this, "PARAGRAPH_TITLE")

        // An invalid price is logged and shown as empty text instead of passing the product to the
        // spannable builder.
        val priceText: CharSequence =
                if (product.hasValidPrice()) {
                    spannableStringManager.productPriceSpannable(product)
                } else {
                    MLog.e { "Product ${product.code} has an invalid price of ${product.price}" }
                    ""
                }

        productPrice.text = priceText
    }

    /**
     * Prefers the view model's code and falls back to the intent extra when it has none yet.
     */
    private val thisProductCode: String?
        get() {
            return viewModel.productCode.value ?: passedProductCode
        }

    private fun presentVideo() {
        // With no video URL, nothing happens.
        val url = productManager.selectedProductVideoUrl

        url?.let {
            val video = Intent(this, VideoPlayerActivity::class.java)
            video.putExtra("video_url", it)
            startActivity(video)
        }
    }

    /**
     * From item 0 it jumps to the last item without animation; with no adapter the count is taken
     * as 1, so the target is item 0.
     */
    private fun onLeftArrowClick() {
        if (pager.currentItem > 0) {
            pager.setCurrentItem(pager.currentItem - 1)
        } else {
            pager.setCurrentItem((pager.adapter?.count ?: 1) - 1, false)
        }
    }

    /**
     * From the last item it wraps to item 0 without animation; for example with a count of 50,
     * item 49 goes to 0.
     */
    private fun onRightArrowClick() {
        if (pager.currentItem < (pager.adapter?.count ?: 1) - 1) {
            pager.setCurrentItem(pager.currentItem + 1)
        } else {
            pager.setCurrentItem(0, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to reload for the current display width, for instance after
        // returning from another screen.
        viewModel.refreshIfNeeded(this.getDisplayWidthPx())
    }
}
