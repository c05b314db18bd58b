/*
 * Shows a list of filters with a footer holding a result-count button and a clear button, acting
 * as the passive view for a presenter. onViewCreated creates the adapter, gets the presenter from
 * Koin with this view and an "is_from_search" flag from the activity intent, and then wires list
 * clicks and both footer buttons to presenter calls. The presenter then updates the screen through
 * the SetFiltersView methods. Because the adapter and presenter are lateinit, none of these
 * callbacks may run before onViewCreated.
 */
package com.galvitor.filters.feature.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galvitor.core.base.BaseBindingFragment
import com.galvitor.core.resources.helper.LocalisationHelper
import com.galvitor.filters.feature.R
import com.galvitor.filters.feature.adapter.SetFiltersAdapter
import com.galvitor.filters.feature.databinding.SetFiltersFragmentBinding
import com.galvitor.filters.feature.presenter.SetFiltersPresenter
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

    private val localisationHelper: LocalisationHelper by inject()

    private lateinit var presenter: SetFiltersPresenter
    private lateinit var filtersAdapter: SetFiltersAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filtersAdapter = SetFiltersAdapter()
        binding.filterList.adapter = filtersAdapter
        // The presenter receives this fragment as its view and the search flag, which is false
        // when the intent lacks the extra.
        presenter = get {
            parametersOf(
                this,
                requireActivity().intent.getBooleanExtra("is_from_search", false)
            )
        }
        filtersAdapter.setClickListener { code, name ->
            presenter.onFilterClicked(code, name)
        }
        binding.footer.countButton.setOnClickListener {
            presenter.onShowItemsClicked()
        }
        binding.footer.clearButton.setOnClickListener {
            presenter.onClearClicked()
        }
    }

    override fun showFilters(entries: List<SetFiltersPresenter.DisplayEntry>) {
        filtersAdapter.submitList(entries)
    }

    override fun showCount(count: Int) {
        // The plural resource chooses its wording from count, so a count of 1 and a count of 5 can
        // produce different forms of the label.
        binding.footer.countButton.text = localisationHelper.localisePlural(
            requireContext(),
            R.plurals.filter_results,
            count
        )
    }

    override fun showCountLoading(visible: Boolean) {
        binding.footer.countButton.setLoading(visible)
    }

    override fun showItems() {
        // Finishes the host activity instead of navigating inside it.
        activity?.finish()
    }

    /**
     * The OK button has no listener of its own, but pressing it dismisses the dialog, so
     * onErrorShown runs after any kind of dismissal.
     */
    override fun showLoadingError(onErrorShown: () -> Unit) {
        AlertDialog
            .Builder(requireContext())
            .setMessage(R.string.filter_no_data)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onErrorShown.invoke() }
            .show()
    }

    override fun setClearAllState(enabled: Boolean) {
        binding.footer.clearButton.isEnabled = enabled
    }
}
