/*
 * Adapts category facets for a spinner. getView draws the selected, collapsed entry in bold
 * uppercase, while getDropDownView draws each option in the regular font tinted with the facet's
 * colour. Both reuse convertView when it is given and otherwise inflate their own layout
 * unattached, leaving attachment to the spinner.
 */
package com.galvitor.android.products

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.galvitor.android.R
import com.galvitor.core.config.Fonts
import com.galvitor.core.ui.LocalizableTextView
import com.galvitor.redux.CategoryFacetDisplay
import java.util.Locale

/**
 * The 0 layout resource is never used, since both view-building methods are overridden and inflate
 * their own layouts.
 */
class CategoryPickerAdapter(
        display: List<CategoryFacetDisplay>,
        context: Context
) : ArrayAdapter<CategoryFacetDisplay>(context, 0, display) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
                R.layout.item_spinner_facet_selected,
                parent,
                false
        )

        val itemTextView = view.findViewById<LocalizableTextView>(R.id.item_text)
        val category = getItem(position)
        // A null item shows empty text; otherwise the name is uppercased with the device locale,
        // e.g. "shoes" becomes "SHOES".
        itemTextView.text = category?.name?.uppercase(Locale.getDefault()) ?: ""
        itemTextView.typeface = Fonts.getFont(itemTextView.context, "Default-Bold")

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
                R.layout.item_spinner_facet,
                parent,
                false
        )
        val category = getItem(position)

        val itemTextView = view.findViewById<LocalizableTextView>(R.id.item_text)
        itemTextView.text = category?.name ?: ""
        itemTextView.typeface = Fonts.getFont(itemTextView.context, "Default")
        // category.colour is resolved as a colour resource id through ContextCompat, with black as
        // the fallback for a null item.
        itemTextView.setTextColor(ContextCompat.getColor(
                itemTextView.context,
                if (category == null) R.color.black else category.colour
        ))

        return view
    }
}
