/*
 * Backs a spinner of sort options that has an extra leading header slot. Position 0 shows the
 * translated "sort results" prompt, and positions 1 to n map to sortMethods[position - 1]. The
 * closed spinner reuses convertView when it can and sets a bold typeface. Drop-down rows are
 * inflated fresh on every call, and position 0 is drawn as an empty view so the header is never
 * shown as a choice.
 */
package com.galvitor.ui.views.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.galvitor.android.R
import com.galvitor.android.databinding.EmptyViewBinding
import com.galvitor.android.databinding.ItemSpinnerFacetBinding
import com.galvitor.android.databinding.ItemSpinnerFacetSelectedBinding
import com.galvitor.data.models.SortMethod
import com.galvitor.ui.LocalizableTextView
import com.galvitor.ui.config.Fonts

class SortMethodAdapter(private val sortMethods: List<SortMethod>) : BaseAdapter() {

    override fun getCount(): Int {
        // One extra slot for the header, so three sort methods give four positions.
        return sortMethods.size + 1
    }

    override fun getItem(position: Int): Any {
        // Position 0 returns an empty string rather than a SortMethod, so callers that cast the
        // item must handle that position.
        return if (position == 0) "" else sortMethods[position - 1]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val typeface = Fonts.getFont(parent.context, "Default-Bold")
        if (convertView != null) {
            // If the recycled view has no item_text, the safe call skips the update and the view
            // is returned unchanged.
            convertView.findViewById<LocalizableTextView>(R.id.item_text)?.apply {
                this@SortMethodAdapter.setText(this, position)
                setTypeface(
                    typeface
                )
            }
        } else {
            val textView = ItemSpinnerFacetSelectedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).itemText
            setText(textView, position)
            textView.setTypeface(typeface)
            return textView.rootView
        }
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return EmptyViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).root
        } else {
            val typeface = Fonts.getFont(parent.context, "Default")
            // convertView is ignored here, so a new row is inflated each time the list is drawn.
            val itemText = ItemSpinnerFacetBinding.inflate(LayoutInflater.from(parent.context), parent, false).itemText
            setText(itemText, position)
            itemText.setTypeface(typeface)
            return itemText.rootView
        }
    }

    // Position 0 is the "sort results" header, the rest map to sortMethods shifted by one.
    private fun setText(view: LocalizableTextView, position: Int) {
        if (position == 0) {
            view.setTranslatedText(R.string.plp_sort_results)
        } else {
            view.text = sortMethods[position - 1].name
        }
    }
}
