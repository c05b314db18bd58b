/*
 * Supplies the rows of a gift card denomination spinner: a prompt row at position 0, then one row
 * per product, with out-of-stock cards labelled as such.
 */
package com.galvitor.ui.views.productdetail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galvitor.android.R
import com.galvitor.data.models.listings.Product
import com.galvitor.data.models.listings.enums.StockLevelStatus
import com.galvitor.data.models.listings.enums.toStockLevelStatus

class GiftCardPickerAdapter(private val products: List<Product>, private val context: Activity) : BaseAdapter() {

    /**
     * The extra slot is the prompt row, so 3 products give a count of 4.
     */
    override fun getCount() = products.size + 1

    /**
     * The prompt row has no product and yields null, and other positions shift down by one, so
     * position 3 maps to products[2].
     */
    override fun getItem(position: Int) = if (position == 0) null else products[position - 1]

    override fun getItemId(position: Int) = 0L

    override fun getDropDownView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view = convertView ?: context.layoutInflater.inflate(R.layout.item_spinner_common, viewGroup, false)
        view.findViewById<TextView>(R.id.item_text).text = getLabel(position)
        return view
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val view = convertView ?: context.layoutInflater.inflate(R.layout.item_spinner_gift_card, viewGroup, false)
        view.findViewById<TextView>(R.id.item_text).text = getLabel(position)
        return view
    }

    private fun getLabel(position: Int): String {
        return when {
            position == 0 -> context.getString(R.string.gc_denomination_select)
            else -> {
                // Position is above 0 here, so getItem returns a product for any position below
                // getCount.
                val item = getItem(position)!!

                // Only the first variant option's stock is checked, and a null anywhere in this
                // chain leaves status null, which falls through to the plain product name.
                val status = item.variantOptions?.firstOrNull()?.stock?.stockLevelStatus?.code?.toStockLevelStatus()
                when (status) {
                    StockLevelStatus.OUT_OF_STOCK -> context.getString(R.string.card_out_of_stock, item.name)
                    else -> item.name!!
                }
            }
        }
    }
}
