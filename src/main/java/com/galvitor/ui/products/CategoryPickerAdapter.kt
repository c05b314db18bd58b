/*
 * Backs a spinner of category facets, drawing the closed spinner and its open list with separate
 * layouts. The selected item shows the facet name uppercased in a bold font, while each drop-down
 * row shows the name in its facet colour.
 */
package com.galvitor.ui.products

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.galvitor.android.R
import com.galvitor.android.modules.redux.CategoryFacetDisplay
import com.galvitor.ui.LocalizableTextView
import com.galvitor.ui.config.Fonts
import java.util.Locale

/**
 * Resource id 0 is passed because both overrides inflate their own layouts.
 */
class CategoryPickerAdapter(display: List<CategoryFacetDisplay>, context: Context) : ArrayAdapter<CategoryFacetDisplay>(context, 0, display) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var itemView = convertView

        // Inflates only when no recycled row is supplied, so scrolled rows reuse their views.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_spinner_facet, parent, false)
        }

        val facet = getItem(position)
        val textView = itemView!!.findViewById<LocalizableTextView>(R.id.item_text)

        // A null item leaves the text empty rather than failing.
        textView.text = facet?.name ?: ""
        textView.typeface = Fonts.getFont(textView.context, "Default")

        // The facet colour is used as a colour resource id, with black when the facet is null.
        textView.setTextColor(
                ContextCompat.getColor(textView.context,
                        facet?.colour ?: R.color.black))

        return itemView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner_facet_selected, parent, false)
        }

        val textView = view!!.findViewById<LocalizableTextView>(R.id.item_text)
        val facet = getItem(position)

        // Uppercasing follows the device's default locale, so the result can differ between
        // languages.
        textView.text = facet?.name?.uppercase(Locale.getDefault()) ?: ""
        textView.typeface = Fonts.getFont(textView.context, "Default-Bold")
        return view
    }
}
