/*
 * Feeds a sort spinner with a prompt row at position 0, followed by one row per ProductSort entry
 * in declaration order. Each label is a localized string that the injected config data manager
 * looks up by name id. The collapsed view is shown in a bold font and the drop-down rows in the
 * regular font.
 */
package com.galvitor.ui.views.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.android.modules.redux.listing.ProductSort
import com.galvitor.domain.managers.ConfigDataManagerInterface
import com.galvitor.ui.config.Fonts
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductSortAdapter : BaseAdapter(), KoinComponent {

    private val configDataManager: ConfigDataManagerInterface by inject()

    /**
     * Counts the prompt row plus one row per sort entry.
     */
    override fun getCount() = ProductSort.entries.size + 1

    /**
     * Callers get an empty string for the prompt row and a ProductSort for every other row, so
     * they must handle both types.
     */
    override fun getItem(position: Int) = if (position == 0) "" else ProductSort.entries[position - 1]

    override fun getItemId(position: Int) = 0L

    override fun getDropDownView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        return (convertView ?: LayoutInflater.from(viewGroup.context).inflate(R.layout.item_spinner_facet, viewGroup, false))
                .apply {
                    findViewById<TextView>(R.id.item_text)?.apply {
                        typeface = Fonts.getFont(viewGroup.context, "Default")
                        text = getSortName(position)
                    }
                }
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        return (convertView ?: LayoutInflater.from(viewGroup.context).inflate(R.layout.item_spinner_facet_selected, viewGroup, false))
                .apply {
                    findViewById<TextView>(R.id.item_text)?.apply {
                        typeface = Fonts.getFont(viewGroup.context, "Default-Bold")
                        text = getSortName(position)
                    }
                }
    }

    private fun getSortName(position: Int) = configDataManager.localizeString(getSortNameId(position))

    /**
     * Position 0 uses the prompt key, and position 2 maps to the nameId of the second ProductSort
     * entry.
     */
    private fun getSortNameId(position: Int) = if (position == 0) "plp_sort_results" else ProductSort.entries[position - 1].nameId
}
