/*
 * Shows the values of one filter in a single RecyclerView, either as a flat list or as named
 * groups with an index strip that jumps to a group. A presenter from Koin, given this view and the
 * activity's "is_from_search" extra, drives the screen through the view methods, and taps on
 * values, the count button and the clear button go back to it. Index jumps first leap without
 * animation to near the target when it is far away, then smooth-scroll the rest. onViewCreated
 * must run before any view method, because it sets every lateinit field.
 */
package com.galvitor.filters.feature.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.core.base.BaseBindingFragment
import com.galvitor.core.resources.helper.LocalisationHelper
import com.galvitor.filters.feature.R
import com.galvitor.filters.feature.adapter.FilterValuesAdapter
import com.galvitor.filters.feature.adapter.GroupedFilterValuesAdapter
import com.galvitor.filters.feature.adapter.IndexAdapter
import com.galvitor.filters.feature.databinding.FilterValuesFragmentBinding
import com.galvitor.filters.feature.presenter.FilterValuesPresenter
import com.galvitor.filters.models.DisplayEntryGroup
import com.galvitor.filters.models.FilterDisplayEntry
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class FilterValuesFragment : BaseBindingFragment<FilterValuesFragmentBinding>(
    R.layout.filter_values_fragment,
    FilterValuesFragmentBinding::bind
), FilterValuesView, KoinComponent {
    private val localisationHelper: LocalisationHelper by inject()

    private lateinit var headerValuesAdapter: ConcatAdapter
    private lateinit var valuesAdapter: FilterValuesAdapter
    private lateinit var presenter: FilterValuesPresenter
    /**
     * One scroller is reused for every index jump; SNAP_TO_START makes the target row end at the
     * top of the list.
     */
    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        smoothScroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        headerValuesAdapter = ConcatAdapter()
        valuesAdapter = FilterValuesAdapter()
        // The flat adapter is attached at first; showFilters and showHeaderFilters each attach
        // their own adapter when it is not already on the list.
        binding.valuesList.adapter = valuesAdapter

        presenter = get {
            // The extra defaults to false when the intent lacks it.
            parametersOf(this, requireActivity().intent.getBooleanExtra("is_from_search", false))
        }
        valuesAdapter.setClickListener { code, checked ->
            presenter.onValueClicked(code, checked)
        }
        binding.footer.countButton.setOnClickListener { presenter.onShowItemsClicked() }
        binding.footer.clearButton.setOnClickListener { presenter.onClearClicked() }
    }

    override fun showFilters(entries: List<FilterDisplayEntry>) {
        // The adapter is reattached only when it differs, so a plain data update does not reset
        // the list.
        if (binding.valuesList.adapter != valuesAdapter) {
            binding.valuesList.adapter = valuesAdapter
        }
        valuesAdapter.update(entries)
    }

    override fun showHeaderFilters(groups: List<DisplayEntryGroup>) {
        if (binding.valuesList.adapter != headerValuesAdapter) {
            binding.valuesList.adapter = headerValuesAdapter
        }
        // Group adapters are built once, on the first call. Later calls update them by position,
        // so later lists must hold no more groups than the first call did, in the same order.
        if (headerValuesAdapter.adapters.isEmpty()) {
            groups.forEach {
                headerValuesAdapter.addAdapter(
                    GroupedFilterValuesAdapter(it) { code, checked ->
                        presenter.onValueClicked(code, checked)
                    }
                )
            }
        } else {
            groups.forEachIndexed { i, group ->
                (headerValuesAdapter.adapters[i] as GroupedFilterValuesAdapter).update(group)
            }
        }

        // A new index adapter is built on each call from the group names; tapping a name that
        // matches no group does nothing.
        binding.indexList.adapter = IndexAdapter(groups.map { it.name }) { index ->
            findPositionOfIndex(index)?.let {
                scrollToPosition(it)
            }
        }
        binding.indexList.visibility = View.VISIBLE
    }

    /**
     * Sums the item counts of the groups before the first matching one, which gives the position
     * of that group's first row. With groups of 3 and 5 rows, a match on the second group returns
     * 3. It returns null while the flat list is shown.
     */
    private fun findPositionOfIndex(index: String): Int? {
        var itemCount = 0
        (binding.valuesList.adapter as? ConcatAdapter ?: return null).adapters.forEach {
            val adapter = (it as GroupedFilterValuesAdapter)
            if (adapter.matchesIndex(index)) {
                return itemCount
            }
            itemCount += adapter.itemCount
        }

        return null
    }

    private fun scrollToPosition(position: Int) {
        snapCloseTo(position)
        smoothScroller.targetPosition = position
        // Posting lets the jump from snapCloseTo settle before the smooth scroll starts.
        binding.valuesList.post { binding.valuesList.layoutManager?.startSmoothScroll(smoothScroller) }
    }

    private fun snapCloseTo(position: Int) {
        val snapTo = getSnapPosition(position)
        // With the first visible row at 10 and a target of 25, snapTo is 10 and the distance is
        // 15, so nothing jumps and the whole move is animated.
        if (isTooFarFrom(snapTo, position)) {
            binding.valuesList.scrollToPosition(snapTo)
        }
    }

    /**
     * With the first visible row at 10 and a target of 100, this gives 80. With the first visible
     * row at 60 and a target of 5, it gives 25, capped at the first visible row.
     */
    private fun getSnapPosition(position: Int): Int = when {
        position == firstVisiblePosition -> position
        position > firstVisiblePosition -> max(firstVisiblePosition, position - SNAP_PROXIMITY)
        else -> min(firstVisiblePosition, position + SNAP_PROXIMITY)
    }

    private val firstVisiblePosition
        get() = (binding.valuesList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

    /**
     * SNAP_PROXIMITY is both the jump threshold and the most rows animated after a jump.
     */
    private fun isTooFarFrom(snapTo: Int, position: Int) = abs(position - snapTo) >= SNAP_PROXIMITY

    override fun showCount(count: Int) {
        binding.footer.countButton.text = localisationHelper.localisePlural(requireContext(), R.plurals.filter_results, count)
    }

    override fun showLoading() {
        binding.loadingSpinner.visibility = View.VISIBLE
        binding.listContainer.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.listContainer.visibility = View.VISIBLE
        binding.loadingSpinner.visibility = View.GONE
    }

    override fun showCountLoading(visible: Boolean) {
        binding.footer.countButton.setLoading(visible)
    }

    override fun setClearAllState(enabled: Boolean) {
        binding.footer.clearButton.isEnabled = enabled
    }

    override fun showItems() {
        // activity is null once the fragment is detached, and then nothing happens.
        activity?.finish()
    }

    override fun showLoadingError(onErrorShown: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.filter_no_data)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onErrorShown() }
            .show()
    }

    companion object {
        const val SNAP_PROXIMITY = 20
    }
}
