/*
 * Runs the filter-setting screen. In onViewCreated the fragment creates the list adapter, gets a
 * presenter from Koin with itself as the view, and routes filter taps and the two footer buttons
 * to that presenter. The view methods below then show whatever the presenter sends: the filter
 * entries, the result count or its loading state, whether clear-all is enabled, and an error
 * dialog. The presenter is lateinit, so nothing may call it before onViewCreated has run.
 */
package com.galvitor.ui.filters.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galvitor.android.R
import com.galvitor.android.databinding.SetFiltersFragmentBinding
import com.galvitor.ui.activities.FiltersActivity
import com.galvitor.ui.base.BaseBindingFragment
import com.galvitor.ui.filters.adapter.SetFiltersAdapter
import com.galvitor.ui.filters.presenter.SetFiltersPresenter
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SetFiltersFragment :
    BaseBindingFragment<SetFiltersFragmentBinding>(
        R.layout.set_filters_fragment,
        SetFiltersFragmentBinding::bind
    ),
    SetFiltersView,
    KoinComponent {

    private lateinit var filtersAdapter: SetFiltersAdapter
    private val localisationHelper by inject<LocalisationHelper>()
    private lateinit var presenter: SetFiltersPresenter

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        filtersAdapter = SetFiltersAdapter()
        binding.filterList.adapter = filtersAdapter

        // The presenter is built with two parameters: this fragment as its view, and whether the
        // hosting activity's intent has the search flag set. The flag is false when the extra is
        // absent.
        presenter = get<SetFiltersPresenter> {
            parametersOf(
                this,
                requireActivity().intent.getBooleanExtra(FiltersActivity.IS_FROM_SEARCH_EXTRA, false)
            )
        }

        // The lambda reads presenter only when a filter is tapped, which is after the assignment
        // above. The tapped filter's code and name are passed on unchanged.
        filtersAdapter.clickListener = { code, name ->
            presenter.onFilterClicked(code, name)
        }
        binding.footer.countButton.setOnClickListener { presenter.onShowItemsClicked() }
        binding.footer.clearButton.setOnClickListener { presenter.onClearClicked() }
    }

    override fun setClearAllState(enable: Boolean) {
        binding.footer.clearButton.isEnabled = enable
    }

    override fun showCount(count: Int) {
        // The plural resource picks its wording from the count, so for example 1 and 5 results can
        // use different forms of filter_results.
        binding.footer.countButton.text = localisationHelper.localisePlural(requireContext(), R.plurals.filter_results, count)
    }

    override fun showCountLoading(loading: Boolean) {
        binding.footer.countButton.isLoading = loading
    }

    override fun showFilters(entries: List<SetFiltersPresenter.DisplayEntry>) {
        filtersAdapter.submitList(entries)
    }

    override fun showItems() {
        // If the fragment is not attached to an activity, activity is null and nothing happens.
        activity?.finish()
    }

    /**
     * onErrorShown runs whenever the dialog is dismissed, whether by OK (a null listener still
     * dismisses it), by back, or by an outside tap.
     */
    override fun showLoadingError(onErrorShown: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.filter_no_data)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onErrorShown() }
            .create()
            .show()
    }
}
