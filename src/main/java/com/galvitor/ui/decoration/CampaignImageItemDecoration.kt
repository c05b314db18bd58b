/*
 * Sets the spacing around each campaign image cell from the large and small dimension resources,
 * based on its layout position. The first item gets large side margins and a small bottom gap.
 * Later items alternate which side gets the large margin.
 */
package com.galvitor.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvitor.android.R

class CampaignImageItemDecoration : RecyclerView.ItemDecoration() {

    private fun RecyclerView.getDimension(id: Int) =
        context.resources.getDimension(id).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A detached view reports -1 here. In Kotlin -1 % 2 is -1, so that view takes the odd
        // branch.
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        when (childLayoutPosition) {
            0 -> {
                outRect.left = parent.getDimension(R.dimen.core_res_large)
                outRect.right = parent.getDimension(R.dimen.core_res_large)
                outRect.bottom = parent.getDimension(R.dimen.core_res_small)
            }
            else -> {
                // For example, position 2 gets a small left and large right margin, while
                // positions 1 and 3 get a large left and small right.
                if (childLayoutPosition % 2 == 0) {
                    outRect.left = parent.getDimension(R.dimen.core_res_small)
                    outRect.right = parent.getDimension(R.dimen.core_res_large)
                    outRect.top = parent.getDimension(R.dimen.core_res_small)
                    outRect.bottom = parent.getDimension(R.dimen.core_res_small)
                } else {
                    outRect.left = parent.getDimension(R.dimen.core_res_large)
                    outRect.right = parent.getDimension(R.dimen.core_res_small)
                    outRect.top = parent.getDimension(R.dimen.core_res_small)
                    outRect.bottom = parent.getDimension(R.dimen.core_res_small)
                }
            }
        }
    }
}
