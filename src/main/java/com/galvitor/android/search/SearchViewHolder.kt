/*
 * Binds a SearchItem to the views of one recycled row. It wires the tap and optional remove
 * callbacks, shows the title as HTML, and picks the subtitle from the item's type rather than from
 * its text.
 */
package com.galvitor.android.search

import android.content.Context
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.android.databinding.ItemSearchBinding
import com.galvitor.data.models.SearchSuggestion

class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemSearchBinding.bind(itemView)

    fun bind(item: SearchItem) {
        itemView.setOnClickListener { item.onClick() }

        // apply returns the non-null callback, so run executes only when onRemove is null; setting
        // GONE explicitly stops a recycled row from keeping a previous item's remove button.
        item.onRemove?.apply {
            binding.remove.setOnClickListener { this() }
            binding.remove.visibility = View.VISIBLE
        } ?: run {
            binding.remove.visibility = View.GONE
        }
        // The title is parsed as HTML, so markup inside it is rendered as styling rather than
        // shown as text.
        binding.title.text = Html.fromHtml(item.title)

        // Only HISTORY falls through to else, so it is the only type whose own subtitle text is
        // displayed; the suggestion types and POPULAR_DESIGNER ignore item.subtitle.
        binding.subtitle.text = when (item.type) {
            SearchItemType.DESIGNER_SUGGESTION -> getSuggestionSubtitle(itemView.context, SearchSuggestion.TYPE_DESIGNER)
            SearchItemType.CATEGORY_SUGGESTION -> getSuggestionSubtitle(itemView.context, SearchSuggestion.TYPE_CATEGORY)
            SearchItemType.POPULAR_SUGGESTION -> getSuggestionSubtitle(itemView.context, SearchSuggestion.TYPE_POPULAR)
            SearchItemType.POPULAR_DESIGNER -> itemView.context.getString(R.string.search_popular_designers)
            else -> item.subtitle
        }
    }

    // type: TYPE_DESIGNER = designer, TYPE_CATEGORY = category, anything else = popular
    private fun getSuggestionSubtitle(context: Context, type: Int): String {
        val typeString = when (type) {
            SearchSuggestion.TYPE_DESIGNER -> R.string.search_designers
            SearchSuggestion.TYPE_CATEGORY -> R.string.search_category
            else -> R.string.search_popular
        }

        // The two strings are joined with no separator, so any spacing between them must come from
        // the string resources.
        return context.getString(R.string.search_suggestion_in) + context.getString(typeString)
    }
}
