/*
 * Shows a screen for a search that found nothing, where the user can pick a gender, type a new
 * query, and browse a recommendations carousel or campaign links. Two flows exist, chosen by the
 * EXTRA_IS_NEW_SEARCH flag. When the flag is set, a Koin-provided NoSearchResultsPresenter drives
 * the header, query text, campaign links and navigation through the view methods, and results
 * arrive through onSearchResultsLoaded(ProductListingResults). Otherwise the activity calls
 * SearchManager.doSearch itself and routes the ProductListingsLoadedEvent it receives on the Otto
 * bus. The ignoreTextUpdate flag links setSearchQuery to the text listener so that query text set
 * by code is not echoed back to the presenter.
 */
package com.galvitor.android.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.galvitor.android.R
import com.galvitor.android.adapter.SearchCampaignLinkAdapter
import com.galvitor.android.databinding.ActivityNoSearchResultsBinding
import com.galvitor.android.decoration.CampaignImageItemDecoration
import com.galvitor.android.events.MenuSelectionEvent
import com.galvitor.android.events.ProductListingsLoadedEvent
import com.galvitor.android.events.ProductSelectedEvent
import com.galvitor.android.managers.SearchManager
import com.galvitor.android.presenters.NoSearchResultsPresenter
import com.galvitor.android.views.NoSearchResultsView
import com.galvitor.android.views.productdetail.ProductMatchesGalleryPagerAdapter
import com.galvitor.core.config.Fonts
import com.galvitor.core.extensions.hideKeyboard
import com.galvitor.core.extensions.onTextChanged
import com.galvitor.core.models.Product
import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.Search
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.core.models.listings.MatchesGalleryProduct
import com.galvitor.core.ui.utilities.ProductImageHelper
import com.galvitor.listings.domain.usecase.ShouldUseFredHopperListings
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.managers.SpannableStringManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.search.models.SearchCampaignLink
import com.galvitor.search.models.enums.SearchCampaignStyle
import com.squareup.otto.Subscribe

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NoSearchResultsActivity : MFAbstractActivity(), NoSearchResultsView {

    private val store: FashionStore by inject()
    private val searchManager: SearchManager by inject()
    private val navigationManager: NavigationManagerInterface by inject()
    private val spannableStringManager: SpannableStringManagerInterface by inject()
    private val shouldUseFredHopperListings: ShouldUseFredHopperListings by inject()

    private lateinit var binding: ActivityNoSearchResultsBinding
    private lateinit var presenter: NoSearchResultsPresenter
    /**
     * Created on the first showCampaignLinks call and reused afterwards, so the grid setup happens
     * only once.
     */
    private var adapter: SearchCampaignLinkAdapter? = null
    /**
     * Set by setSearchQuery just before it sets the text, and cleared by the next text-change
     * callback, which then skips the presenter once.
     */
    private var ignoreTextUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoSearchResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureHeader()
        configureView()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is built from the Koin scope with this view and the new-search flag. The
        // click and text listeners set in onCreate only reach it when they fire.
        presenter = getKoinScope().get {
            parametersOf(this, openedViaNewSearch())
        }
    }

    /**
     * Configures the heading at the top of the page.
     * In case of recently navigation from another search we should not show the default search fails text.
     */
    private fun configureHeader() {
        if (!openedViaNewSearch()) {
            val intent = intent?.extras
            // A missing extra becomes an empty string, so searchFailSpannable always gets a
            // non-null term.
            val searchTerm = intent?.getString("search-term") ?: ""
            binding.searchNoResults.text = spannableStringManager.searchFailSpannable(searchTerm)
        }
    }

    /**
     * Configures the gender buttons, the search bar and the recommendations carousel with its arrows.
     */
    private fun configureView() {
        binding.searchActivityIndicator.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        // Sets the starting radio state from the store before any click happens.
        updateRadioButtons()
        binding.searchMens.setOnClickListener {
            presenter.onMensClicked()
            // Re-reads the gender from the store after the presenter has handled the click, so the
            // radio images follow the store rather than which button was tapped.
            updateRadioButtons()
        }

        binding.searchWomens.setOnClickListener {
            presenter.onWomensClicked()
            updateRadioButtons()
        }

        val font = Fonts.getFont(this, "Default")
        binding.searchMenText.setTypeface(font)
        binding.searchWomenText.setTypeface(font)
        binding.searchQueryBar.setTypeface(font)

        configureSearchQueryBar()

        binding.searchClearButton.setOnClickListener { presenter.onSearchQueryCleared() }

        binding.pdpMatchesHeading.typeface = Fonts.getFont(this, "chronicle_disp_bold")

        // Populate the recommendations carousel
        val recommendedProducts = searchManager.getRecommendations()
        // When opened via a new search the recommendations gallery is hidden
        val openedFromNewSearch = openedViaNewSearch()
        // The carousel, its indicator and its heading are hidden in new-search mode or when there
        // are no recommendations. The arrow listeners below are still attached, and with no pager
        // adapter the right arrow does nothing.
        if (openedFromNewSearch || recommendedProducts.isEmpty()) {
            binding.suggestionsGalleryView.visibility = View.GONE
            binding.suggestionsGalleryPageIndicator.visibility = View.GONE
            binding.carouselHeading.visibility = View.GONE
        } else {
            val recommendedProductModels = mapRecommendationsToGalleryModels(recommendedProducts)
            binding.suggestionsGalleryPageIndicator.apply {
                setInfiniteScrollingEnabled(false)
                val adapter = ProductMatchesGalleryPagerAdapter(
                    recommendedProductModels,
          this@NoSearchResultsActivity
                )
                binding.suggestionsGalleryPager.adapter = adapter
                setViewPager(binding.suggestionsGalleryPager)
            }
        }

        binding.suggestionsArrowRight.setOnClickListener {
            val adapter = binding.suggestionsGalleryPager.adapter
            if (adapter != null) {
                // Stops at the last page. With 5 pages, currentItem 4 equals count - 1, so a
                // further tap is ignored.
                if (binding.suggestionsGalleryPager.currentItem < adapter.count - 1) {
                    binding.suggestionsGalleryPager.currentItem = binding.suggestionsGalleryPager.currentItem + 1
                }
            }
        }

        binding.suggestionsArrowLeft.setOnClickListener {
            // Stops at the first page, so currentItem never goes below 0.
            if (binding.suggestionsGalleryPager.currentItem > 0) {
                binding.suggestionsGalleryPager.currentItem = binding.suggestionsGalleryPager.currentItem - 1
            }
        }
    }

    private fun updateRadioButtons() {
        // Any gender string other than "mens", including null, selects the womens button.
        if (store.getCurrentState().userState.getGenderString() == "mens") {
            binding.searchMensRadioButton.setImageResource(R.drawable.radio_button_on)
            binding.searchWomensRadioButton.setImageResource(R.drawable.radio_button_off)
        } else {
            binding.searchMensRadioButton.setImageResource(R.drawable.radio_button_off)
            binding.searchWomensRadioButton.setImageResource(R.drawable.radio_button_on)
        }
    }

    /**
     * Configures the search bar text box listeners.
     * Text changes are passed to the presenter; the editor action starts a search.
     */
    private fun configureSearchQueryBar() {
        binding.searchQueryBar.apply {
            onTextChanged {
                if (!ignoreTextUpdate) {
                    presenter.onSearchQueryChanged(it)
                } else {
                    ignoreTextUpdate = false
                }
            }
            setOnEditorActionListener { v, actionId, event ->
                if ((event != null && event.action != KeyEvent.ACTION_DOWN)) {
                    return@setOnEditorActionListener false
                }
                if (openedViaNewSearch()) {
                    presenter.onSearchClicked()
                } else {
                    // In the direct flow an empty query starts nothing, but the keyboard is still
                    // hidden below.
                    if (v.text.isNotEmpty()) {
                        val search = Search().apply {
                            query = v.text.toString()
                            gender = store.getCurrentState().userState.getGenderString()
                        }
                        // The spinner is hidden again by whichever results handler runs.
                        binding.searchActivityIndicator.visibility = View.VISIBLE
                        searchManager.doSearch(search)
                    }
                }
                this@NoSearchResultsActivity.hideKeyboard()
                true
            }
        }
    }

    /**
     * Otto bus handler for the direct flow. A redirect URL wins over everything else, and a
     * redirect that yields no intent is ignored.
     */
    @Subscribe
    fun onSearchResultsLoaded(event: ProductListingsLoadedEvent) {
        binding.searchActivityIndicator.visibility = View.GONE
        val searchResults = event.results
        val redirectUrl = searchResults.redirectUrl
        val search = searchResults.search
        if (redirectUrl != null) {
            val generatedIntent = navigationManager.createNavigationLink(this, redirectUrl)
            if (generatedIntent != null) {
                startActivity(generatedIntent)
            }
        } else if (search != null) {
            // With no redirect, the search goes to listings when searchData exists or there is at
            // least one result. Otherwise this activity is reopened with the term. For example,
            // pagination showing 0 results and no searchData opens a new NoSearchResultsActivity,
            // whose header then shows the term. If search is null, nothing starts.
            val intent =
                when {
                    searchResults.searchData != null -> {
                        if (shouldUseFredHopperListings.execute()) {
                            // The ListingsActivity intent carries no search extras here, unlike
                            // the ProductListActivity one.
                            Intent(this@NoSearchResultsActivity, ListingsActivity::class.java)
                        } else {
                            Intent(this@NoSearchResultsActivity, ProductListActivity::class.java).apply {
                                putExtra("search-term", search.query)
                                putExtra("search-gender", search.gender)
                            }
                        }
                    }
                    // A null pagination gives null, which is not == true, so the when falls
                    // through to the else branch.
                    searchResults.pagination?.let { it.totalNumberOfResults >= 1 } == true -> {
                        if (shouldUseFredHopperListings.execute()) {
                            Intent(this@NoSearchResultsActivity, ListingsActivity::class.java)
                        } else {
                            Intent(this@NoSearchResultsActivity, ProductListActivity::class.java).apply {
                                putExtra("search-term", search.query)
                                putExtra("search-gender", search.gender)
                            }
                        }
                    }
                    else -> {
                        Intent(this@NoSearchResultsActivity, NoSearchResultsActivity::class.java).apply {
                            putExtra("search-term", search.query)
                            putExtra("search-gender", search.gender)
                        }
                    }
                }
            intent.let { startActivity(it) }
        }
    }

    /**
     * Results for the presenter flow. A campaign styled NO_RESULTS restarts this screen in
     * new-search mode as a fresh task that replaces the current one. Every other result opens
     * listings with the query and gender, and this activity always finishes afterwards.
     */
    override fun onSearchResultsLoaded(results: ProductListingResults) {
        binding.searchActivityIndicator.visibility = View.GONE
        val intent =
            when {
                results.searchCampaign?.style == SearchCampaignStyle.NO_RESULTS -> {
                    Intent(this@NoSearchResultsActivity, NoSearchResultsActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        it.putExtra(EXTRA_IS_NEW_SEARCH, true)
                    }
                }
                shouldUseFredHopperListings.execute() -> {
                    Intent(this@NoSearchResultsActivity, ListingsActivity::class.java).apply {
                        putExtra("search-term", results.search?.query)
                        putExtra("search-gender", results.search?.gender)
                    }
                }
                else -> {
                    Intent(this@NoSearchResultsActivity, ProductListActivity::class.java).apply {
                        putExtra("search-term", results.search?.query)
                        putExtra("search-gender", results.search?.gender)
                    }
                }
            }
        startActivity(intent)
        finish()
    }

    @Subscribe
    override fun onOverlayRequest(event: OverlayRequestEvent) = super.onOverlayRequest(event)

    @Subscribe
    fun onMenuItemSelected(event: MenuSelectionEvent) {
        val menuItem = event.menuItem
        // A menu URL that gives no navigation intent is ignored.
        val intent = navigationManager.createNavigationLink(this, menuItem.url)
        if (intent != null) {
            startActivity(intent)
        }
    }

    @Subscribe
    fun onProductSelected(event: ProductSelectedEvent) {
        startActivity(navigationManager.createProductLink(this, event.productCode))
    }

    companion object {
        /**
         * Intent extra read by openedViaNewSearch. When it is absent, the direct flow is used.
         */
        const val EXTRA_IS_NEW_SEARCH = "is-new-search"
    }

    override fun showHeader(text: String) {
        binding.searchNoResults.text = text
    }

    override fun showCampaignLinks(campaignStyle: SearchCampaignStyle, links: List<SearchCampaignLink>) {
        // Only the first call sets up the adapter, the grid and the decoration. Later calls just
        // submit new links, and the adapter keeps the campaignStyle from that first call.
        if (adapter == null) {
            adapter = SearchCampaignLinkAdapter(campaignStyle) { presenter.onCampaignItemClicked(it) }
            binding.campaignLinksList.adapter = adapter

            val layoutManager = GridLayoutManager(this, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The first link spans both columns, and each later link takes one. For example, 5
                // links lay out as item 0 alone, then items 1 and 2, then items 3 and 4.
                override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
            }
            binding.campaignLinksList.layoutManager = layoutManager
            binding.campaignLinksList.addItemDecoration(CampaignImageItemDecoration())
            binding.campaignLinksList.visibility = View.VISIBLE
        }
        adapter!!.submitList(links)
    }

    override fun setSearchQuery(query: String) {
        // The flag must be set before setText so that the text-change callback setText triggers
        // skips the presenter.
        ignoreTextUpdate = true
        binding.searchQueryBar.setText(query, TextView.BufferType.EDITABLE)
    }

    override fun navigateToUrl(url: String) =
        navigationManager.createNavigationLink(this, url)?.let { startActivity(it) } ?: Unit

    private fun openedViaNewSearch(): Boolean {
        val extras = intent?.extras
        // Missing extras, or a missing key, count as false, the direct flow.
        return extras?.getBoolean(EXTRA_IS_NEW_SEARCH) ?: false
    }

    private fun mapRecommendationsToGalleryModels(recommendations: List<Product>) = recommendations.map {
        MatchesGalleryProduct(
            it.code,
            it.name,
            it.designerName,
            ProductImageHelper.generateImageUrl(it.code, 1)
        )
    }
}
