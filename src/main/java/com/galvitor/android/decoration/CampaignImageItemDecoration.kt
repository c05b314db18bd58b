/*
 * Sets per-item spacing in a RecyclerView from each item's layout position. The first item gets
 * large left and right offsets and a small bottom offset. After it, odd positions get a large left
 * and small right offset, and even positions the reverse, each with small top and bottom offsets.
 */
package com.galvitor.android.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvitor.android.R

class CampaignImageItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)
        if (position == 0) {
            outRect.left = parent.getDimension(R.dimen.large)
            outRect.right = parent.getDimension(R.dimen.large)
            outRect.bottom = parent.getDimension(R.dimen.small)
        } else if (position % 2 == 0) {
            outRect.left = parent.getDimension(R.dimen.small)
            outRect.right = parent.getDimension(R.dimen.large)
            outRect.top = parent.getDimension(R.dimen.small)
            outRect.bottom = parent.getDimension(R.dimen.small)
        } else {
            outRect.left = parent.getDimension(R.dimen.large)
            outRect.right = parent.getDimension(R.dimen.small)
            outRect.top = parent.getDimension(R.dimen.small)
            outRect.bottom = parent.getDimension(R.dimen.small)
        }
    }

    /**
     * Resolves the dimension to pixels and truncates it, so 12.75 px becomes 12.
     */
    private fun RecyclerView.getDimension(id: Int) = context.resources.getDimension(id).toInt()
}
