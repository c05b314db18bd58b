/*
 * Drives the search screen as the passive view of a presenter it gets from the Koin scope. Widget
 * events flow one way into the presenter. The presenter calls back through the view methods to
 * update the query text, gender radio images, item list, spinner and errors, or to leave the
 * screen. The presenter is created in onViewCreated and started or stopped on every resume and
 * pause. Search results lead to one of three listing activities; redirect links and designer links
 * go through the navigation manager instead.
 */
package com.galvitor.android.search

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import com.galvitor.android.R
import com.galvitor.android.activities.ListingsActivity
import com.galvitor.android.activities.MFAbstractActivity
import com.galvitor.android.activities.NoSearchResultsActivity
import com.galvitor.android.activities.ProductListActivity
import com.galvitor.android.databinding.SearchFragmentBinding
import com.galvitor.core.base.BaseBindingFragment
import com.galvitor.core.config.Fonts
import com.galvitor.core.extensions.hideKeyboard
import com.galvitor.core.extensions.onTextChanged
import com.galvitor.core.extensions.showKeyboard
import com.galvitor.core.models.ProductListingResults
import com.galvitor.core.models.events.OverlayRequestEvent
import com.galvitor.listings.domain.usecase.ShouldUseFredHopperListings
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.redux.FashionStore
import com.galvitor.redux.listing.SetDesignerCode
import com.galvitor.search.models.enums.SearchCampaignStyle
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class SearchFragment :
    BaseBindingFragment<SearchFragmentBinding>(
        layoutResId = R.layout.search_fragment,
        bindingFactory = SearchFragmentBinding::bind
    ),
    SearchView,
    KoinComponent {

    /**
     * Assigned in onViewCreated, so listeners and lifecycle calls must not run before the view
     * exists, or this lateinit property throws.
     */
    private lateinit var presenter: SearchPresenter

    private val fashionStore: FashionStore by inject()
    private val navigationManager: NavigationManagerInterface by inject()
    private val shouldUseFredHopperListings: ShouldUseFredHopperListings by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind presenter to view
        presenter = getKoinScope().get { parametersOf(this) }

        // Clicks only notify the presenter; the radio images change when it calls showMenSelected
        // or showWomenSelected.
        binding.searchMens.setOnClickListener { presenter.onMensClicked() }
        binding.searchWomens.setOnClickListener { presenter.onWomensClicked() }

        // Add Fonts
        binding.searchMenText.typeface = Fonts.getFont(requireContext(), "Default")
        binding.searchWomenText.typeface = Fonts.getFont(requireContext(), "Default")

        // Setup query bar
        binding.queryBar.apply {
            typeface = Fonts.getFont(context, "Default")
            // Each text change forwards the whole current query text, not just the edited
            // characters.
            onTextChanged { presenter.updateSearchTerm(it) }
            // A keyboard action with a null event, or a key event with ACTION_DOWN, starts a
            // search. The matching ACTION_UP returns false, so one key press
            // searches once.
            setOnEditorActionListener { _, _, event ->
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    presenter.onSearchClicked()
                    true
                } else {
                    false
                }
            }
        }

        // Setup item list
        binding.searchItems.apply {
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                )
            )
            // showSearchItems casts the adapter back to SearchAdapter, so another adapter type
            // here would make item updates silently do nothing.
            adapter = SearchAdapter()
        }

        // Setup clear search button
        binding.searchClearButton.setOnClickListener { presenter.onClearSearchClicked() }
    }

    override fun onResume() {
        super.onResume()

        // Passes the flags of the intent that launched the hosting activity, and runs on each
        // resume, not just the first.
        presenter.start(requireActivity().intent.flags)

        // Show keyboard
        binding.queryBar.requestFocus()
        showKeyboard()
    }

    override fun onPause() {
        // Stopping before super.onPause pairs every start in onResume with one stop.
        presenter.stop()
        super.onPause()
    }

    //region View
    override fun showSearchTerm(term: String) {
        binding.queryBar.setText(term)
    }

    override fun showMenSelected() {
        binding.searchMensRadioButton.setImageResource(R.drawable.radio_button_on)
        binding.searchWomensRadioButton.setImageResource(R.drawable.radio_button_off)
    }

    override fun showWomenSelected() {
        binding.searchMensRadioButton.setImageResource(R.drawable.radio_button_off)
        binding.searchWomensRadioButton.setImageResource(R.drawable.radio_button_on)
    }

    override fun showSearchItems(items: List<SearchItem>) {
        (binding.searchItems.adapter as? SearchAdapter)?.setItems(items)
    }

    override fun showLoading(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        binding.activityIndicator.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showDebugMenuLoginError() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.debug_menu_login_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onSearchPerformed() {
        binding.queryBar.clearFocus()
        hideKeyboard()
    }

    override fun navigateTo(url: String) {
        hideKeyboard()
        startActivity(navigationManager.createNavigationLink(requireContext(), url))
    }

    override fun navigateToDesigner(url: String, code: String?) {
        hideKeyboard()

        val intent = navigationManager.createNavigationLink(requireContext(), url)
        // With no intent nothing happens: no activity starts and the designer code is not stored
        // either.
        if (intent != null) {
            if (code != null) {
                // A non-null code is kept both in the shared store and as an intent extra; a null
                // code leaves the store as it was.
                fashionStore.dispatch(SetDesignerCode(code))
                intent.putExtra("designer-code", code)
            }

            startActivity(intent)
        }
    }
    //endregion

    override fun onOverlayRequest(event: OverlayRequestEvent) {
        hideKeyboard()

        val activity = requireActivity()
        // Only an MFAbstractActivity host handles overlays; any other host gets just the hidden
        // keyboard.
        if (activity is MFAbstractActivity) {
            activity.onOverlayRequest(event)
        }
    }

    override fun onSearchResultsLoaded(results: ProductListingResults) {
        showLoading(false)

        // The campaign style is checked first, so a NO_RESULTS campaign opens
        // NoSearchResultsActivity even when the listings use case returns true.
        val nextActivity =
            if (results.searchCampaign?.style == SearchCampaignStyle.NO_RESULTS) {
                Intent(requireContext(), NoSearchResultsActivity::class.java)
            } else if (shouldUseFredHopperListings.execute()) {
                Intent(requireContext(), ListingsActivity::class.java)
            } else {
                Intent(requireContext(), ProductListActivity::class.java)
            }

        // These extras are null when results.search is null, and only this path sets
        // is-new-search.
        nextActivity.putExtra("search-term", results.search?.query)
        nextActivity.putExtra("search-gender", results.search?.gender)
        nextActivity.putExtra("is-new-search", true)

        startActivity(nextActivity)
    }

    override fun onLegacySearchResultsLoaded(results: ProductListingResults) {
        showLoading(false)

        // Handle a redirect request
        val redirectUrl = results.redirectUrl
        // A redirect wins over any results and always ends the method, even when no intent can be
        // built from it.
        if (redirectUrl != null) {
            val redirectIntent = navigationManager.createNavigationLink(requireContext(), redirectUrl)
            if (redirectIntent != null) {
                startActivity(redirectIntent)
            }

            return
        }

        // When results.search is null, no activity starts after the spinner is hidden.
        results.search?.let { searchData ->
            // Handle search results
            val nextActivity =
                if ((results.pagination?.totalNumberOfResults ?: 0) > 0) {
                    if (shouldUseFredHopperListings.execute()) {
                        Intent(requireContext(), ListingsActivity::class.java)
                    } else {
                        Intent(requireContext(), ProductListActivity::class.java)
                    }
                } else {
                    Intent(requireContext(), NoSearchResultsActivity::class.java)
                }

            nextActivity.putExtra("search-term", searchData.query)
            nextActivity.putExtra("search-gender", searchData.gender)

            startActivity(nextActivity)
        }
    }

    override fun showGenericError() {
        // Shown as a long toast, and the screen stays open.
        Toast.makeText(requireContext(), R.string.CHGenericError, Toast.LENGTH_LONG).show()
    }
}
