package com.galvitor.android.search

import android.content.Context
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R
import com.galvitor.android.databinding.ItemSearchBinding

class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemSearchBinding.bind(itemView)

    fun bind(item: SearchItem) {
        itemView.setOnClickListener { item.onClick() }

        item.onRemove?.apply {
            binding.remove.setOnClickListener { this() }
            binding.remove.visibility = View.VISIBLE
        } ?: run {
            binding.remove.visibility = View.GONE
        }
        binding.title.text = Html.fromHtml(item.title)

        binding.subtitle.text = when (item.type) {
            SearchItemType.DESIGNER_SUGGESTION -> getSuggestionSubtitle(itemView.context, 0)
            SearchItemType.CATEGORY_SUGGESTION -> getSuggestionSubtitle(itemView.context, 1)
            SearchItemType.POPULAR_SUGGESTION -> getSuggestionSubtitle(itemView.context, 2)
            SearchItemType.POPULAR_DESIGNER -> itemView.context.getString(R.string.search_popular_designers)
            else -> item.subtitle
        }
    }

    // type: 0 = designer, 1 = category, anything else = popular
    private fun getSuggestionSubtitle(context: Context, type: Int): String {
        val typeString = when (type) {
            0 -> R.string.search_designers
            1 -> R.string.search_category
            else -> R.string.search_popular
        }

        return context.getString(R.string.search_suggestion_in) + context.getString(typeString)
    }
}
