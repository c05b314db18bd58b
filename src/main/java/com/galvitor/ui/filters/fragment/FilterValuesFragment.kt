/*
 * Shows the values of one filter in a single RecyclerView, either as a flat list or as a grouped
 * list with an index strip beside it. The presenter is created in onViewCreated with this fragment
 * as a parameter, and it drives the screen through the FilterValuesView methods. Value taps and
 * the footer buttons are passed back to the presenter. Tapping an index entry finds the flat
 * position of that group's first row. The list then scrolls there in two steps: an instant jump to
 * near the target, then a smooth scroll that brings the row to the top.
 */
package com.galvitor.ui.filters.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.android.databinding.FilterValuesFragmentBinding
import com.galvitor.data.models.DisplayEntryGroup
import com.galvitor.data.models.FilterDisplayEntry
import com.galvitor.ui.base.BaseBindingFragment
import com.galvitor.ui.filters.adapter.FilterValuesAdapter
import com.galvitor.ui.filters.adapter.GroupedFilterValuesAdapter
import com.galvitor.ui.filters.adapter.IndexAdapter
import com.galvitor.ui.filters.presenter.FilterValuesPresenter
import com.galvitor.utils.helper.LocalisationHelper
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class FilterValuesFragment : BaseBindingFragment<FilterValuesFragmentBinding>(
    layoutRes = R.layout.filter_values_fragment,
    viewBindingFactory = FilterValuesFragmentBinding::bind
), FilterValuesView, KoinComponent {

    private lateinit var presenter: FilterValuesPresenter
    /**
     * The four lateinit fields are set only in onViewCreated. The list's adapter is swapped
     * between valuesAdapter for flat entries and headerValuesAdapter for groups.
     */
    private lateinit var valuesAdapter: FilterValuesAdapter
    private lateinit var headerValuesAdapter: ConcatAdapter
    /**
     * One scroller is shared by every index tap, and its target is reset before each start.
     */
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    private val localisationHelper: LocalisationHelper by inject()

    companion object {
        // This is the item distance a smooth scroll may cover without a jump first.
        const val SNAP_PROXIMITY = 20
    }

    /**
     * Returns null in flat mode, because the list's adapter is then not a ConcatAdapter, and also
     * when no group matches. The position is the sum of item counts of the groups before the
     * match. For example, with groups of 5 and 8 rows, the third group starts at 13.
     */
    private fun findPositionOfIndex(index: String): Int? {
        val adapter = binding.valuesList.adapter as? ConcatAdapter ?: return null
        var position = 0

        adapter.adapters.forEach {
            // Only GroupedFilterValuesAdapter instances are added to headerValuesAdapter, so this
            // cast relies on showHeaderFilters being its only filler.
            val indexAdapter = it as GroupedFilterValuesAdapter

            if (indexAdapter.matchesIndex(index)) {
                return position
            }

            position += indexAdapter.itemCount
        }

        return null
    }

    @Suppress("LabeledExpression")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // SNAP_TO_START aligns the target row, such as a group's first item, with the top
                // of the list.
                return SNAP_TO_START
            }
        }

        headerValuesAdapter = ConcatAdapter()
        valuesAdapter = FilterValuesAdapter()
        binding.valuesList.adapter = valuesAdapter
        // The Koin lookup passes this fragment to the presenter as its view.
        presenter = get { parametersOf(this) }

        valuesAdapter.clickListener = { code, selected ->
            presenter.onValueClicked(code, selected)
        }

        binding.footer.apply {
            countButton.setOnClickListener {
                presenter.onShowItemsClicked()
            }
            clearButton.setOnClickListener {
                presenter.onClearClicked()
            }
        }
    }

    override fun showFilters(entries: List<FilterDisplayEntry>) {
        // The adapter is only reassigned on a mode change, so repeated updates do not reset the
        // list.
        if (binding.valuesList.adapter != valuesAdapter) {
            binding.valuesList.adapter = valuesAdapter
        }

        valuesAdapter.update(entries)
    }

    override fun showHeaderFilters(groups: List<DisplayEntryGroup>) {
        if (binding.valuesList.adapter != headerValuesAdapter) {
            binding.valuesList.adapter = headerValuesAdapter
        }

        // Adapters are created once, one per group in order. Later calls update them by position,
        // so each group is matched to the adapter at the same index.
        if (headerValuesAdapter.adapters.isEmpty()) {
            groups.forEach {
                headerValuesAdapter.addAdapter(
                    GroupedFilterValuesAdapter(it) { code, selected ->
                        presenter.onValueClicked(code, selected)
                    }
                )
            }
        } else {
            groups.forEachIndexed { index, it ->
                val adapter = headerValuesAdapter.adapters[index] as GroupedFilterValuesAdapter
                adapter.update(it)
            }
        }

        // The index adapter is rebuilt on every call from the group names. A tapped name that has
        // no matching group does nothing.
        binding.indexList.adapter = IndexAdapter(groups.map { it.name }) { index ->
            findPositionOfIndex(index)?.let { scrollToPosition(it) }
        }

        binding.indexList.isVisible = true
    }

    private fun scrollToPosition(position: Int) {
        snapCloseTo(position)
        smoothScroller.targetPosition = position

        // Posted so the smooth scroll starts after the list has laid out any jump that snapCloseTo
        // requested.
        binding.valuesList.post { (binding.valuesList.layoutManager)?.startSmoothScroll(smoothScroller) }
    }

    // Jumps near the target first so the smooth scroll only covers a short distance.
    private fun snapCloseTo(position: Int) {
        val snapPosition = getSnapPosition(position)

        // The receiver is the snap position. With first visible 10 and target 100, the snap is 80
        // and the distance is 20, so it jumps. With first visible 90, the snap is 90 and the
        // distance is 10, so it does not.
        if (!snapPosition.isTooFarFrom(position)) {
            return
        }

        binding.valuesList.scrollToPosition(snapPosition)
    }

    /**
     * Picks a position SNAP_PROXIMITY items short of the target on the side facing the current
     * view. With first visible 10 and target 100 it gives 80. With first visible 50 and target 2
     * it gives 22. Going forward, the result is never before the first visible item. Going back,
     * it is capped at the first visible item.
     */
    private fun getSnapPosition(position: Int): Int {
        return when {
            position == getFirstVisiblePosition() -> {
                position
            }
            position > getFirstVisiblePosition() -> {
                max(getFirstVisiblePosition(), position.minus(SNAP_PROXIMITY))
            }
            else -> {
                min(getFirstVisiblePosition(), position.plus(SNAP_PROXIMITY))
            }
        }
    }

    private fun Int.isTooFarFrom(position: Int): Boolean {
        return position.minus(this).absoluteValue >= SNAP_PROXIMITY
    }

    private fun getFirstVisiblePosition(): Int {
        // Falls back to 0 without a LinearLayoutManager. An empty list yields
        // RecyclerView.NO_POSITION (-1).
        return (binding.valuesList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
    }

    override fun showItems() {
        // Finishes the whole host activity rather than leaving only this fragment.
        activity?.finish()
    }

    override fun showCount(count: Int) {
        // The plural form of filter_results is chosen by count.
        binding.footer.countButton.text = localisationHelper.localisePlural(
            requireContext(),
            R.plurals.filter_results,
            count
        )
    }

    override fun showCountLoading(loading: Boolean) {
        binding.footer.countButton.isLoading = loading
    }

    override fun showLoading() {
        binding.loadingSpinner.isVisible = true
        binding.listContainer.isVisible = false
    }

    override fun hideLoading() {
        binding.listContainer.isVisible = true
        binding.loadingSpinner.isVisible = false
    }

    override fun showLoadingError(onErrorShown: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.filter_no_data)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onErrorShown() }
            .show()
    }

    override fun setClearAllState(enable: Boolean) {
        binding.footer.clearButton.isEnabled = enable
    }
}
