/*
 * Feeds a spinner of the given sortMethods with a header entry at position 0. The count is
 * sortMethods.size + 1, and each position p above 0 shows sortMethods[p - 1]. Both views set their
 * text through setText, which uses the translated plp_sort_results string for the header and the
 * method's name otherwise. The closed spinner uses the selected-item layout in bold and reuses
 * convertView, while the drop-down builds a fresh view on each call and shows an empty view for
 * the header.
 */
package com.galvitor.android.views.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.galvitor.android.R
import com.galvitor.android.databinding.EmptyViewBinding
import com.galvitor.android.databinding.ItemSpinnerFacetBinding
import com.galvitor.android.databinding.ItemSpinnerFacetSelectedBinding
import com.galvitor.core.config.Fonts
import com.galvitor.core.models.listings.SortMethod
import com.galvitor.core.ui.LocalizableTextView

class SortMethodAdapter(private val sortMethods: List<SortMethod>) : BaseAdapter() {

    override fun getCount(): Int = sortMethods.size + 1

    override fun getItemId(position: Int): Long = 0

    override fun getItem(position: Int): Any =
        if (position == 0) "" else sortMethods[position - 1]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val typeface = Fonts.getFont(parent.context, "Default-Bold")

        return if (convertView == null) {
            ItemSpinnerFacetSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                setText(itemText, position)
                itemText.typeface = typeface
                root
            }
        } else {
            // If a reused view has no item_text, findViewById gives null, and both setText and the
            // typeface step do nothing.
            with(convertView.findViewById<LocalizableTextView>(R.id.item_text)) {
                setText(this, position)
                this?.typeface = typeface
            }
            convertView
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            // In the drop-down the header becomes an empty view, so the sort-results text appears
            // only in the closed spinner.
            return EmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }

        val typeface = Fonts.getFont(parent.context, "Default")

        return ItemSpinnerFacetBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            setText(itemText, position)
            itemText.typeface = typeface
            root
        }
    }

    private fun setText(textView: LocalizableTextView?, position: Int) {
        if (position == 0) {
            textView?.setTranslatedText(R.string.plp_sort_results)
        } else {
            // position - 1 stays in range because getCount allows positions only up to
            // sortMethods.size.
            textView?.text = sortMethods[position - 1].name
        }
    }
}
