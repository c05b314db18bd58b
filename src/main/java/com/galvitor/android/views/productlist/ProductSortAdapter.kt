/*
 * Feeds a spinner of product sort options built from the ProductSort enum, with one header entry
 * ahead of them. Each position p above 0 maps to ProductSort.values()[p - 1]. Every label is a key
 * localized through the injected config data manager. The closed spinner shows its row with the
 * selected-item layout in bold, while the drop-down list uses the plain facet layout in the
 * regular font.
 */
package com.galvitor.android.views.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.core.config.Fonts
import com.galvitor.managers.ConfigDataManagerInterface
import com.galvitor.redux.listing.ProductSort
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductSortAdapter : BaseAdapter(), KoinComponent {
    /**
     * Resolved lazily by Koin on first use, which is the first getSortName call.
     */
    private val configDataManager by inject<ConfigDataManagerInterface>()

    override fun getItem(position: Int): Any {
        // The header maps to an empty string; for example, position 2 returns
        // ProductSort.values()[1].
        return if (position == 0) "" else ProductSort.values()[position - 1]
    }

    override fun getItemId(position: Int): Long {
        // Every position reports the same id, 0.
        return 0
    }

    override fun getCount(): Int {
        // One more than the enum size to make room for the header; with four sort values the count
        // is 5.
        return ProductSort.values().size + 1
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(viewGroup.context).inflate(R.layout.item_spinner_facet_selected, viewGroup, false)
        view.findViewById<TextView>(R.id.item_text)?.apply {
            typeface = Fonts.getFont(viewGroup.context, "Default-Bold")
            // Localized on every call, so each recycled view gets the label for its new position.
            text = getSortName(position)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(viewGroup.context).inflate(R.layout.item_spinner_facet, viewGroup, false)
        view.findViewById<TextView>(R.id.item_text)?.apply {
            typeface = Fonts.getFont(viewGroup.context, "Default")
            text = getSortName(position)
        }

        return view
    }

    private fun getSortName(position: Int): String {
        return configDataManager.localizeString(getSortNameId(position))
    }

    // Position 0 is the "sort results" header; the rest map onto ProductSort values
    private fun getSortNameId(position: Int): String {
        return if (position == 0) "plp_sort_results" else ProductSort.values()[position - 1].nameId
    }
}
